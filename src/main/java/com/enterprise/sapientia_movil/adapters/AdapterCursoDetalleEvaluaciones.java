/*
 * Lists Evaluacion items in a RecyclerView, one row each with activity type, date, start time, the
 * activity's score and the score achieved. The list starts null and is set whole through
 * setEvaluacionesArrayList, which redraws all rows; until then getItemCount returns zero. Missing
 * values get placeholders: "  -  " for date and time, and "0" for both scores.
 */
package com.enterprise.sapientia_movil.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.models.Evaluacion;

import java.util.ArrayList;

public class AdapterCursoDetalleEvaluaciones extends RecyclerView.Adapter<AdapterCursoDetalleEvaluaciones.ViewHolderEvaluaciones> {

    /**
     * This list has no initial value, so it is null until set; getItemCount handles that case.
     */
    private ArrayList<Evaluacion> evaluacionesArrayList;
    private LayoutInflater layoutInflater;
    private Context context;

    /**
     * Null is accepted and shows an empty list.
     */
    public void setEvaluacionesArrayList(ArrayList<Evaluacion> list){

        evaluacionesArrayList = list;

        notifyDataSetChanged();
    }

    public AdapterCursoDetalleEvaluaciones(Context cont){
        layoutInflater = LayoutInflater.from(cont);
        context = cont;
    }

    @Override
    public ViewHolderEvaluaciones onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = layoutInflater.inflate(R.layout.list_item_evaluacion, parent, false);
        return new ViewHolderEvaluaciones(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderEvaluaciones holder, int position) {

        Evaluacion evaluacion = evaluacionesArrayList.get(position);

        // The activity type is set as given, with no placeholder.
        holder.tipoActividadView.setText(evaluacion.getTipo_actividad());

        if (evaluacion.getFecha_actividad() == null || evaluacion.getFecha_actividad().equals("null"))
            holder.fechaView.setText("  -  ");
        else
            holder.fechaView.setText(evaluacion.getFecha_actividad());

        if (evaluacion.getHoraInicio() == null || evaluacion.getHoraInicio().equals("null"))
            holder.horaView.setText("  -  ");
        else
            holder.horaView.setText(evaluacion.getHoraInicio());

        // Only a real null falls back to "0". The value is turned into text by concatenation, so
        // it need not be a String.
        if (evaluacion.getPuntaje_actividad() == null)
            holder.puntajeActividadView.setText("0");
        else
            holder.puntajeActividadView.setText(evaluacion.getPuntaje_actividad() + "");

        // The achieved score also treats the text "null" as missing and shows "0" rather than a
        // dash.
        if (evaluacion.getPuntaje_realizado() == null || evaluacion.getPuntaje_realizado().equals("null"))
            holder.puntajeObtenidoView.setText("0");
        else
            holder.puntajeObtenidoView.setText(evaluacion.getPuntaje_realizado());
    }

    @Override
    public int getItemCount() {

        if (evaluacionesArrayList != null)
            return evaluacionesArrayList.size();

        return 0;
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its adapter instance.
     */
    public class ViewHolderEvaluaciones extends RecyclerView.ViewHolder {

        private TextView tipoActividadView;
        private TextView fechaView; private TextView horaView;
        private TextView puntajeActividadView; private TextView puntajeObtenidoView;

        public ViewHolderEvaluaciones(View itemView) {
            super(itemView);

            tipoActividadView   = itemView.findViewById(R.id.tipo_actividad);
            fechaView           = itemView.findViewById(R.id.fecha);
            horaView            = itemView.findViewById(R.id.hora);
            puntajeActividadView= itemView.findViewById(R.id.puntaje_actividad);
            puntajeObtenidoView   = itemView.findViewById(R.id.puntaje_obtenido);
        }
    }
}
