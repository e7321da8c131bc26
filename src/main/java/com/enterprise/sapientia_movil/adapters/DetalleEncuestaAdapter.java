/*
 * Shows a survey's questions as rows, each holding a nested list of answer options and a note
 * field that can be shown or hidden, and passes the user's input out through
 * DetalleEncuestaClickListener. Tapping an option arrives back in onClick, which marks the
 * question answered, rebinds every row so its option list is rebuilt as locked, and reports the
 * chosen option. Each row's note is written straight into the bound PreguntaEncuesta while typing
 * and reported once typing pauses for a second. The question list is shared by reference with the
 * caller, so answered flags and notes set here are visible in the caller's objects.
 */
package com.enterprise.sapientia_movil.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.extras.NestedRecyclerLinearLayoutManager;
import com.enterprise.sapientia_movil.extras.VisibleToggleClickListener;
import com.enterprise.sapientia_movil.models.OpcionPreguntaEncuesta;
import com.enterprise.sapientia_movil.models.PreguntaEncuesta;
import com.enterprise.sapientia_movil.models.RespuestaEncuesta;

import java.util.ArrayList;

/**
 * Also acts as the option listener for every nested option adapter, which gives back the
 * question's index in preguntas.
 */
public class DetalleEncuestaAdapter extends RecyclerView.Adapter<DetalleEncuestaAdapter.MyViewHolder> implements OpcionesPreguntaEncuestaAdapter.OpcionClickListener {

    private Context mContext;
    private ArrayList<PreguntaEncuesta> preguntas;
    private DetalleEncuestaAdapter.DetalleEncuestaClickListener clickListener;

    @Override
    public void onClick(String idOpcionSeleccionada, int adapterPosition) {
        String idEncuestaPregunta = preguntas.get(adapterPosition).getEncuestaPreguntaId();
        String idPregunta = preguntas.get(adapterPosition).getPreguntaId();
        // Setting the flag before the full rebind makes every rebuilt option adapter for this
        // question ignore further taps.
        preguntas.get(adapterPosition).setPreguntaContestada(true);
        notifyDataSetChanged();
        // The constructor takes the question id first and the question-in-survey id second, the
        // reverse of the order used by onObservacionAgregada.
        RespuestaEncuesta.OpcionesEncuesta opcionesEncuesta = new RespuestaEncuesta.OpcionesEncuesta(idPregunta, idEncuestaPregunta, idOpcionSeleccionada);
        clickListener.onClick(opcionesEncuesta);
    }

    /**
     * Implemented by the screen that collects answers: onClick gets each chosen option, and
     * onObservacionAgregada gets each non-empty note after typing pauses.
     */
    public interface DetalleEncuestaClickListener{
        void onClick(RespuestaEncuesta.OpcionesEncuesta opcionesEncuesta);
        void onObservacionAgregada(String idEncuestaPregunta, String idPregunta, String observacion);
    }

    public DetalleEncuestaAdapter(Context mContext, ArrayList<PreguntaEncuesta> preguntas, DetalleEncuestaClickListener clickListener) {
        this.mContext = mContext;
        this.preguntas = preguntas;
        this.clickListener = clickListener;
    }

    /**
     * Replaces the list reference and redraws every row; later answered flags and notes are
     * written into the objects of this new list.
     */
    public void setDetalleEncuesta(ArrayList<PreguntaEncuesta> preguntas){
        this.preguntas = preguntas;
        notifyDataSetChanged();
    }

