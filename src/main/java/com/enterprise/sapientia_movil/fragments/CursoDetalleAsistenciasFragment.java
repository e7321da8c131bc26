/*
 * Hosts the two attendance pages of a course in a ViewPager with tabs and fills them from two
 * background tasks. On first creation with a course id read from the CURSO argument, it starts
 * both tasks when online, or shows an indefinite Snackbar when offline. Each task reports back
 * through onCursoDetalleAsistenciaLoaded with a type code: 1 for the detailed list and 2 for the
 * list by type. The matching list is then pushed into AsistenciaPagerAdapter, which rebuilds its
 * pages.
 */
package com.enterprise.sapientia_movil.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.callbacks.CursoDetalleAsistenciaListener;
import com.enterprise.sapientia_movil.extras.ConnectionDetector;
import com.enterprise.sapientia_movil.loggin.Show;
import com.enterprise.sapientia_movil.models.Asistencia;
import com.enterprise.sapientia_movil.tasks.TaskCursoDetalleAsistencia;
import com.enterprise.sapientia_movil.tasks.TaskCursoDetalleAsistenciaTipo;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class CursoDetalleAsistenciasFragment extends Fragment
        implements CursoDetalleAsistenciaListener, TabHost.OnTabChangeListener {

    @BindView(R.id.view_pager)
    ViewPager mPager;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.progress_bar_detalle_horario)
    ProgressBar bar;

    // LocalData
    private ArrayList<Asistencia> mAsistenciaArrayList = new ArrayList<>();
    private ArrayList<Asistencia> mAsistenciaTipoArrayList = new ArrayList<>();

    private AsistenciaPagerAdapter mAdapter;
    private Activity activity;
    /**
     * The Snackbar action needs a listener; clicking the action dismisses the Snackbar, and this
     * listener adds nothing to that.
     */
    private View.OnClickListener mSnackbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Caches the first host as an Activity; ConnectionDetector and both tasks receive it, so it
     * must be set before onCreateView runs.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (activity == null) {
            activity = (Activity) context;
        }
    }

    private TabLayout.TabLayoutOnPageChangeListener tabLayoutOnPageChangeListener;

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_curso_detalle_horarios, container, false);
        ButterKnife.bind(this, view);
        ConnectionDetector connectionDetector = new ConnectionDetector(activity);
        String idCurso = getArguments().getString("CURSO");
        // The pager adapter starts with the still-empty lists and uses the child fragment manager,
        // so the page fragments belong to this fragment.
        mAdapter = new AsistenciaPagerAdapter(getChildFragmentManager(), mAsistenciaArrayList,
                mAsistenciaTipoArrayList);
        mPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mPager);
        tabLayoutOnPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(mTabLayout);
        mPager.addOnPageChangeListener(tabLayoutOnPageChangeListener);
        // Loads only on first creation and when a course id is given. After recreation the lists
        // start empty because they are not saved.
        if (savedInstanceState == null && idCurso != null) {
            if (connectionDetector.isConnectingToInternet()) {
                // The bar is shown once for both tasks and hidden by whichever callback arrives
                // first.
                bar.setVisibility(View.VISIBLE);
                new TaskCursoDetalleAsistencia(activity, this, idCurso).execute();
                new TaskCursoDetalleAsistenciaTipo(activity, this, idCurso).execute();
            } else {
                Snackbar.make(mPager, "No cuenta con conexión a Internet", BaseTransientBottomBar.LENGTH_INDEFINITE)
                        .setAction(getString(R.string.text_dismiss), mSnackbarClickListener)
                        .show();
            }
        }
        return view;
    }

    /**
     * Example: the detailed task calls back with type 1 and 5 records. The bar is hidden, the
     * field takes that list, and the pager rebuilds so page 0 shows 5 rows. A null list only logs
     * a message and leaves the previous list shown. Any type other than 1 or 2 only hides the bar.
     */
    @Override
    public void onCursoDetalleAsistenciaLoaded(ArrayList<Asistencia> asistencias,
            int tipoAsistencias) {
        bar.setVisibility(View.GONE);
        // En función del tipo de asistencias que pasa como parámetro , se los
        // agrega a cada lista correspondiente.
        if (tipoAsistencias == 1) {
            if (asistencias != null) {
                mAsistenciaArrayList = asistencias;
                mAdapter.setAsistenciaDetalladaList(mAsistenciaArrayList);
            } else {
                Show.m("No existen asistencias detalladas cargadas para este curso");
            }
        } else if (tipoAsistencias == 2) {
            // The type-2 branch also requires an attached host; without one it falls through to
            // the log message.
            if (asistencias != null && activity != null) {
                mAsistenciaTipoArrayList = asistencias;
                mAdapter.setAsistenciaTipoList(mAsistenciaTipoArrayList);
            } else {
                Show.m("No existen asistencias por tipo cargadas para este curso");
            }
        }
    }

    /**
     * Shows the progress bar on a tab change; in this class only a task callback hides it again.
     */
    @Override
    public void onTabChanged(String tabId) {
        bar.setVisibility(View.VISIBLE);
    }

}
