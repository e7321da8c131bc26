/*
 * Lists the subjects of a study plan in a RecyclerView and groups them under sticky headers, one
 * per study year and semester. The sticky-headers library calls getHeaderId for each row and draws
 * one header for each run of consecutive rows with the same id, using onCreateHeaderViewHolder and
 * onBindHeaderViewHolder. Data comes in through the setter, and clicks on subject rows go to the
 * listener with their current position. The list should be ordered by year and semester, or a
 * group's header will repeat.
 */
package com.enterprise.sapientia_movil.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.callbacks.CustomClickListener;
import com.enterprise.sapientia_movil.models.PlanEstudioAsignatura;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;

public class AdapterPlanEstudioAsignaturas extends RecyclerView.Adapter<AdapterPlanEstudioAsignaturas.ViewHolderAsignaturas> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so header and row callbacks see no positions until data is set.
     */
    private ArrayList<PlanEstudioAsignatura> asignaturaArrayList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context mContext;
    private CustomClickListener clickListener;

    public AdapterPlanEstudioAsignaturas(Context context,CustomClickListener listener){
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.clickListener = listener;
    }

    /**
     * Holds the caller's list itself; a null list gives zero rows.
     */
    public void setAsignaturaArrayList(ArrayList<PlanEstudioAsignatura> arrayList){
        this.asignaturaArrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolderAsignaturas onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_item_asignaturas, parent, false);
        final ViewHolderAsignaturas viewHolderAsignaturas = new ViewHolderAsignaturas(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at click time, so a recycled row reports the row it shows
                // now.
                clickListener.onItemClickListener(view,viewHolderAsignaturas.getAdapterPosition());
            }
        });
        return viewHolderAsignaturas;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterPlanEstudioAsignaturas.ViewHolderAsignaturas holder, int position) {
        PlanEstudioAsignatura planEstudioAsignatura = asignaturaArrayList.get(position);
        holder.nombreAsignaturaView.setText(planEstudioAsignatura.getAsignatura());
        holder.codigoAsignaturaView.setText(planEstudioAsignatura.getCodigo());
        // The weekly-hours value is passed straight to setText.
        holder.horasSemanalesView.setText(planEstudioAsignatura.getCant_horas_semanales());
    }

    @Override
    public long getHeaderId(int position) {
        // Header id is the study year followed by the semester digit
        String semestre = "";
        // The period must match "1er. Semestre" exactly; any other text, including a different
        // spelling, maps to semester "2".
        if(asignaturaArrayList.get(position).getPeriodo().equals("1er. Semestre")){
            semestre = "1";
        }else semestre = "2";
      // Worked example: a cursada_anho of "3" with "1er. Semestre" gives "31", so id 31, while any
      // other period gives 32. A year that is not numeric makes parseLong throw
      // NumberFormatException.
      return Long.parseLong(asignaturaArrayList.get(position).getCursada_anho()+semestre);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            // The header inflates with the parent's context and a fresh inflater, and does not
            // attach to the parent.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header_recycler_view, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires the root of the header layout to be a TextView; any other root throws
        // ClassCastException.
        TextView tView = (TextView) holder.itemView;
        tView.setTextSize(14);
        // Built from the row at the given position, which the library passes as a row whose header
        // is drawn, so any row of the group gives the same year and period.
        tView.setText("Año: "+asignaturaArrayList.get(position).getCursada_anho()+" / Periodo: "+asignaturaArrayList.get(position).getPeriodo());
        // The background is set on every bind, because recycled header holders are shared between
        // groups.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
    }

    @Override
    public int getItemCount() {
        return asignaturaArrayList !=null? asignaturaArrayList.size():0;
    }


    static class ViewHolderAsignaturas extends RecyclerView.ViewHolder {
        private TextView nombreAsignaturaView;
        private TextView codigoAsignaturaView;
        private TextView horasSemanalesView;

        public ViewHolderAsignaturas(@NonNull View itemView) {
            super(itemView);
            nombreAsignaturaView = itemView.findViewById(R.id.asignatura_name);
            codigoAsignaturaView = itemView.findViewById(R.id.codigo_asignatura_name);
            horasSemanalesView = itemView.findViewById(R.id.horas_semanales_name);
        }
    }
}
