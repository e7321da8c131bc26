/*
 * Renders the courses of a period as RecyclerView rows showing subject, attendance percentage,
 * accumulated score and a date. Values arrive as strings that may be null, the text "null" or
 * empty, and onBindViewHolder chooses, field by field, between the value and a fallback. Because
 * holders are recycled, every branch writes both text and visibility so no row keeps another row's
 * state. Clicks are passed to the listener with the row's current position.
 */
package com.enterprise.sapientia_movil.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.callbacks.CustomClickListener;
import com.enterprise.sapientia_movil.loggin.Show;
import com.enterprise.sapientia_movil.models.Curso;

import java.util.ArrayList;

public class AdapterPeriodoCursosDetalle extends RecyclerView.Adapter<AdapterPeriodoCursosDetalle.ViewHolderPeriodoCursos> {
    /**
     * Stays null until the setter runs; getItemCount treats that as zero rows.
     */
    private ArrayList<Curso> periodoCursosArrayList;
    private LayoutInflater layoutInflater;
    private Context context;
    private CustomClickListener clickListener;

    /**
     * A null list is accepted and shows as empty.
     */
    public void setPeriodoCursosArrayList(ArrayList<Curso> arrayList){
        this.periodoCursosArrayList = arrayList;
        notifyDataSetChanged();
    }

    public AdapterPeriodoCursosDetalle(Context context,CustomClickListener clickListener){
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public AdapterPeriodoCursosDetalle.ViewHolderPeriodoCursos onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the row takes the parent's layout
        // params and RecyclerView adds it itself.
        View view = layoutInflater.inflate(R.layout.list_item_periodo_cursos, parent, false);
        final ViewHolderPeriodoCursos viewHolderPeriodoCursos = new ViewHolderPeriodoCursos(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is fetched at click time so recycled holders report their current
                // row.
                clickListener.onItemClickListener(view,viewHolderPeriodoCursos.getAdapterPosition());
            }
        });
        return viewHolderPeriodoCursos;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterPeriodoCursosDetalle.ViewHolderPeriodoCursos holder, int position) {
        Curso periodoCurso = periodoCursosArrayList.get(position);
        holder.asignaturaView.setText(periodoCurso.getAsignatura());
        // Logs the raw attendance value on every bind, including the literal "null" text.
        Show.m("Porcentaje de asistencia: "+periodoCurso.getPorcentajeAsistencia());

        // Attendance is shown only if the value is not null, not the text "null" and not empty;
        // for example "85" is shown as "85 % ", while "" hides both the icon and the text.
        if(periodoCurso.getPorcentajeAsistencia()!=null && ! periodoCurso.getPorcentajeAsistencia().equals("null") && ! periodoCurso.getPorcentajeAsistencia().equals("")){
            holder.asistenciaCursoView.setText(periodoCurso.getPorcentajeAsistencia()+" % ");
            // Shown again here, since a recycled holder may come from a row that hid them.
            holder.iconAsistenciaView.setVisibility(View.VISIBLE);
            holder.asistenciaCursoView.setVisibility(View.VISIBLE);
        }else {
            holder.iconAsistenciaView.setVisibility(View.GONE);
            holder.asistenciaCursoView.setVisibility(View.GONE);
        }

        // A score is shown when it is neither null nor "null": "40" is shown as "40 puntos". An
        // empty string still takes this branch and shows " puntos".
        if(periodoCurso.getPuntajeAcumulado()!=null && ! periodoCurso.getPuntajeAcumulado().equals("null")){
            holder.puntajeAcumuladoView.setText(periodoCurso.getPuntajeAcumulado()+" puntos");
        }else {
            holder.puntajeAcumuladoView.setText("Puntaje Acumulado (Sin Datos)");
        }

        if(periodoCurso.getFechaInscripcion()!=null && ! periodoCurso.getFechaInscripcion().equals("null")){
            holder.fechaCalificacionesView.setText(periodoCurso.getFechaInscripcion());
        }else {
            // The date is cleared, not skipped, so a recycled row never keeps the previous
            // course's date.
            holder.fechaCalificacionesView.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return periodoCursosArrayList !=null? periodoCursosArrayList.size() :0;
    }

    /**
     * Holds the five row views so binding avoids repeated findViewById calls; being non-static, it
     * keeps a reference to the adapter.
     */
    public class ViewHolderPeriodoCursos extends RecyclerView.ViewHolder {
        private TextView asignaturaView;
        private ImageView iconAsistenciaView;
        private TextView asistenciaCursoView;
        private TextView puntajeAcumuladoView;
        private TextView fechaCalificacionesView;

        public ViewHolderPeriodoCursos (@NonNull View itemView) {
            super(itemView);
            asignaturaView = itemView.findViewById(R.id.asignatura);
            iconAsistenciaView = itemView.findViewById(R.id.icon_asistencia);
            asistenciaCursoView = itemView.findViewById(R.id.asistencia);
            puntajeAcumuladoView = itemView.findViewById(R.id.puntaje_acumulado);
            fechaCalificacionesView = itemView.findViewById(R.id.fecha_calificaciones);
        }
    }
}
