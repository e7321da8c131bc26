/*
 * Shows the user's grades in a list with sticky section headers and dividers, and lets the host
 * activity's floating button open the grades report. After the activity is created, the fragment
 * starts a TaskCalificaciones if a connection is detected, passing itself as listener. The task's
 * list arrives in onCalificacionesLoaded, which hides the progress bar and hands the list to the
 * adapter. Pull-to-refresh starts disabled, is switched by setSwipeToRefreshEnabled, and onRefresh
 * repeats the same load. The calificacionesList field is what onResume checks to decide whether
 * the button is shown again.
 */
package com.enterprise.sapientia_movil.fragments.calificaciones;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.activities.MainActivity;
import com.enterprise.sapientia_movil.adapters.AdapterCalificaciones;
import com.enterprise.sapientia_movil.callbacks.CalificacionesListener;
import com.enterprise.sapientia_movil.extras.ConnectionDetector;
import com.enterprise.sapientia_movil.extras.DividerDecoration;
import com.enterprise.sapientia_movil.loggin.Show;
import com.enterprise.sapientia_movil.models.Calificaciones;
import com.enterprise.sapientia_movil.tasks.TaskCalificaciones;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;

public class CalificacionesFragment extends Fragment implements CalificacionesListener,
        SwipeRefreshLayout.OnRefreshListener {

    private static final String STATE_CALIFICACIONES = "state_calificaciones";

    private RelativeLayout mRoot;
    private ProgressBar bar;
    private ConnectionDetector mConnectionDetector;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout emptyInformation;

    /**
     * Set in onAttach from the host context; the cast means the host must be an AppCompatActivity,
     * or attaching throws ClassCastException.
     */
    private AppCompatActivity activity;


    private Tracker mTracker;


    private TextView mTextError;

    private RecyclerView listaCalificaciones;
    /**
     * Starts empty and is replaced, not filled, by the list each successful load returns, so
     * onResume sees the latest result.
     */
    private ArrayList<Calificaciones> calificacionesList = new ArrayList<>();
    private AdapterCalificaciones adapterCalificaciones;
    private FloatingActionButton mFab;

    public CalificacionesFragment() {
        // Required empty public constructor
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) context;
    }



    /**
     * Listener del boton button del snackbar
     */
    private View.OnClickListener mSnackbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View myFragmentView = inflater.inflate(R.layout.fragment_calificaciones, container, false);

        activity.getSupportActionBar();
        // The host must provide a support action bar, since the title is set on it without a
        // check.
        activity.getSupportActionBar().setTitle("Calificaciones");

        // The button lives in the activity layout, so other screens share it; its icon and click
        // listener are reset each time this view is created.
        mFab = getActivity().findViewById(R.id.fab);
        mFab.setImageResource(R.drawable.ic_pdf);
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity faActivity = getActivity();

                // Abrir el reporte de calificaciones
                if (faActivity != null && isAdded()) {
                    // Opens the report in place of this screen; the cast below requires the host
                    // to be MainActivity.
                    Fragment newFragment = new ReporteCalificaciones();
                    ((MainActivity) faActivity).replaceFragment(newFragment);
                }
            }
        });

        mConnectionDetector = new ConnectionDetector(activity);


        mRoot = myFragmentView.findViewById(R.id.root_fragment_calificaciones);
        bar = myFragmentView.findViewById(R.id.progress_bar);

        mTextError = myFragmentView.findViewById(R.id.textVolleyError);


        mSwipeRefreshLayout = myFragmentView.findViewById(R.id.swipeCalificaciones);

        // Configure the refreshing colors
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE,
                Color.CYAN);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Stays disabled until setSwipeToRefreshEnabled turns it on, and onPause disables it
        // again.
        mSwipeRefreshLayout.setEnabled(false);


        listaCalificaciones = myFragmentView.findViewById(R.id.listaCalificaciones);

        LinearLayoutManager llm = new LinearLayoutManager(activity);
        listaCalificaciones.setLayoutManager(llm);

        emptyInformation = myFragmentView.findViewById(R.id.llEmptyCalificaciones);

        adapterCalificaciones = new AdapterCalificaciones(activity);
        listaCalificaciones.setAdapter(adapterCalificaciones);

        //ESTO ES PARA EL DECORADOR
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapterCalificaciones);
        // The sticky-header decoration asks the adapter which header each row belongs to and pins
        // the current one at the top.
        listaCalificaciones.addItemDecoration(headersDecor);

        listaCalificaciones.addItemDecoration(new DividerDecoration(activity));

        // Binds the field list, empty until the first load stores its result there.
        adapterCalificaciones.setCalificacionesList(calificacionesList);

        return myFragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs each time the view is recreated, so every recreation makes a new request.
        getCalificaciones();
    }

    /**
     * Offline, only an indefinite snackbar is shown; the progress bar stays hidden and nothing
     * retries until a refresh is requested.
     */
    private void getCalificaciones() {
        //Esto para obtener las calificaciones

        if (mConnectionDetector.isConnectingToInternet()) {
            bar.setVisibility(View.VISIBLE);
            // Passes this fragment as the listener, so the result comes back through
            // onCalificacionesLoaded.
            new TaskCalificaciones(activity, CalificacionesFragment.this).execute();

        } else {
            // Si no se detecta conexion a internet, saltar un snackbar
            Snackbar.make(mRoot, "No cuenta con conexión a Internet", Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.text_dismiss), mSnackbarClickListener).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The layout is null if onCreateView never ran.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(false);
            mSwipeRefreshLayout.destroyDrawingCache();
            mSwipeRefreshLayout.clearAnimation();
        }
        // The FAB belongs to the activity, so it is hidden while another screen shows; onResume
        // shows it again once grades are held.
        mFab.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only a held list with at least one grade shows the button again, so an empty result
        // keeps it hidden after a pause.
        if (calificacionesList != null && calificacionesList.size() > 0) {
            mFab.setVisibility(View.VISIBLE);
        }
    }


    /*habilitar o deshabilitar swipetorefresh, lo uso para la vista principal, si se está scrolleando la lista no
     *se habilite el swiperefresh y viceversa*/
    public void setSwipeToRefreshEnabled(boolean enabled) {
        // Requires the view to exist, because the layout is used without a null check.
        Show.m("setSwipeToRefreshEnabled: " + enabled);
        mSwipeRefreshLayout.setEnabled(enabled);
    }


    @Override
    public void onCalificacionesLoaded(ArrayList<Calificaciones> listaCalificaciones) {
        // Stops the spinner when this load came from a pull-to-refresh.
        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);

        // Hidden even when the result is null, so a failed load leaves the list as it was with no
        // spinner.
        bar.setVisibility(View.GONE);


        // A null result keeps the previous list and leaves the button as it was; any non-null
        // list, even an empty one, makes the button visible.
        if (listaCalificaciones != null) {
            calificacionesList = listaCalificaciones;
            adapterCalificaciones.setCalificacionesList(listaCalificaciones);
            mFab.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onRefresh() {
        // Uses the same connection check and task as getCalificaciones, but is started by the
        // swipe gesture.
        if (mConnectionDetector.isConnectingToInternet()) {

            bar.setVisibility(View.VISIBLE);

            // Volver a cargar la información de las calificaciones
            new TaskCalificaciones(activity, CalificacionesFragment.this).execute();


        } else {
            // Without this, the spinner started by the swipe would keep turning, since no task
            // runs to stop it.
            mSwipeRefreshLayout.setRefreshing(false);

            // Si no se detecta conexion a internet
            Snackbar.make(mRoot, "No cuenta con conexión a Internet", Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.text_dismiss), mSnackbarClickListener).show();
        }

    }

}
