/*
 * Shows one survey's questions, gathers the user's choices and notes into a single
 * RespuestaEncuesta, and submits it. onCreateView reads the survey id from the arguments and the
 * user id from preferences, builds the empty answer, wires the views and starts
 * TaskDetalleEncuesta, whose callback onDetalleEncuestasLoaded fills the adapter. Option picks and
 * per-question notes arrive through onClick(OpcionesEncuesta) and onObservacionAgregada, and the
 * survey-wide note is copied in after a pause in typing. The send button submits only when every
 * loaded question reports itself answered, and onRespuestaEncuestaLoaded then either leaves the
 * screen or re-enables the button and shows the server's message.
 */
package com.enterprise.sapientia_movil.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.adapters.DetalleEncuestaAdapter;
import com.enterprise.sapientia_movil.application.MyApplication;
import com.enterprise.sapientia_movil.callbacks.DetalleEncuestasListener;
import com.enterprise.sapientia_movil.callbacks.RespuestaEncuestaListener;
import com.enterprise.sapientia_movil.extras.ConnectionDetector;
import com.enterprise.sapientia_movil.extras.VisibleToggleClickListener;
import com.enterprise.sapientia_movil.json.Parser;
import com.enterprise.sapientia_movil.loggin.Show;
import com.enterprise.sapientia_movil.models.DetalleEncuesta;
import com.enterprise.sapientia_movil.models.PreguntaEncuesta;
import com.enterprise.sapientia_movil.models.RespuestaEncuesta;
import com.enterprise.sapientia_movil.tasks.TaskDetalleEncuesta;
import com.enterprise.sapientia_movil.tasks.TaskEnviarRespuestaEncuesta;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The two onClick overloads are told apart by parameter type: a View comes from the send button,
 * and an OpcionesEncuesta comes from an option pick.
 */
