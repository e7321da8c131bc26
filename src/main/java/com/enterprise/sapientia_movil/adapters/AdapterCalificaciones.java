/*
 * Lists Calificaciones items in a RecyclerView with sticky headers that group the rows by year.
 * The sticky-headers library calls getHeaderId to decide where a header changes and
 * onBindHeaderViewHolder to fill it in. Both methods take the year parsed from the row's
 * yyyy-MM-dd date, so adjacent rows of the same year fall under one header. setCalificacionesList
 * replaces the list and rebinds everything.
 */
package com.enterprise.sapientia_movil.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.models.Calificaciones;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AdapterCalificaciones extends RecyclerView.Adapter<AdapterCalificaciones.ViewHolderCalificaciones> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * The list is empty by default, so nothing is shown before a list is set.
     */
    private ArrayList<Calificaciones> calificacionesList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context mContext;

    public AdapterCalificaciones(Context context){
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Null is accepted and shows an empty list.
     */
    public void setCalificacionesList(ArrayList<Calificaciones> list){
        calificacionesList = list;

        notifyDataSetChanged();
    }

    @Override
    public ViewHolderCalificaciones onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = layoutInflater.inflate(R.layout.list_item_calificaciones, parent, false);
        return new ViewHolderCalificaciones(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderCalificaciones holder, final int position) {

        // Every field is set from the item as given; unlike the attendance adapters, there is no
        // placeholder for null values.
        Calificaciones calificacion = calificacionesList.get(position);

        holder.id_acta.setText(calificacion.getId_acta());
        holder.asignatura.setText(calificacion.getAsignatura());
        holder.curso.setText(calificacion.getCurso());
        holder.nota.setText(calificacion.getNota());
        holder.nota_letra.setText(calificacion.getNotaEnLetras());
        holder.fecha.setText(calificacion.getFecha());
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the year number itself, so all rows dated in the same year share an id.
        return getYearFromString(calificacionesList.get(position).getFecha());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_header_recycler_view, parent, false);

        // RecyclerView.ViewHolder is abstract, hence the anonymous subclass. The header layout's
        // root is cast to a TextView when bound.
        return new RecyclerView.ViewHolder(view){};
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((TextView)holder.itemView).setText(String.valueOf(getYearFromString(calificacionesList.get(position).getFecha())));
        // The colorPrimary background is applied on every header bind.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
    }

    @Override
    public int getItemCount() {

        if (calificacionesList != null)
            return calificacionesList.size();

        return 0;
    }

    /**
     * Parses the text as yyyy-MM-dd and returns the year field. On a ParseException, the stack
     * trace is printed and cal keeps the current time, so the current year is returned and the row
     * joins that year's header.
     */
    private static long getYearFromString(String time) {

        // SimpleDateFormat is lenient by default, so an out-of-range month such as 13 rolls into
        // the following year instead of failing.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            Date date;
            date = format.parse(time);
            cal = Calendar.getInstance();
            cal.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return Long.valueOf(cal.get(Calendar.YEAR));
    }

    /**
     * Finds the six TextViews once per inflated row.
     */
    static class ViewHolderCalificaciones extends RecyclerView.ViewHolder {

        private TextView id_acta; private TextView asignatura; private TextView curso;
        private TextView nota; private TextView nota_letra; private TextView fecha;

        public ViewHolderCalificaciones(View view) {
            super(view);

            id_acta = view.findViewById(R.id.acta_id);
            asignatura = view.findViewById(R.id.asignatura_name);
            curso = view.findViewById(R.id.calificaciones_curso_name);
            nota = view.findViewById(R.id.calificaciones_nota_name);
            nota_letra = view.findViewById(R.id.nota_letra_name);
            fecha = view.findViewById(R.id.calificaciones_fecha_name);
        }
    }
}
