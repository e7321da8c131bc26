/*
 * Binds a list of career enrollments to RecyclerView rows, each showing a career name, a period
 * and an academic year. The owner builds the adapter with a context and a click listener, then
 * passes data through the setter, which swaps the list and redraws every row. Each row's click is
 * passed to the listener together with the row's current adapter position.
 */
package com.enterprise.sapientia_movil.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.callbacks.CustomClickListener;
import com.enterprise.sapientia_movil.models.Inscripciones;

import java.util.ArrayList;

public class AdapterInscripciones extends RecyclerView.Adapter<AdapterInscripciones.ViewHolderInscripciones>{
    /**
     * Starts as an empty list, so the adapter can be attached before any data arrives and will
     * show no rows.
     */
    private ArrayList<Inscripciones> inscripcionesArrayList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context;
    private CustomClickListener clickListener;

    /**
     * Keeps the caller's list itself, so later edits to that list show up only after another
     * notify call; a null list is accepted and counted as zero rows.
     */
    public void setInscripcionesArrayList(ArrayList<Inscripciones> arrayList){
        this.inscripcionesArrayList = arrayList;
        notifyDataSetChanged();
    }

    public AdapterInscripciones(Context context,CustomClickListener listener){
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolderInscripciones onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false lets the inflated row take its layout params from the parent without
        // attaching it, because RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(R.layout.list_item_carreras_inscriptas, parent, false);
        final ViewHolderInscripciones viewHolderInscripciones = new ViewHolderInscripciones(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not when the holder is created,
                // because a recycled holder can show a different row; during removal animations it
                // can be RecyclerView.NO_POSITION (-1).
                clickListener.onItemClickListener(view,viewHolderInscripciones.getAdapterPosition());
            }
        });
        return viewHolderInscripciones;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderInscripciones holder, int position) {
        // RecyclerView only asks for positions below getItemCount, so the index stays within the
        // current list.
        Inscripciones inscripciones = inscripcionesArrayList.get(position);
        holder.nombreCarrera.setText(inscripciones.getCarrera());
        holder.periodoCarrera.setText(inscripciones.getPeriodo());
        holder.anhoCarrera.setText(inscripciones.getAnho_academico());
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to the setter.
        return inscripcionesArrayList!=null? inscripcionesArrayList.size():0;
    }

    static class ViewHolderInscripciones extends RecyclerView.ViewHolder {
        private TextView nombreCarrera;
        private TextView periodoCarrera;
        private TextView anhoCarrera;
        public ViewHolderInscripciones(@NonNull View itemView) {
            super(itemView);
            nombreCarrera = itemView.findViewById(R.id.nombreCarrera);
            periodoCarrera = itemView.findViewById(R.id.periodoCarrera);
            anhoCarrera = itemView.findViewById(R.id.anhoCarrera);
        }
    }
}
