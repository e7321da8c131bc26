/*
 * Lets DiffUtil match debit rows by id, then use equality to decide whether a matched row must be
 * redrawn.
 */
package com.enterprise.sapientia_movil.fragments.estadocuentas

import androidx.recyclerview.widget.DiffUtil
import com.enterprise.sapientia_movil.models.Debito

class DebitoDiffCallback : DiffUtil.ItemCallback<Debito>() {

    override fun areItemsTheSame(oldItem: Debito, newItem: Debito): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Debito, newItem: Debito): Boolean {
        return oldItem == newItem
    }
}
