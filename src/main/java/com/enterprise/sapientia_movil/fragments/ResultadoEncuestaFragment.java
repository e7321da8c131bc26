/*
 * Shows the results of one survey. onCreateView sets the action bar title, reads the survey id
 * from the arguments and wires a RecyclerView to an adapter over an initially empty list. It then
 * starts loading, but only when a connection is detected; otherwise a Snackbar reports it. The
 * background task calls back onResultadoEncuestasLoaded, which fills in the survey name and the
 * adapter, so the views and adapter must exist before the request goes out.
 */
package com.enterprise.sapientia_movil.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.adapters.ResultadoEncuestaAdapter;
import com.enterprise.sapientia_movil.callbacks.ResultadoEncuestasListener;
import com.enterprise.sapientia_movil.extras.ConnectionDetector;
import com.enterprise.sapientia_movil.models.DetalleEncuesta;
import com.enterprise.sapientia_movil.models.PreguntaEncuesta;
import com.enterprise.sapientia_movil.tasks.TaskResultadoEncuesta;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class ResultadoEncuestaFragment extends Fragment implements ResultadoEncuestasListener {

    private ProgressBar bar;
    private LinearLayout mRoot;
    private TextView mNombreEncuestaView;
    private int encuestaId;
    private ArrayList<PreguntaEncuesta> preguntas;
    private ConnectionDetector mConnectionDetector;
    private RecyclerView recyclerView;
    private ResultadoEncuestaAdapter adapter;
    /**
     * Host activity stored in onAttach; it is the context handed to the background task.
     */
    private AppCompatActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resultado_encuesta, container, false);

        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.getSupportActionBar();
        activity.getSupportActionBar().setTitle("Detalle de Encuesta");
        activity.getSupportActionBar().setSubtitle("" );

        // getArguments() must be non-null; a missing key yields 0 as the survey id.
        encuestaId = getArguments().getInt("ENCUESTA_ID");

        mConnectionDetector = new ConnectionDetector(activity);
        mRoot = view.findViewById(R.id.root_fragment_resultado_encuestas);
        bar = view.findViewById(R.id.progress_bar);
        mNombreEncuestaView = view.findViewById(R.id.nombre_encuesta);

        recyclerView = view.findViewById(R.id.recycler_view_resultado_encuesta);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        preguntas = new ArrayList<>();
        // The adapter starts on an empty list; the questions arrive later through
        // setRespuestaEncuesta.
        adapter = new ResultadoEncuestaAdapter(activity, preguntas);
        recyclerView.setAdapter(adapter);

        getResultadoEncuesta();

        return view;
    }

    /**
     * Shows the progress bar and starts TaskResultadoEncuesta with this fragment as its listener.
     * When offline no task runs, so the callback never fires and the list stays empty.
     */
    private void getResultadoEncuesta() {
        if(mConnectionDetector.isConnectingToInternet()){
            bar.setVisibility(View.VISIBLE);
            new TaskResultadoEncuesta( activity ,this , encuestaId).execute();
        }else{
            Snackbar.make(mRoot, "No cuenta con conexión a Internet", Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onResultadoEncuestasLoaded(DetalleEncuesta encuesta) {
        bar.setVisibility(View.GONE);
        mNombreEncuestaView.setText(encuesta.getEncuesta().getNombre());
        adapter.setRespuestaEncuesta(encuesta.getPreguntasEncuesta());
    }
}
