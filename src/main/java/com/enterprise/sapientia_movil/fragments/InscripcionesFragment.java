/*
 * Lists the Inscripciones that TaskInscripciones delivers back through onInscripcionesLoaded, in a
 * RecyclerView whose adapter is given the same list object the fragment holds. onCreateView starts
 * a load when no data is held yet, and a pull-to-refresh starts another one; each result replaces
 * the held list and is handed to the adapter again. Tapping a row puts that row's carrera, periodo
 * and año académico into a Bundle for a new InscripcionesCursosFragment, which MainActivity swaps
 * in.
 */
package com.enterprise.sapientia_movil.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.activities.MainActivity;
import com.enterprise.sapientia_movil.adapters.AdapterInscripciones;
import com.enterprise.sapientia_movil.callbacks.CustomClickListener;
import com.enterprise.sapientia_movil.callbacks.InscripcionesListener;
import com.enterprise.sapientia_movil.models.Inscripciones;
import com.enterprise.sapientia_movil.tasks.TaskInscripciones;

import java.util.ArrayList;

public class InscripcionesFragment extends Fragment implements InscripcionesListener,
                                                                SwipeRefreshLayout.OnRefreshListener,
                                                                CustomClickListener{

    /**
     * Replaced rather than filled by each load; onItemClickListener indexes it by row position, so
     * it must stay the list last handed to the adapter.
     */
    private ArrayList<Inscripciones> mInscripcionesArrayList = new ArrayList<>();
    private AdapterInscripciones mAdapterInscripciones;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView listaInscripciones;
    private TextView mTextError;

    public InscripcionesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_carreras_inscriptas, container, false);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();

        // Runs on every view creation, so these captions come back when this fragment is shown
        // again; the host must be an AppCompatActivity with a support action bar.
        activity.getSupportActionBar().setTitle("Carreras");
        activity.getSupportActionBar().setSubtitle("Inscriptas");

        mTextError              = view.findViewById(R.id.textVolleyError);
        mSwipeRefreshLayout     = view.findViewById(R.id.swipeInscripciones);
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh starts off and stays off until setSwipeToRefreshEnabled(true) is called;
        // onPause turns it off again.
        mSwipeRefreshLayout.setEnabled(false);

        listaInscripciones                   = view.findViewById(R.id.listaInscripciones);
        listaInscripciones.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment itself is the click listener, so taps reach onItemClickListener with the
        // adapter position.
        mAdapterInscripciones                = new AdapterInscripciones(getActivity(), this);
        listaInscripciones.setAdapter(mAdapterInscripciones);

        // Loads whenever no data is held yet, also after a state restore (e.g. a rotation), whose new
        // instance starts empty. A recreated view reuses whatever list the instance still holds.
        if (mInscripcionesArrayList.isEmpty()) {
            new TaskInscripciones(getActivity(),this).execute();
        }

        mAdapterInscripciones.setInscripcionesArrayList(mInscripcionesArrayList);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null until the first onCreateView; stops a running spinner so it is not still showing
        // when the fragment resumes.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(false);
            mSwipeRefreshLayout.destroyDrawingCache();
            mSwipeRefreshLayout.clearAnimation();
        }
    }

    public void setSwipeToRefreshEnabled(boolean enabled){
        this.mSwipeRefreshLayout.setEnabled(enabled);
    }

    @Override
    public void onInscripcionesLoaded(ArrayList<Inscripciones> mInscripcionesArrayList) {

        // Only a pull-started load turns the spinner on; a load started from onCreateView leaves
        // it off, so the check covers both cases.
        if(mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // Keeps the task's own list object, so later clicks read the same entries the adapter now
        // shows.
        this.mInscripcionesArrayList = mInscripcionesArrayList;
        mAdapterInscripciones.setInscripcionesArrayList(this.mInscripcionesArrayList);
    }

    @Override
    public void onRefresh() {
        // Each pull starts a new task; its result comes back through onInscripcionesLoaded, which
        // also ends the spinner.
        new TaskInscripciones(getActivity(),this).execute();
    }

    @Override
    public void onItemClickListener(View view, int position) {
        // position must be a valid index into the held list; the three strings are read from that
        // one entry.
        String carrera      = mInscripcionesArrayList.get(position).getCarrera();
        String periodo   = mInscripcionesArrayList.get(position).getPeriodo();
        String anho_academico = mInscripcionesArrayList.get(position).getAnho_academico();
        Fragment fragment = new InscripcionesCursosFragment();
        Bundle b = new Bundle();
        b.putString("CarreraInscripta", carrera );
        b.putString("PeriodoCarreraInscripta", periodo );
        b.putString("AnhoCarreraInscripta", anho_academico );
        fragment.setArguments(b);
        ((MainActivity) getActivity()).replaceFragment(fragment);
    }
}