    @Override
    public DetalleEncuestaAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_detalle_encuesta, parent, false);

        return new DetalleEncuestaAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DetalleEncuestaAdapter.MyViewHolder holder, int position){
        PreguntaEncuesta pregunta = this.preguntas.get(position);
        holder.mPreguntaView.setText(pregunta.getPregunta());
        // The note field shows this question's own note; a reused row must not keep another's.
        holder.pregunta = pregunta;
        String nota = pregunta.getObservacion() == null ? "" : pregunta.getObservacion();
        // When the text differs, setText fires the row's watcher, which stores the same note again
        // and schedules a report if the note is not empty.
        if (!nota.contentEquals(holder.observacion.getText()))
            holder.observacion.setText(nota);
        inicializarOpcionesPregunta(holder.opcionesView, pregunta.getOpciones(), position);
    }

    /**
     * Builds a fresh layout manager and option adapter on every bind, so the answered state is
     * read again each time the row is bound.
     */
    private void inicializarOpcionesPregunta(RecyclerView opcionesView, ArrayList<OpcionPreguntaEncuesta> opciones, int adapterPosition) {
        RecyclerView.LayoutManager mLayoutManager = new NestedRecyclerLinearLayoutManager(mContext);
        opcionesView.setLayoutManager(mLayoutManager);
        boolean isPreguntaContestada = preguntas.get(adapterPosition).isPreguntaContestada();
        OpcionesPreguntaEncuestaAdapter opcionesAdapter = new OpcionesPreguntaEncuestaAdapter(mContext, opciones, this, adapterPosition, isPreguntaContestada);
        opcionesView.setAdapter(opcionesAdapter);
    }

    @Override
    public int getItemCount(){
        return this.preguntas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mPreguntaView;
        RecyclerView opcionesView;
        TextView agregarObservacion;
        EditText observacion;
        LinearLayout contenedorObservacion;
        /**
         * The question currently bound to this row; the note watcher writes into it and keys its
         * pending reports by it.
         */
        PreguntaEncuesta pregunta;

        /**
         * Identifies a pending note report in the handler's queue.
         */
        private final int TRIGGER_OBSERVACION = 1;
        /**
         * Quiet time after the last keystroke before a note is reported.
         */
        private final long OBSERVACION_TRIGGER_DELAY_IN_MS = 1000;

        public MyViewHolder (View view){
            super(view);
            mPreguntaView = view.findViewById(R.id.pregunta);

            opcionesView = view.findViewById(R.id.opciones);
            observacion = view.findViewById(R.id.observacion);
            agregarObservacion = view.findViewById(R.id.agregar_observacion_pregunta);
            contenedorObservacion = view.findViewById(R.id.contenedor_observacion_pregunta);

            // The toggle decides the new state and passes it in; true shows the note container
            // with a fade-in and relabels the button to hide it.
            agregarObservacion.setOnClickListener(new VisibleToggleClickListener() {
                protected void changeVisibility(boolean isVisible){
                    Animation in = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
                    Animation out = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);

                    contenedorObservacion.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                    contenedorObservacion.startAnimation(isVisible ? in : out);
                    agregarObservacion.setText(isVisible ? "Ocultar Observación" : "Agregar Observación");
                }
            });

            // One handler per row, created on the thread that builds the holder, so note reports
            // run on that thread's looper.
            Handler mHandler = new Handler(){
                @Override
                public void handleMessage(Message message) {
                    if(message.what == TRIGGER_OBSERVACION) {
                        // The message carries the question the text was typed for, so it still
                        // reports to that question after the row scrolled away or was reused.
                        PreguntaEncuesta pregunta = (PreguntaEncuesta) message.obj;
                        String idPregunta = pregunta.getPreguntaId();
                        String idEncuestaPregunta = pregunta.getEncuestaPreguntaId();
                        // Only non-empty notes are reported, so clearing a note sends nothing.
                        if (!pregunta.getObservacion().isEmpty())
                            clickListener.onObservacionAgregada(idEncuestaPregunta, idPregunta, pregunta.getObservacion());
                    }
                }
            };

            observacion.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable s) {
                    // The note is kept on the bound question at once. Dropping that question's
                    // pending message restarts the delay on each keystroke. Typing for five
                    // seconds gives a single report one second after the last key.
                    pregunta.setObservacion(s.toString());
                    // Removal matches both the code and the question object, so a report still
                    // pending for a question this row showed earlier is not cancelled.
                    mHandler.removeMessages(TRIGGER_OBSERVACION, pregunta);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(TRIGGER_OBSERVACION, pregunta), OBSERVACION_TRIGGER_DELAY_IN_MS);
                }
            });
        }
    }
}
