/*
 * Displays the titles awarded by a study plan, each row showing the title and its type, in a
 * RecyclerView. The list comes in through the setter, which triggers a full redraw.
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
import com.enterprise.sapientia_movil.models.PlanEstudioTitulo;

import java.util.ArrayList;

public class AdapterTitulos extends RecyclerView.Adapter<AdapterTitulos.ViewHolderTitulos>{

    /**
     * Starts empty, so a RecyclerView can use the adapter before the titles are loaded.
     */
    private ArrayList<PlanEstudioTitulo> titulosArrayListList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context mContext;

    public AdapterTitulos(Context context){
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    /**
     * The list is held by reference.
     */
    public void setTitulosArrayListList (ArrayList<PlanEstudioTitulo> arrayList){
        this.titulosArrayListList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolderTitulos onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_item_titulo, parent, false);
        // Rows get no click handler, so tapping a title does nothing.
        return new ViewHolderTitulos(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterTitulos.ViewHolderTitulos holder, int position) {
        // Only positions below getItemCount are requested, so this index stays within the list.
        PlanEstudioTitulo planEstudioTitulo = titulosArrayListList.get(position);
        holder.tituloView.setText(planEstudioTitulo.getTitulo());
        holder.tipoTituloView.setText(planEstudioTitulo.getTipo_titulo());
    }

    @Override
    public int getItemCount() {
        // A null list passed to the setter counts as zero rows, so onBindViewHolder is never
        // called for it.
        return titulosArrayListList!=null? titulosArrayListList.size():0;
    }

    /**
     * Static nested holder, so it holds no reference to the adapter; it caches both row views.
     */
    static class ViewHolderTitulos extends RecyclerView.ViewHolder {
        private TextView tituloView;
        private TextView tipoTituloView;

        public ViewHolderTitulos(@NonNull View itemView) {
            super(itemView);
            tituloView = itemView.findViewById(R.id.titulo);
            tipoTituloView = itemView.findViewById(R.id.tipo_titulo);
        }
    }
}
