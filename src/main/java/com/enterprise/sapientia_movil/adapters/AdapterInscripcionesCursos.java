/*
 * Shows the subjects of an enrollment as a RecyclerView list, one row per Inscripciones entry.
 * Data arrives through the setter, rows are inflated and given a click handler in
 * onCreateViewHolder, and onBindViewHolder fills each row. Clicks go to the CustomClickListener
 * given at construction, along with the row's position at click time.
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

public class AdapterInscripcionesCursos extends RecyclerView.Adapter<AdapterInscripcionesCursos.ViewHolderInscripcionesCursos> {
    /**
     * Null until the setter is first called; getItemCount reports zero rows in that case, so
     * onBindViewHolder is never called on a null list.
     */
    private ArrayList<Inscripciones> inscripcionesCursosArrayList;
    private LayoutInflater layoutInflater;
    private Context context;
    private CustomClickListener clickListener;

    /**
     * The list is held by reference.
     */
    public void setInscripcionesCursosArrayList(ArrayList<Inscripciones> arrayList){
        this.inscripcionesCursosArrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * The inflater is taken once from the given context and reused for every row.
     */
    public AdapterInscripcionesCursos(Context context,CustomClickListener clickListener){
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public AdapterInscripcionesCursos.ViewHolderInscripcionesCursos onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent without being attached, since RecyclerView adds
        // it to the hierarchy.
        View view = layoutInflater.inflate(R.layout.list_item_cursos_inscriptos, parent, false);
        final ViewHolderInscripcionesCursos viewHolderInscripcionesCursos = new ViewHolderInscripcionesCursos(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read on each click so that a recycled holder reports the
                // row it shows now, which can be -1 while the row is being removed.
                clickListener.onItemClickListener(view,viewHolderInscripcionesCursos.getAdapterPosition());
            }
        });
        return viewHolderInscripcionesCursos;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterInscripcionesCursos.ViewHolderInscripcionesCursos holder, int position) {
        Inscripciones inscripcionesCursos = inscripcionesCursosArrayList.get(position);
        // On bind, only the subject name is written into the row.
        holder.asignaturaView.setText(inscripcionesCursos.getAsignatura());
    }

    @Override
    public int getItemCount() {
        return inscripcionesCursosArrayList !=null? inscripcionesCursosArrayList.size():0;
    }

    /**
     * An inner (non-static) class, so each holder keeps a reference to its adapter instance.
     */
    public class ViewHolderInscripcionesCursos extends RecyclerView.ViewHolder {
        private TextView asignaturaView;
        private TextView asistenciaCursoView;
        private TextView puntajeAcumuladoView;
        private TextView fechaCalificacionesView;

        public ViewHolderInscripcionesCursos(@NonNull View itemView) {
            super(itemView);
            // Each lookup returns null if the row layout has no view with that id.
            asignaturaView = itemView.findViewById(R.id.asignatura);
            asistenciaCursoView = itemView.findViewById(R.id.asistencia);
            puntajeAcumuladoView = itemView.findViewById(R.id.puntaje_acumulado);
            fechaCalificacionesView = itemView.findViewById(R.id.fecha_calificaciones);
        }
    }
}
