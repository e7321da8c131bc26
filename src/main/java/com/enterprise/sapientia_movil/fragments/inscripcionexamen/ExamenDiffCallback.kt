/*
 * Guides ListAdapter's diffing: rows are matched by evalExamenFinalId alone, and a matched row is
 * redrawn only when the two exams are not equal.
 */
package com.enterprise.sapientia_movil.fragments.inscripcionexamen

import androidx.recyclerview.widget.DiffUtil
import com.enterprise.sapientia_movil.models.Examen

class ExamenDiffCallback : DiffUtil.ItemCallback<Examen>() {

    override fun areItemsTheSame(oldItem: Examen, newItem: Examen): Boolean {
        return oldItem.evalExamenFinalId == newItem.evalExamenFinalId
    }

    override fun areContentsTheSame(oldItem: Examen, newItem: Examen): Boolean {
        // Depends entirely on Examen's equals, so any field that equals ignores will not trigger a
        // row refresh.
        return oldItem == newItem
    }
}
