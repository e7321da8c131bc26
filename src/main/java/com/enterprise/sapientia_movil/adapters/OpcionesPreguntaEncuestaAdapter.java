/*
 * Shows one question's answer options as buttons and reports a tapped option's id together with
 * the parent question's index. Whether taps count is fixed when the adapter is built, so the
 * parent must rebuild it after an answer for the lock to take effect.
 */
package com.enterprise.sapientia_movil.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.models.OpcionPreguntaEncuesta;

import java.util.List;

public class OpcionesPreguntaEncuestaAdapter extends RecyclerView.Adapter<OpcionesPreguntaEncuestaAdapter.MyViewHolder> {
    private Context mContext;
    private List<OpcionPreguntaEncuesta> opcionesList;
    private OpcionClickListener clickListener;
    /**
     * Index of the owning question in the parent adapter's list, passed back with each tap.
     */
    private int positionPregunta;
    /**
     * Captured at construction and never changed here; true makes every tap a no-op.
     */
    private boolean isPreguntaContestada;

    public interface OpcionClickListener{
        void onClick(String idOpcionSeleccionada, int adapterPosition);
    }

    public OpcionesPreguntaEncuestaAdapter(Context mContext, List<OpcionPreguntaEncuesta> opciones, OpcionClickListener clickListener, int positionPregunta, boolean isPreguntaContestada){
        this.mContext = mContext;
        this.opcionesList = opciones;
        this.clickListener = clickListener;
        this.positionPregunta = positionPregunta;
        this.isPreguntaContestada = isPreguntaContestada;
    }

    @Override
    public OpcionesPreguntaEncuestaAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_opcion_pregunta_encuesta, parent, false);

        return new OpcionesPreguntaEncuestaAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OpcionesPreguntaEncuestaAdapter.MyViewHolder holder, int position){
        OpcionPreguntaEncuesta opcion = this.opcionesList.get(position);
        holder.mOpcionView.setText(opcion.getTextoOpcion());
        // Drawing the selected state from the model keeps the chosen option highlighted after the
        // parent rebuilds this adapter.
        holder.mOpcionView.setSelected(opcion.isOpcionSeleoccionada());
    }

    @Override
    public int getItemCount(){
        return this.opcionesList.size();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Button mOpcionView;

        public MyViewHolder(View view){
            super(view);
            mOpcionView = view.findViewById(R.id.opcion);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Until the parent rebuilds this adapter, the lock stays off, so the tapped button and
            // model flag are set before the report goes out.
            if(!isPreguntaContestada) {
                v.setSelected(true);
                opcionesList.get(getAdapterPosition()).setOpcionSeleccionada(true);
                clickListener.onClick(opcionesList.get(getAdapterPosition()).getOpcionId(), positionPregunta);
            }
        }
    }
}
