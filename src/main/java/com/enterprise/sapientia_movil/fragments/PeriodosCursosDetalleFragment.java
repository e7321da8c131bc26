/*
 * Shows the courses of one carrera, period and year, received from PeriodosCursosFragment as a
 * Parcelable Curso list under "PERIODO_CURSOS_DETALLE" in the arguments. onCreateView fills the
 * header views and the action bar subtitle from the first course and gives the list to
 * AdapterPeriodoCursosDetalle. onSaveInstanceState copies the argument list into the state Bundle,
 * so a recreated view reads it back under the same key. Tapping a course sends that single Curso
 * to a new CursoDetalleFragment through MainActivity.
 */
package com.enterprise.sapientia_movil.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.activities.MainActivity;
import com.enterprise.sapientia_movil.adapters.AdapterPeriodoCursosDetalle;
import com.enterprise.sapientia_movil.callbacks.CustomClickListener;
import com.enterprise.sapientia_movil.models.Curso;

import java.util.ArrayList;

public class PeriodosCursosDetalleFragment extends Fragment implements
                                                                CustomClickListener{

    private RecyclerView listaPeriodoCursos;
    private AdapterPeriodoCursosDetalle mAdapterPeriodoCursos;
    /**
     * Replaced in onCreateView by the argument list or the saved one, so the empty initial value
     * lasts only until then.
     */
    private ArrayList<Curso> mPeriodoCursosArrayList        = new ArrayList<>();

    private TextView nombreCarreraView;
    private TextView periodoCarreraView;
    private TextView anhoCarreraView;
    private TextView mTextErrorView;

    private String carrera;
    private String periodo;
    private String anho;

    public PeriodosCursosDetalleFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        View view = inflater.inflate(R.layout.fragment_periodo_cursos_lista, container, false);

        nombreCarreraView               = view.findViewById(R.id.nombre_carrera);
        periodoCarreraView              = view.findViewById(R.id.periodo_carrera);
        anhoCarreraView                 = view.findViewById(R.id.anho_carrera);
        mTextErrorView                  = view.findViewById(R.id.textVolleyError);

        Bundle bundle                   = getArguments();
        // Every course in this list shares the same carrera, period and year, because
        // PeriodosCursosFragment filters on all three before passing it; that is why item 0 alone
        // can fill the header.
        mPeriodoCursosArrayList         = bundle.getParcelableArrayList("PERIODO_CURSOS_DETALLE");

        // Asignar el nombre de carrera, periodo y anho de la lista de PERIODOCURSOS
        if (mPeriodoCursosArrayList != null && !mPeriodoCursosArrayList.isEmpty()) {
            carrera = mPeriodoCursosArrayList.get(0).getCarrera();
            periodo = mPeriodoCursosArrayList.get(0).getPeriodoLectivo();
            anho    = mPeriodoCursosArrayList.get(0).getAnhoAcademico();

            nombreCarreraView.setText(carrera);
            periodoCarreraView.setText(periodo);
            anhoCarreraView.setText(anho);
        }

        if (actionBar != null){
            actionBar.setTitle("Cursos");
            // Concatenating with "" turns a null carrera, as left by an empty list, into the text
            // "null" instead of passing null.
            actionBar.setSubtitle(carrera+"");
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true );
        }

        listaPeriodoCursos = view.findViewById(R.id.lista_periodo_cursos);
        listaPeriodoCursos.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapterPeriodoCursos   = new AdapterPeriodoCursosDetalle(getActivity(), this);
        listaPeriodoCursos.setAdapter(mAdapterPeriodoCursos);

        // onSaveInstanceState writes the list under "PERIODO_CURSOS_DETALLE" for recreation.
        if (savedInstanceState != null) {
            // Replaces the argument list with the saved copy; the header texts above were already
            // set from the arguments.
            this.mPeriodoCursosArrayList = savedInstanceState.getParcelableArrayList("PERIODO_CURSOS_DETALLE");
        }
        else {
            // The empty-list warning appears only on a first creation; a recreated fragment shows
            // no toast even when its list is empty.
            if (this.mPeriodoCursosArrayList.isEmpty()){
                Toast.makeText(getActivity(), "El listado de cursos esta vacío", Toast.LENGTH_SHORT).show();
            }
        }

        // The adapter receives whichever list was chosen above, and item clicks index that same
        // list.
        mAdapterPeriodoCursos.setPeriodoCursosArrayList(this.mPeriodoCursosArrayList);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved from the arguments: an instance restored off screen (on the back stack) has not
        // made its view, so its field still holds an empty list.
        outState.putParcelableArrayList("PERIODO_CURSOS_DETALLE", getArguments().getParcelableArrayList("PERIODO_CURSOS_DETALLE"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Pops the most recent entry from the host activity's fragment back stack.
     */
    public void onBackPressed() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onItemClickListener(View view, int position) {
        // Obtener curso seleccionado
        Curso curso = this.mPeriodoCursosArrayList.get(position);

        // position indexes mPeriodoCursosArrayList, the list last given to the adapter; only the
        // selected Curso goes on, under "CURSO".
        Fragment fragment   = new CursoDetalleFragment();
        Bundle b            = new Bundle();
        b.putParcelable("CURSO", curso);
        fragment.setArguments(b);
        ((MainActivity) getActivity()).replaceFragment(fragment);
    }

}
