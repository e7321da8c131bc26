/*
 * Lists academic periods (career, period and year) in a RecyclerView from a set of
 * PeriodosLectivos supplied by the owner. The setter copies the set into a list, because
 * RecyclerView needs indexed access; the row order therefore follows the set's iteration order.
 * Each row click goes to the listener with the row's position in that copied list.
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
import com.enterprise.sapientia_movil.fragments.PeriodosCursosFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class AdapterPeriodosCursos extends RecyclerView.Adapter<AdapterPeriodosCursos.ViewHolderPeriodosCursos>{
    /**
     * The indexed copy that every bind and every click position refers to; it starts empty, so no
     * rows are shown before the setter runs.
     */
    private ArrayList<PeriodosCursosFragment.PeriodosLectivos> periodosCursosArrayList = new ArrayList<>();
    private Set<PeriodosCursosFragment.PeriodosLectivos> periodosLectivosSet = new HashSet<>();
    private LayoutInflater layoutInflater;
    private Context context;
    private CustomClickListener clickListener;

    public AdapterPeriodosCursos(Context context,CustomClickListener clickListener){
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.clickListener = clickListener;
    }

    public void setPeriodosCursosHashSet(Set<PeriodosCursosFragment.PeriodosLectivos> periodos){
        // Copying gives stable indexes for binding; a null set would make the ArrayList
        // constructor throw a NullPointerException. Row order follows the set's iterator, so
        // callers that map a clicked position back to a period must use this same order.
        this.periodosCursosArrayList  = new ArrayList<>(periodos);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AdapterPeriodosCursos.ViewHolderPeriodosCursos onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches rows itself.
        View view = layoutInflater.inflate(R.layout.list_item_periodos_cursos, parent, false);
        final ViewHolderPeriodosCursos viewHolderPeriodosCursos = new ViewHolderPeriodosCursos(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the holder's position when clicked, so recycling and list changes are
                // reflected; the value is -1 if the row is being removed.
                clickListener.onItemClickListener(view,viewHolderPeriodosCursos.getAdapterPosition());
            }
        });
        return viewHolderPeriodosCursos;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterPeriodosCursos.ViewHolderPeriodosCursos holder, int position) {
        // Indexes the copied list, not the caller's set.
        PeriodosCursosFragment.PeriodosLectivos periodosCursos = periodosCursosArrayList.get(position);
        holder.nombreCarrera.setText(periodosCursos.getCarrera());
        holder.periodoCarrera.setText(periodosCursos.getPeriodo());
        holder. anhoCarrera.setText(periodosCursos.getAnho());
    }

    @Override
    public int getItemCount() {
        // The list is only replaced by a new copy, but the null check is kept as a guard.
        return periodosCursosArrayList !=null? periodosCursosArrayList.size():0;
    }

    static class ViewHolderPeriodosCursos extends RecyclerView.ViewHolder {
        private TextView nombreCarrera;
        private TextView periodoCarrera;
        private TextView anhoCarrera;
        public ViewHolderPeriodosCursos(@NonNull View itemView) {
            super(itemView);
            nombreCarrera = itemView.findViewById(R.id.nombre_carrera);
            periodoCarrera = itemView.findViewById(R.id.periodo_carrera);
            anhoCarrera = itemView.findViewById(R.id.anho_carrera);
        }
    }
}
