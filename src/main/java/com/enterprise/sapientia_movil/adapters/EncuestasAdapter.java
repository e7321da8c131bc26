/*
 * Lists the surveys with their name, closing date and a status icon, and reports the tapped
 * survey's id and state to an EncuestaClickListener. Rows are inflated once and rebound from the
 * current list, which setEncuestasList can swap at any time.
 */
package com.enterprise.sapientia_movil.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.models.Encuesta;
import com.google.gson.Gson;

import java.util.List;

public class EncuestasAdapter extends RecyclerView.Adapter<EncuestasAdapter.MyViewHolder> {
    private Context mContext;
    private List<Encuesta> encuestasList;
    private EncuestaClickListener clickListener;

    public interface EncuestaClickListener{
        /**
         * Gets the tapped survey's id and its state string as stored in the model.
         */
        void onClick(int idEncuesta, String estado);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mTituloEncuestaView, mFechaCierreView;
        ImageView mEstadoEncuestaView;

        public MyViewHolder(View view){
            super(view);
            mTituloEncuestaView = view.findViewById(R.id.titulo_encuesta);
            mFechaCierreView = view.findViewById(R.id.fecha_cierre_encuesta);
            mEstadoEncuestaView = view.findViewById(R.id.estado_encuesta);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The id and state are read at tap time from the current list, using the holder's
            // current adapter position; a tap while that position is unknown is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            clickListener.onClick(encuestasList.get(getAdapterPosition()).getIdEncuesta(), encuestasList.get(getAdapterPosition()).getEstado());
        }
    }

    public EncuestasAdapter(Context mContext, List<Encuesta> encuestasList, EncuestaClickListener clickListener) {
        this.mContext = mContext;
        this.encuestasList = encuestasList;
        this.clickListener = clickListener;
    }

    /**
     * Swaps the list reference and redraws every row; a null list shows no rows.
     */
    public void setEncuestasList(List<Encuesta> list){
        this.encuestasList = list;
        notifyDataSetChanged();
    }

    @Override
    public EncuestasAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_encuesta, parent, false);

        return new EncuestasAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(EncuestasAdapter.MyViewHolder holder, int position){
        Encuesta encuesta = this.encuestasList.get(position);
        holder.mTituloEncuestaView.setText(encuesta.getNombre());
        holder.mFechaCierreView.setText(encuesta.getFechaCierre());
        // Serializes the whole survey to JSON on each bind, so the cost grows with the survey's
        // size and scrolling.
        Log.d("TEST", "Encuesta: " + new Gson().toJson(encuesta));
        // The state is compared with the text "null", not with a null reference: that text shows
        // the open icon and any other value the completed icon.
        if(encuesta.getEstado().equals("null")){
            Glide.with(mContext).load(R.drawable.ic_abrir_encuesta).into(holder.mEstadoEncuestaView);
        }else{
            Glide.with(mContext).load(R.drawable.ic_encuesta_realizada).into(holder.mEstadoEncuestaView);
        }
    }

    @Override
    public int getItemCount(){
        // A null list counts as empty instead of failing.
        return encuestasList != null ? encuestasList.size() : 0;
    }
}
