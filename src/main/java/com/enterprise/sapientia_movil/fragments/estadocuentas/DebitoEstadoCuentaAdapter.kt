/*
 * Shows a list of Debito items in a RecyclerView. ListAdapter uses DebitoDiffCallback to work out
 * which rows change when a new list is submitted. onCreateViewHolder builds each row through
 * DebitoViewHolder.from, and onBindViewHolder passes the item at that position to bind, which sets
 * the data-binding variable.
 */
package com.enterprise.sapientia_movil.fragments.estadocuentas

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.enterprise.sapientia_movil.databinding.ListItemDebitoEstadoCuentaBinding
import com.enterprise.sapientia_movil.models.Debito

class DebitoEstadoCuentaAdapter : androidx.recyclerview.widget.ListAdapter<
        Debito,
        DebitoEstadoCuentaAdapter.DebitoViewHolder>(DebitoDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebitoViewHolder {
        return DebitoViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: DebitoViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * The private constructor forces creation through from, which inflates the binding.
     */
    class DebitoViewHolder private constructor(val binding: ListItemDebitoEstadoCuentaBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Debito) {
            binding.debito = item
            // Applies the binding at once, so the row shows this item before it is measured, not
            // on the next frame.
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup): DebitoViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView adds the row view to the parent
                // itself.
                val binding = ListItemDebitoEstadoCuentaBinding.inflate(layoutInflater, parent, false)
                return DebitoViewHolder(binding)
            }
        }
    }
}
