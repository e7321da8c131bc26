/*
 * Shows the study plans available to the user as a RecyclerView list, one row per PlanEstudio with
 * its career name. The setter copies the incoming list and redraws every row. Clicks go to the
 * listener given at construction, with the row's position in that copy.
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
import com.enterprise.sapientia_movil.models.PlanEstudio;

import java.util.ArrayList;

public class AdapterPlanes extends RecyclerView.Adapter<AdapterPlanes.ViewHolderPlanes> {
    /**
     * Starts empty, so the adapter shows no rows until the setter runs.
     */
    private ArrayList<PlanEstudio> planEstudioArrayList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context mContext;
    private CustomClickListener clickListener;

    public AdapterPlanes(Context context,CustomClickListener listener){
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.clickListener = listener;
    }

    public void setPlanEstudioArrayList(ArrayList<PlanEstudio> arrayList){
        // Copies the list, so later changes to the caller's list do not reach the adapter without
        // another call. A null argument makes the ArrayList constructor throw a
        // NullPointerException.
        this.planEstudioArrayList = new ArrayList<>(arrayList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolderPlanes onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_item_planes, parent, false);
        final ViewHolderPlanes viewHolderPlanes = new ViewHolderPlanes(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read on each click, since a recycled holder may now show
                    // another plan; it is -1 while the row is being removed.
                    clickListener.onItemClickListener(view, viewHolderPlanes.getAdapterPosition());
                }
            });
        return viewHolderPlanes;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterPlanes.ViewHolderPlanes holder, int position) {
        PlanEstudio planEstudio = planEstudioArrayList.get(position);
        // Each row shows the plan's career name.
        holder.nombrePlanView.setText(planEstudio.getCarrera());
    }

    @Override
    public int getItemCount() {
        return planEstudioArrayList !=null? planEstudioArrayList.size():0;
    }

    /**
     * Non-static inner class, so every holder keeps a reference to the adapter.
     */
    public class ViewHolderPlanes extends RecyclerView.ViewHolder {
        private TextView nombrePlanView;
        public ViewHolderPlanes(@NonNull View itemView) {
            super(itemView);
            nombrePlanView = itemView.findViewById(R.id.nombre_plan);
        }
    }
}
