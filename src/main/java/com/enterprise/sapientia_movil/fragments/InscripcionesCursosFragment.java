/*
 * Lists the user's course enrollments for one career, period and year passed in the fragment
 * arguments. onActivityCreated starts TaskInscripciones when online, and its result reaches
 * onInscripcionesLoaded, which filters it with filtrarArrayListPorPeriodo and hands the kept items
 * to AdapterInscripcionesCursos. Swipe-to-refresh is off by default, is switched on only through
 * setSwipeToRefreshEnabled, and a refresh re-runs the same task. Item clicks come back through
 * onItemClickListener with a position into the filtered list.
 */
package com.enterprise.sapientia_movil.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.adapters.AdapterInscripcionesCursos;
import com.enterprise.sapientia_movil.callbacks.CustomClickListener;
import com.enterprise.sapientia_movil.callbacks.InscripcionesListener;
import com.enterprise.sapientia_movil.extras.ConnectionDetector;
import com.enterprise.sapientia_movil.loggin.Show;
import com.enterprise.sapientia_movil.models.Inscripciones;
import com.enterprise.sapientia_movil.tasks.TaskInscripciones;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class InscripcionesCursosFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, InscripcionesListener, CustomClickListener {

    private TextView mTextErrorView, nombreCarreraView, periodoCarreraView, anhoCarreraView;
    private String carrera, periodo, anho;

    /**
     * Starts empty so the adapter has a list before the first load; each result replaces it rather
     * than changing it.
     */
    private ArrayList<Inscripciones> mInscripcionesCursosArrayList = new ArrayList<Inscripciones>();

    private RecyclerView listaInscripcionesCursos;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar bar;
    private AdapterInscripcionesCursos mAdapterInscripcionesCursos;
    private ConnectionDetector mConnectionDetector;
    private RelativeLayout mRoot;

    private Tracker mTracker;

    private View.OnClickListener mSnackbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        View rootView = inflater.inflate(R.layout.fragment_cursos_inscriptos, container, false);

        mConnectionDetector = new ConnectionDetector(getActivity());


        ActionBar actionBar = appCompatActivity.getSupportActionBar();

        // Guards against a host without a support action bar; the cast above still requires an
        // AppCompatActivity host.
        if (actionBar != null) {
            actionBar.setTitle("Inscripciones");
            actionBar.setSubtitle("Cursos");
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mRoot = rootView.findViewById(R.id.root_fragment_cursos_inscriptos);

        nombreCarreraView = rootView.findViewById(R.id.nombre_carrera);
        periodoCarreraView = rootView.findViewById(R.id.periodo_carrera);
        anhoCarreraView = rootView.findViewById(R.id.anho_carrera);

        mTextErrorView = rootView.findViewById(R.id.textVolleyError);
        bar = rootView.findViewById(R.id.progress_bar);

        //Obtenemos los valores si los hubiere
        carrera = getArguments().getString("CarreraInscripta");
        // The fragment must be created with an arguments bundle holding these keys; getArguments()
        // returns null otherwise and these lookups throw.
        periodo = getArguments().getString("PeriodoCarreraInscripta");
        anho = getArguments().getString("AnhoCarreraInscripta");

        // The header is filled only when all three values exist, and the same condition decides
        // whether filtering can run.
        if (carrera != null && periodo != null && anho != null) {
            //Mostramos los valores
            nombreCarreraView.setText(carrera);
            periodoCarreraView.setText(periodo);
            anhoCarreraView.setText(anho);
        }


        //Inicia gestion del layout Refresh
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipe_inscripciones_cursos);

        //Configura colores de la animacion
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);

        //Callback que se activa cuando se hace el gesto
        mSwipeRefreshLayout.setOnRefreshListener(this);

        //Desactiva por defecto la animacion
        mSwipeRefreshLayout.setEnabled(false);

        //Finaliza gestion del layout Refresh

        listaInscripcionesCursos = rootView.findViewById(R.id.lista_inscripciones_cursos);
        listaInscripcionesCursos.setLayoutManager(new LinearLayoutManager(getActivity()));

        // This fragment is the click callback, so taps arrive in onItemClickListener.
        mAdapterInscripcionesCursos = new AdapterInscripcionesCursos(getActivity(), this);
        listaInscripcionesCursos.setAdapter(mAdapterInscripcionesCursos);


        //Seteo el array inicial en el adaptador
        mAdapterInscripcionesCursos.setInscripcionesCursosArrayList(mInscripcionesCursosArrayList);

        return rootView;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads once when the activity is ready; later loads come only from a refresh.
        getInscripciones();
    }

    private void getInscripciones() {
        if (mConnectionDetector.isConnectingToInternet()) {
            bar.setVisibility(View.VISIBLE);
            // The result returns through onInscripcionesLoaded, which hides the bar.
            new TaskInscripciones(getActivity(), this).execute();

        } else {
            Snackbar.make(mRoot, "No cuenta con conexión a Internet", Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.text_dismiss), mSnackbarClickListener).show();
        }
    }

    /**
     * This is not an override, so the host has to call it; it pops the host's fragment back stack
     * and leaves this screen.
     */
    public void onBackPressed() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSwipeRefreshLayout != null) {
            // Stops a running refresh indicator and turns the gesture off; it stays off after
            // resume until setSwipeToRefreshEnabled(true) is called.
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(false);
            mSwipeRefreshLayout.destroyDrawingCache();
            mSwipeRefreshLayout.clearAnimation();
        }
    }

    public void setSwipeToRefreshEnabled(boolean enabled) {
        mSwipeRefreshLayout.setEnabled(enabled);
    }

    @Override
    public void onRefresh() {
        // Unlike getInscripciones, this skips the connection check and the progress bar, and the
        // swipe indicator shows the load instead.
        new TaskInscripciones(getActivity(), this).execute();
    }

    @Override
    public void onInscripcionesLoaded(ArrayList<Inscripciones> inscripcionesCursosArrayList) {

        // Clears the indicator when the load came from a swipe.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        bar.setVisibility(View.GONE);
        
        // A null result here means a header argument was missing, and the adapter then keeps the
        // list it already had.
        mInscripcionesCursosArrayList = filtrarArrayListPorPeriodo(inscripcionesCursosArrayList);

        if(mInscripcionesCursosArrayList != null)
            mAdapterInscripcionesCursos.setInscripcionesCursosArrayList(mInscripcionesCursosArrayList);
        else
            Show.m("Error al filtrar lista de cursos");

    }

    /**
     * Keeps entries whose carrera and calendario_periodo equal the arguments and whose enrollment
     * year equals anho. Example: anho "2020" keeps an item enrolled on 2020-03-15 and drops one
     * from 2019-11-02. Returns an empty list when nothing matches and null when any argument is
     * missing; anho has to parse as a number.
     */
    private ArrayList<Inscripciones> filtrarArrayListPorPeriodo(ArrayList<Inscripciones> listaCompleta){
        ArrayList<Inscripciones> listaFiltrada = new ArrayList<Inscripciones>();

        if(carrera != null && periodo != null && anho != null){
            for (Inscripciones inscripcion : listaCompleta ) {

                if(inscripcion.getCarrera().equals(carrera)){
                    if(inscripcion.getCalendario_periodo().equals(periodo)){
                        if(getYearFromString(inscripcion.getFecha_inscripcion()) == Long.parseLong(anho)){
                            listaFiltrada.add(inscripcion);
                        }
                    }
                }
            }

            return listaFiltrada;
        }
        else{
            return null;
        }
    }
    
    /**
     * Parses a yyyy-MM-dd date and returns its year, so 2021-08-30 gives 2021. If parsing fails
     * the calendar still holds the current time, and the current year is returned.
     */
    private static long getYearFromString(String fecha){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Calendar c = java.util.Calendar.getInstance();
        try {
            Date date = dateFormat.parse(fecha);
            c = java.util.Calendar.getInstance();
            c.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return Long.valueOf(c.get(Calendar.YEAR));
    }

    @Override
    public void onItemClickListener(View view, int position) {

        // The position indexes the filtered list, the same one last given to the adapter.
        Inscripciones inscripcionesCursos = mInscripcionesCursosArrayList.get(position);

        inscripcionesCursos.printInscripcionesCursos();


    }
}
