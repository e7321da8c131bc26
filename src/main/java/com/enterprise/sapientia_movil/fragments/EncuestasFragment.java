/*
 * Lists the user's surveys and routes a tap either to answering a survey or to its results. Each
 * onResume starts TaskEncuestas with the person id and user id from preferences plus the fixed
 * system code "A", and onEncuestasLoaded then shows either the list or the empty panel. A
 * pull-to-refresh gesture reruns the same task. However, the swipe layout starts disabled and
 * onPause disables it again, so refreshing works only after setSwipeToRefreshEnabled(true). Taps
 * open DetalleEncuestaFragment or ResultadoEncuestaFragment through MainActivity.replaceFragment,
 * with the survey id in the arguments.
 */
package com.enterprise.sapientia_movil.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.activities.MainActivity;
import com.enterprise.sapientia_movil.adapters.EncuestasAdapter;
import com.enterprise.sapientia_movil.application.MyApplication;
import com.enterprise.sapientia_movil.callbacks.EncuestasListener;
import com.enterprise.sapientia_movil.extras.ConnectionDetector;
import com.enterprise.sapientia_movil.models.Encuesta;
import com.enterprise.sapientia_movil.tasks.TaskEncuestas;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class EncuestasFragment extends Fragment implements EncuestasAdapter.EncuestaClickListener, SwipeRefreshLayout.OnRefreshListener, EncuestasListener {

    private AppCompatActivity activity;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView recyclerView;
    private EncuestasAdapter adapter;
    private LinearLayout emptyInformation;
    private List<Encuesta> encuestaList;
    private String perPersonaId, admUsuarioId, sistema;
    private ProgressBar bar;
    private ConnectionDetector mConnectionDetector;
    private RelativeLayout mRoot;

    //Snackbar click
    private View.OnClickListener mSnackbarClickListener = new View.OnClickListener() {
        // An empty handler is enough here because Snackbar closes itself when its action is
        // clicked. Unlike on the detail screen, dismissing keeps this screen open.
        @Override
        public void onClick(View view) {
            //boton para cerrar el snackbar
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_encuestas, container, false);

        activity.getSupportActionBar();
        activity.getSupportActionBar().setTitle(
                "Encuestas");
        activity.getSupportActionBar().setSubtitle("");

        //ConnectionDetector
        mConnectionDetector = new ConnectionDetector(activity);
        //Root
        mRoot = view.findViewById(R.id.root_fragment_encuestas);
        //Progress bar
        bar = view.findViewById(R.id.progress_bar);
        //Swipe y refresh
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_encuestas);
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setEnabled(false);
        //Los elementos de la lista se organizan en forma de lista vertical
        recyclerView = view.findViewById(R.id.recycler_view_encuestas);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        emptyInformation = view.findViewById(R.id.sin_encuestas_ll);

        //Creamos el adapter y lo asignamos al recycler view
        adapter = new EncuestasAdapter(activity, encuestaList, this);
        recyclerView.setAdapter(adapter);

        perPersonaId = MyApplication.readFromPreferences(
                activity, "per_persona_id", "");
        admUsuarioId = MyApplication.readFromPreferences(
                activity, "adm_usuario_id", "");
        sistema = "A";

        encuestaList = new ArrayList<>();
        // The adapter is given a fresh empty list, so nothing shows until the first load answers.
        adapter.setEncuestasList((ArrayList<Encuesta>) encuestaList);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, including the return from DetalleEncuestaFragment
        // after a submit, so a survey just answered shows its new state.
        getEncuestas();
    }

    private void getEncuestas() {
        encuestaList = new ArrayList<>();
        // When offline, no task starts, the progress bar stays hidden and the list keeps whatever
        // it last showed.
        if (mConnectionDetector.isConnectingToInternet()){
            bar.setVisibility(View.VISIBLE);
            new TaskEncuestas(activity, this,
                    perPersonaId, admUsuarioId, sistema).execute();
        } else {
            Snackbar.make(mRoot, "No cuenta con conexión a Internet",
                    Snackbar.LENGTH_INDEFINITE).setAction(
                    getString(R.string.text_dismiss),
                    mSnackbarClickListener).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        //Deshabilitamos el setEnable
        if (mSwipeRefreshLayout != null){
            // This stops any spinner left running by a refresh whose task has not answered yet,
            // and blocks new swipes while the fragment is not in front.
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(false);
            mSwipeRefreshLayout.destroyDrawingCache();
            mSwipeRefreshLayout.clearAnimation();
        }
    }

    /**
     * Throws if called before onCreateView, while mSwipeRefreshLayout is still null. Because
     * onPause turns swiping off, the host has to call this again after each resume.
     */
    public void setSwipeToRefreshEnabled(boolean enabled){
        mSwipeRefreshLayout.setEnabled(enabled);
    }

    /**
     * This callback serves both the resume load and a swipe refresh; it clears both the swipe
     * spinner and the progress bar, since a refresh may have shown both.
     */
    @Override
    public void onEncuestasLoaded(ArrayList<Encuesta> encuestas) {
        //Decimos al loader que finalizo
        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);

        //Scondemos el progress bar
        bar.setVisibility(View.GONE);

        // Null and empty results are treated the same way. In that case the swipe layout itself is
        // hidden, which also removes pull-to-refresh until a later load returns surveys and makes
        // it visible again.
        if (encuestas!=null && encuestas.size() != 0){

            emptyInformation.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);

            adapter.setEncuestasList(encuestas);
        } else {
            //no hay encuestas
            emptyInformation.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        if (mConnectionDetector.isConnectingToInternet()){
            bar.setVisibility(View.VISIBLE);
            new TaskEncuestas(activity, this,
                    perPersonaId, admUsuarioId, sistema).execute();
        } else {
            // When offline, the spinner the gesture started is stopped at once, since no task will
            // call onEncuestasLoaded.
            mSwipeRefreshLayout.setRefreshing(false);
            Snackbar.make(mRoot, "No cuenta con conexión a Internet",
                    Snackbar.LENGTH_INDEFINITE).setAction(
                    getString(R.string.text_dismiss),
                    mSnackbarClickListener).show();
        }
    }

    @Override
    public void onClick(int encuestaId, String estado) {
        // estado is compared with the text "null", not with a null reference. That text opens the
        // answer screen, "S" opens the results, and any other value, such as "N", does nothing; a
        // null estado throws here.
        if (estado.equals("null")){
            //Pendientes de contestar
            DetalleEncuestaFragment detalleFragment = new DetalleEncuestaFragment();
            Bundle bundle = new Bundle();
            // This is the key DetalleEncuestaFragment reads back with getInt, so both sides must
            // spell it the same way.
            bundle.putInt("ENCUESTA_ID", encuestaId);
            detalleFragment.setArguments(bundle);

            ((MainActivity)getActivity()).replaceFragment(detalleFragment);

        } else if (estado.equals("S")) {
            //Encuestas contestadas
            ResultadoEncuestaFragment resultadoFragment = new ResultadoEncuestaFragment();
            Bundle bundle = new Bundle();
            // The results screen is given the survey id under the same key.
            bundle.putInt("ENCUESTA_ID", encuestaId);
            resultadoFragment.setArguments(bundle);

            ((MainActivity)getActivity()).replaceFragment(resultadoFragment);

        }
    }
}
