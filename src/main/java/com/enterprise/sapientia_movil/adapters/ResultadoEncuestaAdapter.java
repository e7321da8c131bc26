/*
 * Shows a survey's results read-only: each question row holds a nested list whose adapter draws
 * every option with its percentage bar. No listeners are involved; the adapter only renders the
 * list it is given or later swapped in.
 */
package com.enterprise.sapientia_movil.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.extras.NestedRecyclerLinearLayoutManager;
import com.enterprise.sapientia_movil.models.OpcionPreguntaEncuesta;
import com.enterprise.sapientia_movil.models.PreguntaEncuesta;

import java.util.ArrayList;

public class ResultadoEncuestaAdapter extends RecyclerView.Adapter<ResultadoEncuestaAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<PreguntaEncuesta> preguntas;

    public ResultadoEncuestaAdapter(Context mContext, ArrayList<PreguntaEncuesta> preguntas) {
        this.mContext = mContext;
        this.preguntas = preguntas;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setRespuestaEncuesta(ArrayList<PreguntaEncuesta> preguntas){
        this.preguntas = preguntas;
        notifyDataSetChanged();
    }

    @Override
    public ResultadoEncuestaAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_resultado_encuesta, parent, false);

        return new ResultadoEncuestaAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ResultadoEncuestaAdapter.MyViewHolder holder, int position){
        PreguntaEncuesta pregunta = this.preguntas.get(position);
        holder.mPreguntaView.setText(pregunta.getPregunta());
        inicializarOpcionesPregunta(holder.opcionesView, pregunta.getOpciones(), position);
    }

    /**
     * A new layout manager and option adapter are created on every bind, so a recycled row always
     * shows its current question's options.
     */
    private void inicializarOpcionesPregunta(RecyclerView opcionesView, ArrayList<OpcionPreguntaEncuesta> opciones, int adapterPosition) {
        RecyclerView.LayoutManager mLayoutManager = new NestedRecyclerLinearLayoutManager(mContext);
        opcionesView.setLayoutManager(mLayoutManager);
        ResultadoOpcionesPreguntaEncuestaAdapter opcionesAdapter = new ResultadoOpcionesPreguntaEncuestaAdapter(mContext, opciones);
        opcionesView.setAdapter(opcionesAdapter);
    }

    @Override
    public int getItemCount(){
        return this.preguntas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mPreguntaView;
        RecyclerView opcionesView;

        public MyViewHolder (View view){
            super(view);
            mPreguntaView = view.findViewById(R.id.pregunta);

            opcionesView = view.findViewById(R.id.opciones);
        }
    }
}
