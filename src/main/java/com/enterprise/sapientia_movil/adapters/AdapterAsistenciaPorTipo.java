/*
 * Fills a RecyclerView with one row per Asistencia, showing class type, lecture hours, attended
 * hours and attendance percentage. setAsistenciaTipoList replaces the whole list and rebinds every
 * row, and a null list gives zero rows. Each value that is null or the text "null" falls back: the
 * type to "Teórico-Práctico" and the other three to " - ".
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

public class AdapterAsistenciaPorTipo extends RecyclerView.Adapter<AdapterAsistenciaPorTipo.AsistenciaTipoViewHolder> {

    /**
     * The list is empty by default, so getItemCount returns zero before any list arrives.
     */
    private ArrayList<Asistencia> asistenciasArrayList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context mContext;

    public AdapterAsistenciaPorTipo(Context context){
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * A null list is accepted, and getItemCount then reports zero. notifyDataSetChanged rebinds
     * every visible row.
     */
    public void setAsistenciaTipoList(ArrayList<Asistencia> list){
        asistenciasArrayList = list;

        notifyDataSetChanged();
    }

    @Override
    public AsistenciaTipoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // list_item_horario_por_tipo must hold the four ids that the holder looks up.
        View view = layoutInflater.inflate(R.layout.list_item_horario_por_tipo, parent, false);
        return new AsistenciaTipoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AsistenciaTipoViewHolder holder, int position) {

        String tipoClase = asistenciasArrayList.get(position).getTipo_clase();
        String horas_catedras = asistenciasArrayList.get(position).getCantidad_horas_catedras();
        String horas_asistidas = asistenciasArrayList.get(position).getCantidad_horas_asistidas();
        String porcentajeAsistencia = asistenciasArrayList.get(position).getPorcentaje_asistencia();

        // A missing type is shown as "Teórico-Práctico" rather than " - ".
        if (tipoClase == null || tipoClase.equals("null"))
            holder.tipoClaseView.setText("Te\u00f3rico-Pr\u00e1ctico");
        else
            holder.tipoClaseView.setText(tipoClase);

        if (horas_catedras == null || horas_catedras.equals("null"))
            holder.horasCatedrasView.setText(" - ");
        else
            holder.horasCatedrasView.setText(horas_catedras);

        if (horas_asistidas == null || horas_asistidas.equals("null"))
            holder.horasAsistidasView.setText(" - ");
        else
            holder.horasAsistidasView.setText(horas_asistidas);

        // The percentage is shown as stored text, with no formatting or sign added here.
        if (porcentajeAsistencia == null || porcentajeAsistencia.equals("null"))
            holder.porcentajeAsistenciaView.setText(" - ");
        else
            holder.porcentajeAsistenciaView.setText(porcentajeAsistencia);
    }

    @Override
    public int getItemCount() {

        if (asistenciasArrayList != null)
            return asistenciasArrayList.size();

        return 0;
    }

    /**
     * Finds the four TextViews once per inflated row.
     */
    static class AsistenciaTipoViewHolder extends RecyclerView.ViewHolder {

        TextView tipoClaseView; TextView horasCatedrasView; TextView horasAsistidasView; TextView porcentajeAsistenciaView;

        public AsistenciaTipoViewHolder(View itemView) {
            super(itemView);

            tipoClaseView        = itemView.findViewById(R.id.tipo_clase);
            horasCatedrasView  = itemView.findViewById(R.id.horas_catedras);
            horasAsistidasView   = itemView.findViewById(R.id.horas_asistidas);
            porcentajeAsistenciaView   = itemView.findViewById(R.id.porc_asistencia);
        }
    }
}
