/*
 * Shows exams in a RecyclerView, and ListAdapter works out row changes with ExamenDiffCallback
 * whenever a new list is submitted. Each row is a data-bound item layout. Binding gives each row
 * both its exam and the one shared InscripcionInterface listener, so the row's actions are wired
 * by layout expressions rather than by code here.
 */
package com.enterprise.sapientia_movil.fragments.inscripcionexamen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.sapientia_movil.databinding.ListItemExamenBinding
import com.enterprise.sapientia_movil.models.Examen

class InscripcionExamenAdapter(val listener: InscripcionInterface) :
    ListAdapter<Examen, InscripcionExamenAdapter.ExamenViewHolder>(
    ExamenDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamenViewHolder {
        return ExamenViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ExamenViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item,listener)
    }

    class ExamenViewHolder private constructor(val binding: ListItemExamenBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Examen,listener: InscripcionInterface) {
            binding.examen = item
            binding.inscripcionInterface = listener
            // Applies the bindings at once, so a recycled row does not briefly show the previous
            // exam.
            binding.executePendingBindings()
        }

        companion object {
            /**
             * Inflates the item layout and creates a ViewHolder for it.
             */
            fun from(parent: ViewGroup): ExamenViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because the RecyclerView adds the row view itself.
                val binding = ListItemExamenBinding.inflate(layoutInflater, parent, false)
                return ExamenViewHolder(binding)
            }
        }
    }
}
