/*
 * Fills a RecyclerView with one row per Asistencia, showing its date, lecture hours and attended
 * hours. setAsistenciaDetalladaList replaces the whole list and rebinds every row, and
 * onBindViewHolder reads the item at each position from that list. An hour count that is null or
 * the literal text "null" is shown as " - ".
 */
package com.enterprise.sapientia_movil.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.models.Asistencia;

import java.util.ArrayList;

public class AdapterAsistenciaDetallada extends RecyclerView.Adapter<AdapterAsistenciaDetallada.AsistenciaDetalladaViewHolder> {

    /**
     * The list starts empty, so the adapter reports zero rows until a list is set.
     */
    private ArrayList<Asistencia> asistenciasArrayList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context mContext;

    public AdapterAsistenciaDetallada(Context context){
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * A null list is accepted; getItemCount then reports zero.
     */
    public void setAsistenciaDetalladaList(ArrayList<Asistencia> list){
        asistenciasArrayList = list;

        // Full refresh: there are no per-item notifications, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public AsistenciaDetalladaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // list_item_horario_detallado must contain the fecha, horas_catedras and horas_asistidas
        // ids that the holder looks up.
        View view = layoutInflater.inflate(R.layout.list_item_horario_detallado, parent, false);
        return new AsistenciaDetalladaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AsistenciaDetalladaViewHolder holder, int position) {

        String fechaAsistencia = asistenciasArrayList.get(position).getFecha_asistencia();
        String horas_catedras = asistenciasArrayList.get(position).getCantidad_horas_catedras();
        String horas_asistidas = asistenciasArrayList.get(position).getCantidad_horas_asistidas();

        // The date is set as given, with no placeholder, unlike the two counts below.
        holder.fechaView.setText(fechaAsistencia);

        // The text "null" is tested as well as a real null, so both show " - ".
        if (horas_catedras == null || horas_catedras.equals("null"))
            holder.horasCatedrasView.setText(" - ");
        else
            holder.horasCatedrasView.setText(horas_catedras);

        if (horas_asistidas == null || horas_asistidas.equals("null"))
            holder.horasAsistidasView.setText(" - ");
        else
            holder.horasAsistidasView.setText(horas_asistidas);
    }

    @Override
    public int getItemCount() {

        if (asistenciasArrayList != null)
            return asistenciasArrayList.size();

        return 0;
    }

    /**
     * Finds the three TextViews once per inflated row, so binding does no view lookups.
     */
    static class AsistenciaDetalladaViewHolder extends RecyclerView.ViewHolder {

        TextView fechaView; TextView horasCatedrasView; TextView horasAsistidasView;

        public AsistenciaDetalladaViewHolder(View itemView) {
            super(itemView);

            fechaView        = itemView.findViewById(R.id.fecha);
            horasCatedrasView  = itemView.findViewById(R.id.horas_catedras);
            horasAsistidasView   = itemView.findViewById(R.id.horas_asistidas);
        }
    }
}
