/*
 * Loads the full Curso list through TaskPeriodosCursos and shows one row for each distinct
 * carrera, periodo and year. onActivityCreated starts the first load if ConnectionDetector reports
 * a connection, and a pull-to-refresh can reload. onPeriodosCursosLoaded keeps the full list and
 * turns it into an insertion-ordered set of PeriodosLectivos keys, which the adapter displays. A
 * tap copies that set into a list to find the key at the row position, filters the full course
 * list by it and hands the matches to PeriodosCursosDetalleFragment. Without a connection, an
 * indefinite Snackbar is shown and no task starts.
 */
package com.enterprise.sapientia_movil.fragments;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.activities.MainActivity;
import com.enterprise.sapientia_movil.adapters.AdapterPeriodosCursos;
import com.enterprise.sapientia_movil.callbacks.CustomClickListener;
import com.enterprise.sapientia_movil.callbacks.PeriodosCursosListener;
import com.enterprise.sapientia_movil.extras.ConnectionDetector;
import com.enterprise.sapientia_movil.loggin.Show;
import com.enterprise.sapientia_movil.models.Curso;
import com.enterprise.sapientia_movil.tasks.TaskPeriodosCursos;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class PeriodosCursosFragment extends Fragment implements
                                                                PeriodosCursosListener,
                                                                SwipeRefreshLayout.OnRefreshListener,
                                                                CustomClickListener{

    private RelativeLayout mRoot;
    private ProgressBar bar;
    private Tracker mTracker;

    private RecyclerView listaPeriodosCursos;
    private AdapterPeriodosCursos mAdapterPeriodosCursos;
    /**
     * Full, unfiltered course list from the last non-empty load; getCursosPorPeriodo searches it.
     */
    private ArrayList<Curso> mPeriodosCursosArrayList   = new ArrayList<>();
    /**
     * Distinct period keys built from the full list; LinkedHashSet keeps first-seen order, and
     * onItemClickListener relies on that order to map a row position to a key.
     */
    private Set<PeriodosLectivos> periodosLectivosCursos= new LinkedHashSet<>();

    private TextView mTextViewError;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private ConnectionDetector mConnectionDetector;
// Definiendo el listener de pulsación
    private View.OnClickListener mSnackbarClickListener = new View.OnClickListener() {
        // Does nothing itself: Snackbar dismisses itself when its action is clicked, so this
        // listener only gives the indefinite message a dismiss button.
        @Override
        public void onClick(View v) {

        }
    };
    /**
     * Holds the task started by getPeriodosCursos, so onStop can cancel it.
     */
    private AsyncTask tarea;

    public PeriodosCursosFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_periodos_cursos, container, false);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle("Periodos");
            actionBar.setSubtitle("");
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mConnectionDetector = new ConnectionDetector(getActivity());

        mRoot = view.findViewById(R.id.root_fragment_periodos_cursos);
        mTextViewError          = view.findViewById(R.id.textVolleyError);
        bar                     = view.findViewById(R.id.progress_bar);

        mSwipeRefreshLayout     = view.findViewById(R.id.swipe_periodos_cursos);
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setEnabled(false);

        listaPeriodosCursos                   = view.findViewById(R.id.lista_periodos_cursos);
        listaPeriodosCursos.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapterPeriodosCursos = new AdapterPeriodosCursos(getActivity(), this);
        listaPeriodosCursos.setAdapter(mAdapterPeriodosCursos);

        // Gives the adapter the empty initial set; onPeriodosCursosLoaded builds a new set object
        // and passes that one to the adapter again.
        mAdapterPeriodosCursos.setPeriodosCursosHashSet(this.periodosLectivosCursos);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so bar and mRoot already exist when getPeriodosCursos uses
        // them.
        getPeriodosCursos();
    }

    private void getPeriodosCursos() {

        if(mConnectionDetector.isConnectingToInternet()){
            // The progress bar shows only for this load path; onPeriodosCursosLoaded hides it.
            bar.setVisibility(View.VISIBLE);
            tarea = new TaskPeriodosCursos(getActivity(),this).execute();
        }
        else {
            Snackbar.make(mRoot, "No cuenta con conexión a Internet", Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.text_dismiss), mSnackbarClickListener)
                    .show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (tarea != null){
            // Cancels only a task still in its background phase; cancel(true) also interrupts the
            // worker thread, and AsyncTask then calls onCancelled instead of onPostExecute.
            if (tarea.getStatus() == AsyncTask.Status.RUNNING) {
                Show.m("Corriendooooooo");
                tarea.cancel(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(false);
            mSwipeRefreshLayout.destroyDrawingCache();
            mSwipeRefreshLayout.clearAnimation();
        }
    }

    public void setSwipeToRefreshEnabled(boolean enabled){
        Show.m("setSwipeToRefreshEnabled: " + enabled);
        // Pull-to-refresh is off after onCreateView and after every onPause, so a caller must turn
        // it back on here.
        mSwipeRefreshLayout.setEnabled(enabled);
    }

    @Override
    public void onItemClickListener(View view, int position) {

        // Copying a LinkedHashSet keeps its iteration order, so index position here names the same
        // key as the row at that position, as long as the adapter lists the set in that order.
        ArrayList<PeriodosLectivos> periodos = new ArrayList<>(periodosLectivosCursos);

        // Obtener datos del PeriodosLectivos seleccionado para futuro filtrado de cursos del periodo lectivo
        String _carrera = periodos.get(position).getCarrera();
        String _periodo = periodos.get(position).getPeriodo();
        String _anho    = periodos.get(position).getAnho();

        Show.m("Carrera: " + _carrera);
        Show.m("periodo: " + _periodo);
        Show.m("Año: " + _anho);

        // Obtener lista de cursos en base al PeriodoLectivo seleccionado
        ArrayList<Curso> cursos = getCursosPorPeriodo(_carrera, _periodo, _anho);
        for (int i = 0; i < cursos.size(); i++){
            cursos.get(i).print();
        }

        // Reemplazar fragmento con periodos de cursos
        Fragment fragment   = new PeriodosCursosDetalleFragment();
        Bundle b            = new Bundle();
        // Only the matching courses go on; PeriodosCursosDetalleFragment reads them under this
        // same key and fills its header from the first one.
        b.putParcelableArrayList("PERIODO_CURSOS_DETALLE", cursos);
        fragment.setArguments(b);
        ((MainActivity) getActivity()).replaceFragment(fragment);
    }

    /**
     * Keeps the courses whose three fields all equal the key, in the order of the full list.
     * Example: from (Ing, P1, Y1), (Ing, P2, Y1), (Ing, P1, Y1), the key (Ing, P1, Y1) returns the
     * first and third course.
     */
    private ArrayList<Curso> getCursosPorPeriodo(String carrera, String periodo, String anho) {
        ArrayList<Curso> cursos = new ArrayList<>();

        for (Curso curso: this.mPeriodosCursosArrayList){
            if (    curso.getCarrera().equals(carrera) &&
                    curso.getPeriodoLectivo().equals(periodo) &&
                    curso.getAnhoAcademico().equals(anho)){

                cursos.add(curso);
            }
        }

        return cursos;
    }

    @Override
    public void onRefresh() {
        // A pull without a connection must stop the spinner here, since no task will reach
        // onPeriodosCursosLoaded to do it.
        if (mConnectionDetector.isConnectingToInternet()) {
            new TaskPeriodosCursos(getActivity(), this).execute();
        }
        else {
            // Detener el listado hasta que tenga conexión
            mSwipeRefreshLayout.setRefreshing(false);

            Snackbar.make(mRoot, "No cuenta con conexión a Internet", Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.text_dismiss), mSnackbarClickListener)
                    .show();
        }
    }

    @Override
    public void onPeriodosCursosLoaded(ArrayList<Curso> mPeriodosCursosArrayList) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        bar.setVisibility(View.GONE);

        // A null or empty result leaves the previous list and set unchanged and swaps the list
        // view for the error text.
        if (mPeriodosCursosArrayList != null && mPeriodosCursosArrayList.size() > 0) {
            this.mPeriodosCursosArrayList = mPeriodosCursosArrayList;

            // Obtener un array de PeriodosCursos de los Cursos Obtenidos
            this.periodosLectivosCursos = filtrarArrayListPorPeriodo(mPeriodosCursosArrayList);

            // Mostrar el listado con una lista con no repetidos
            mAdapterPeriodosCursos.setPeriodosCursosHashSet(this.periodosLectivosCursos);
        }
        else {
            listaPeriodosCursos.setVisibility(View.GONE);
            mTextViewError.setVisibility(View.VISIBLE);
        }
    }

    private Set<PeriodosLectivos> filtrarArrayListPorPeriodo(
            ArrayList<Curso> mPeriodosCursosArrayList) {

        // Example: courses (Ing, P1, Y1), (Ing, P1, Y1), (Ing, P2, Y1) give two keys, (Ing, P1,
        // Y1) then (Ing, P2, Y1), because the second course builds a key equal to the first.
        Set<PeriodosLectivos> periodosCursosSet = new LinkedHashSet<>();

        for (Curso curso : mPeriodosCursosArrayList) {

            PeriodosLectivos periodosLectivos = new PeriodosLectivos( curso.getCarrera(),
                                                        curso.getPeriodoLectivo(),
                                                        curso.getAnhoAcademico());
            // check if the item is already in the array
            if (!periodosCursosSet.contains(periodosLectivos)) {
                periodosCursosSet.add(periodosLectivos);
            }
        }
        return periodosCursosSet;
    }

    /**
     * Value key for one distinct period; equals and hashCode both use all three fields, which lets
     * the LinkedHashSet drop repeats. As an inner class, each instance also holds a reference to
     * the enclosing fragment.
     */
    public class PeriodosLectivos {
        String carrera;
        String periodo;
        String anho;

        public PeriodosLectivos(String carrera, String periodo, String anho) {
            this.carrera = carrera;
            this.periodo = periodo;
            this.anho = anho;
        }

        public String getCarrera() {
            return carrera;
        }

        public String getPeriodo() {
            return periodo;
        }

        public String getAnho() {
            return anho;
        }

        @Override
        public boolean equals(Object o) {
            // Si los referencias de los objetos apuntan a la misma dirección
            if(this == o) {
                return true;
            }

            // Uses getClass rather than instanceof, so only objects of exactly this class can
            // compare equal.
            if(o == null || o.getClass() != this.getClass()) {
                return false;
            }

            // Each field pair matches when both are null, both are the same reference, or the
            // strings are equal; one null and one non-null do not match.
            PeriodosLectivos pl = (PeriodosLectivos) o;

            // Comparar objeto a objeto
            return ((this.carrera == pl.carrera ||
                    (this.carrera != null && this.carrera.equals(pl.carrera)))
                    &&
                    (this.periodo == pl.periodo ||
                            (this.periodo != null && this.periodo.equals(pl.periodo)))
                    && (this.anho == pl.anho ||
                            (this.anho != null && this.anho.equals(pl.anho))));
        }

        @Override
        public int hashCode() {
            // Folds the three field hashes as 31 * running value + field hash, counting null as 0,
            // so equal keys get equal hashes; with all three fields null the result is 7 * 31 * 31
            // * 31 = 208537.
            int hash = 7;
            hash = 31 * hash + (null == carrera ? 0 : carrera.hashCode());
            hash = 31 * hash + (null == periodo ? 0 : periodo.hashCode());
            hash = 31 * hash + (null == anho ? 0 : anho.hashCode());
            return hash;
        }
    }

}
