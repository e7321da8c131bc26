/*
 * Draws one question's result options, each as its text and a percentage bar whose filled color
 * rises through ten color resources as the percentage grows. Rows hold only views; all values come
 * from the option model on each bind.
 */
package com.enterprise.sapientia_movil.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.models.OpcionPreguntaEncuesta;

import java.util.List;

public class ResultadoOpcionesPreguntaEncuestaAdapter extends RecyclerView.Adapter<ResultadoOpcionesPreguntaEncuestaAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Options shared by reference with the parent's question object.
     */
    private List<OpcionPreguntaEncuesta> opcionesList;

    public ResultadoOpcionesPreguntaEncuestaAdapter(Context mContext, List<OpcionPreguntaEncuesta> opciones) {
        this.mContext = mContext;
        this.opcionesList = opciones;
    }

    @Override
    public ResultadoOpcionesPreguntaEncuestaAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_respuesta_opcion_pregunta_encuesta, parent, false);

        return new ResultadoOpcionesPreguntaEncuestaAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ResultadoOpcionesPreguntaEncuestaAdapter.MyViewHolder holder, int position) {
        OpcionPreguntaEncuesta opcion = this.opcionesList.get(position);
        holder.mOpcionView.setText(opcion.getTextoOpcion());
        // The percentage is used both as the bar's progress and to choose its color.
        holder.progressBar.setProgress(opcion.getPorcentaje());

        int color;
        // Integer division picks the color band: 37 gives 3 (color3), 100 gives 10 (color10). A
        // value from 0 to 9 gives 0 and takes color1 with the band above, so a recycled row never
        // keeps its previous color.
        switch (opcion.getPorcentaje()/10){
            // A value of 105 also divides to 10 and takes color10, the same as 100.
            case 0:
            case 1:
                // ResourcesCompat resolves the color without a theme, so the value comes straight
                // from the color resource.
                color = ResourcesCompat.getColor(mContext.getResources(), R.color.color1, null);
                holder.progressBar.setReachedBarColor(color);
                break;
            case 2:
                color = ResourcesCompat.getColor(mContext.getResources(), R.color.color2, null);
                holder.progressBar.setReachedBarColor(color);
                break;
            case 3:
                color = ResourcesCompat.getColor(mContext.getResources(), R.color.color3, null);
                holder.progressBar.setReachedBarColor(color);
                break;
            case 4:
                color = ResourcesCompat.getColor(mContext.getResources(), R.color.color4, null);
                holder.progressBar.setReachedBarColor(color);
                break;
            case 5:
                color = ResourcesCompat.getColor(mContext.getResources(), R.color.color5, null);
                holder.progressBar.setReachedBarColor(color);
                break;
            case 6:
                color = ResourcesCompat.getColor(mContext.getResources(), R.color.color6, null);
                holder.progressBar.setReachedBarColor(color);
                break;
            case 7:
                color = ResourcesCompat.getColor(mContext.getResources(), R.color.color7, null);
                holder.progressBar.setReachedBarColor(color);
                break;
            case 8:
                color = ResourcesCompat.getColor(mContext.getResources(), R.color.color8, null);
                holder.progressBar.setReachedBarColor(color);
                break;
            case 9:
                color = ResourcesCompat.getColor(mContext.getResources(), R.color.color9, null);
                holder.progressBar.setReachedBarColor(color);
                break;
            case 10:
                color = ResourcesCompat.getColor(mContext.getResources(), R.color.color10, null);
                holder.progressBar.setReachedBarColor(color);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return this.opcionesList.size();
    }

    /**
     * Holds the option label and its percentage bar, looked up once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView mOpcionView;
        NumberProgressBar progressBar;

        public MyViewHolder(View view){
            super(view);
            mOpcionView = view.findViewById(R.id.opcion);
            progressBar = view.findViewById(R.id.porcentaje_opcion);
        }
    }
}