public class DetalleEncuestaFragment extends Fragment implements
        DetalleEncuestasListener, DetalleEncuestaAdapter.DetalleEncuestaClickListener,
        View.OnClickListener, RespuestaEncuestaListener {
    private AppCompatActivity activity;
    private RecyclerView recyclerView;
    private DetalleEncuestaAdapter adapter;
    private ProgressBar bar;
    private ArrayList<PreguntaEncuesta> preguntas;
    private String admUsuarioId;
    private ConnectionDetector mConnectionDetector;
    private RelativeLayout mRoot;
    private TextView mNombreEncuestaView;
    private Button mEnviarEncuestaView;
    private LinearLayout mContenedorObservacion;
    private EditText mObservacionEncuesta;
    private TextView mAgregarObservacionView;
    private int encuestaId;
    /**
     * The one answer object sent on submit. Option picks, per-question notes and the survey note
     * all write into it, and onCreateView replaces it, so each new view starts a fresh, empty
     * answer.
     */
    private RespuestaEncuesta respuesta;

    //Snackbar click
    private View.OnClickListener mSnackbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Dismissing any snackbar on this screen leaves the survey. That covers being offline
            // at load, being offline at send and a rejected submit, and in each case the answer
            // built so far is not sent.
            activity.getSupportFragmentManager().popBackStack();
        }
    };

    /**
     * This message code and the delay below debounce the survey note: the field's text is copied
     * into respuesta only after one second without edits.
     */
    private final int TRIGGER_OBSERVACION = 1;
    private final long OBSERVACION_TRIGGER_DELAY_IN_MS = 1000;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detalle_encuesta, container, false);

        activity.getSupportActionBar();
        activity.getSupportActionBar().setTitle(
                "Detalle de Encuesta");
        activity.getSupportActionBar().setSubtitle("");
        // The fragment must be created with arguments holding an int under ENCUESTA_ID, as
        // EncuestasFragment.onClick does. Without arguments, getArguments() is null and this line
        // throws; if only the key is missing, getInt yields 0.
        encuestaId = getArguments().getInt("ENCUESTA_ID");
        admUsuarioId = MyApplication.readFromPreferences(
                activity, "adm_usuario_id", "");

        // This Handler is bound to the looper of the thread running onCreateView, the main thread,
        // so the copy into respuesta runs there. It reacts only to TRIGGER_OBSERVACION.
        Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == TRIGGER_OBSERVACION) {
                    // An emptied field empties the note too, so deleted text is not sent.
                    respuesta.getEncuesta().setObservacionEncuesta(
                            mObservacionEncuesta.getText().toString());
                }
            }
        };

        //Seteamos info respuesta
        RespuestaEncuesta.CabeceraEncuesta cabeceraEncuesta = new RespuestaEncuesta.CabeceraEncuesta(
                encuestaId, admUsuarioId
        );
        // respuesta is built before the listeners are wired, because the note handler and the
        // adapter callbacks write into it.
        respuesta = new RespuestaEncuesta(cabeceraEncuesta);

        //ConnectionDetector
        mConnectionDetector = new ConnectionDetector(activity);
        //Root
        mRoot = view.findViewById(R.id.root_fragment_detalle_encuestas);
        //Progress bar
        bar = view.findViewById(R.id.progress_bar);
        //Nombre encuesta
        mNombreEncuestaView = view.findViewById(R.id.nombre_encuesta);
        //Boton
        mEnviarEncuestaView = view.findViewById(R.id.enviar_encuesta);
        // This fragment handles the button's clicks itself, and onClick(View) dispatches on the
        // view id.
        mEnviarEncuestaView.setOnClickListener(this);
        //Contenedor observacion
        mContenedorObservacion = view.findViewById(R.id.contenedor_observacion);
        //Observacion encuesta
        mObservacionEncuesta = view.findViewById(R.id.observacion_encuesta);
        mObservacionEncuesta.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //Do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels the pending copy and schedules a new one, so only one copy
                // runs, 1000 ms after the last keystroke. For example, edits at 0, 300 and 800 ms
                // give a single copy at 1800 ms, and until then respuesta still holds the earlier
                // text.
                handler.removeMessages(TRIGGER_OBSERVACION);
                handler.sendEmptyMessageDelayed(TRIGGER_OBSERVACION, OBSERVACION_TRIGGER_DELAY_IN_MS );
            }
        });
        //Agregar observacion
        mAgregarObservacionView = view.findViewById(R.id.agregar_observacion);
        mAgregarObservacionView.setOnClickListener(new VisibleToggleClickListener() {
            @Override protected void changeVisibility(boolean isVisible) {
                Animation animFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
                Animation animFadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);

                // Hiding the container only changes its visibility. The typed note stays in the
                // field and in respuesta, so a hidden note is still submitted.
                mContenedorObservacion.setVisibility(isVisible?View.VISIBLE:View.GONE);
                mContenedorObservacion.startAnimation(isVisible?animFadeIn:animFadeOut);

                mAgregarObservacionView.setText( isVisible?
                        "Ocultar Observación" : "Agregar Observación");
            }
        });

        //Los elementos de la lista se organizan en forma de lista vertical
        recyclerView = view.findViewById(R.id.recycler_view_detalle_encuesta);
        // The adapter starts on an empty list, and the load callback later replaces it through
        // setDetalleEncuesta.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        //Iniciamos lista con array list vacio
        preguntas = new ArrayList<>();
        //Creamos el adapter y lo asignamos al recycler view
        adapter = new DetalleEncuestaAdapter(activity, preguntas, this);
        recyclerView.setAdapter(adapter);

        // The load starts only after the adapter exists, because onDetalleEncuestasLoaded writes
        // into it.
        getDetalleEncuesta();

        return view;
    }

    private void getDetalleEncuesta() {
        // When offline, no task starts and preguntas stays empty, so a later submit tap is refused
        // by isPreguntasContestadas.
        if (mConnectionDetector.isConnectingToInternet()){
            bar.setVisibility(View.VISIBLE);
            new TaskDetalleEncuesta(activity, this, encuestaId).execute();
        } else {
            Snackbar.make(mRoot, "No cuenta con conexión a Internet",
                    Snackbar.LENGTH_INDEFINITE).setAction(
                    getString(R.string.text_dismiss),
                    mSnackbarClickListener).show();
        }
    }

    @Override
    public void onDetalleEncuestasLoaded(DetalleEncuesta detalleEncuesta) {
        bar.setVisibility(View.GONE);
        //Setamos el nombre de la encuesta
        mNombreEncuestaView.setText(detalleEncuesta.getEncuesta().getNombre());
        //Seteamos la info de las preguntas en el adapter
        preguntas = detalleEncuesta.getPreguntasEncuesta();
        // The field is reassigned before it is passed to the adapter, so the answered check runs
        // over the same list the adapter was given rather than the initial empty one.
        adapter.setDetalleEncuesta(preguntas);
    }

    @Override
    public void onClick(RespuestaEncuesta.OpcionesEncuesta opcionSeleccionada) {
        // Each option the adapter reports is handed to respuesta; any handling of repeated picks
        // for one question is left to addOpcionToRespuesta.
        respuesta.addOpcionToRespuesta(opcionSeleccionada);
    }

    @Override
    public void onObservacionAgregada(
            String idEncuestaPregunta, String idPregunta, String observacion) {
        boolean identificadorEncontrado = false;
        // Every option whose survey-question id matches gets the note, not only the first one, so
        // several picks for one question all carry it.
        for (RespuestaEncuesta.OpcionesEncuesta opcion : respuesta.getOpciones()){
            if (opcion.getEncuestaPreguntaId().equals(idEncuestaPregunta)) {
                identificadorEncontrado = true;
                opcion.setObservacionPregunta(observacion);
            }
        }

        // If there is no option yet for this question, for example because the note was written
        // before any choice, a placeholder option is added. It holds only the two ids and the
        // note, with null as its third value.
        if (!identificadorEncontrado) {
            RespuestaEncuesta.OpcionesEncuesta opcionesEncuesta =
                    new RespuestaEncuesta.OpcionesEncuesta(
                            idPregunta, idEncuestaPregunta, null
                    );
            opcionesEncuesta.setObservacionPregunta(observacion);
            respuesta.addOpcionToRespuesta(opcionesEncuesta);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.enviar_encuesta:
                // The send button is the only view handled; when the check fails, the user gets a
                // long snackbar and no request is made.
                if (isPreguntasContestadas())
                    enviarEncuesta();
                else
                    Snackbar.make(mRoot, "Es necesario contestar todas las preguntas",
                            Snackbar.LENGTH_LONG).show();
                break;
        }
    }

    private boolean isPreguntasContestadas(){
        // Logs the whole question list as JSON on every submit tap.
        Show.m("TEST: Preguntas: " + new Gson().toJson(preguntas));
        // With no questions loaded, for example while the load is still running or after it
        // failed, nothing is answered and the submit is refused.
        for (PreguntaEncuesta pregunta: preguntas) {
            // The first unanswered question ends the check.
            if (!pregunta.isPreguntaContestada())
                return false;
        }
        return !preguntas.isEmpty();
    }

    private void enviarEncuesta() {
        if (mConnectionDetector.isConnectingToInternet()){
            bar.setVisibility(View.VISIBLE);
            // Off until the reply arrives, so a second tap cannot send the answer twice.
            mEnviarEncuestaView.setEnabled(false);
            // respuesta is sent as it stands at this moment, so a note typed less than a second
            // before the tap has not yet been copied in.
            new TaskEnviarRespuestaEncuesta(activity, this,
                    respuesta).execute();
        } else {
            Snackbar.make(mRoot, "No cuenta con conexión a Internet",
                    Snackbar.LENGTH_INDEFINITE).setAction(
                    getString(R.string.text_dismiss),
                    mSnackbarClickListener).show();
        }
    }

    @Override
    public void onRespuestaEncuestaLoaded(JSONObject jsonObject) {
        bar.setVisibility(View.GONE);
        // Success is decided by Parser.parseLoginJSON on the reply, the same parser used for other
        // replies.
        boolean respuestaExitosa = Parser.parseLoginJSON(jsonObject);
        Log.d("TEST", "Respuesta " + new Gson().toJson(jsonObject));

        // On success, popping the back stack returns to EncuestasFragment, which reloads its list
        // in onResume.
        if (respuestaExitosa){
            //Regresamos al fragment anterior
            activity.getSupportFragmentManager().popBackStack();
        } else {
            //Error en la encuesta
            mEnviarEncuestaView.setEnabled(true);
            // On failure, the button is usable again, and the server's error text is shown until
            // dismissed, which also leaves the screen.
            String message = Parser.parseJSONError(jsonObject);
            Snackbar.make(mRoot, message,
                    Snackbar.LENGTH_INDEFINITE).setAction(
                    getString(R.string.text_dismiss),
                    mSnackbarClickListener).show();
        }
    }
}
