/*
 * Fetches the student's averages per career with TaskPromedios and either lists the career names
 * or goes straight to PromediosFragment. With two or more careers, tapping a name opens the
 * matching Promedio. With exactly one career, that Promedio opens without showing a list. Either
 * way the chosen Promedio travels under "PROMEDIOS" and the career count under
 * "CANTIDAD_CARRERAS", through MainActivity.replaceFragment.
 */
package com.enterprise.sapientia_movil.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.activities.MainActivity;
import com.enterprise.sapientia_movil.callbacks.PromedioListener;
import com.enterprise.sapientia_movil.extras.ConnectionDetector;
import com.enterprise.sapientia_movil.models.Promedio;
import com.enterprise.sapientia_movil.tasks.TaskPromedios;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class PromedioCarrerasFragment extends Fragment implements PromedioListener,  AdapterView.OnItemClickListener {

    private ListView listaCarreras;
    private ArrayList<Promedio> promedioArrayList;
    /**
     * Names in the same order as promedioArrayList, so index i of both refers to the same career.
     */
    private ArrayList<String> carreras;

    private ConnectionDetector mConnectionDetector;
    private RelativeLayout mRoot;
    private ProgressBar progressBar;

    /**
     * Declared but not assigned anywhere in this class.
     */
    private Tracker mTracker;

    private View.OnClickListener mSnackbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * Both lists start empty so the fields are non-null before the first load.
     */
    public PromedioCarrerasFragment() {
        promedioArrayList = new ArrayList<>();
        carreras = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promedio_carreras, container, false);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        androidx.appcompat.app.ActionBar mActionBar = activity.getSupportActionBar();
        mActionBar.setTitle("Carreras");
        mActionBar.setSubtitle("Lista de carreras inscriptas");

        mConnectionDetector = new ConnectionDetector(getActivity());

        progressBar = view.findViewById(R.id.progress_bar);

        mRoot = view.findViewById(R.id.root_fragment_pormedio_carreras);

        listaCarreras = view.findViewById(R.id.lista_carreras);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetching waits until onCreateView has bound the progress bar and root view.
        getPromedios();
    }

    private void getPromedios() {
        if (mConnectionDetector.isConnectingToInternet()) {
            progressBar.setVisibility(View.VISIBLE);
            new TaskPromedios(getActivity(), this).execute();
        } else {
            // The progress bar is left untouched here, and no task runs until the fragment's view
            // is created again.
            Snackbar.make(mRoot, "No cuenta con conexión a Internet", Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.text_dismiss), mSnackbarClickListener)
                    .show();
        }
    }

    @Override
    public void onPromediosLoaded(ArrayList<Promedio> arrayList) {
        progressBar.setVisibility(View.GONE);
        promedioArrayList = arrayList;
        // Rebuilt on each load, so a second load replaces the names instead of appending
        // duplicates.
        carreras = new ArrayList<>();

        //Añado los nombres de las carreras para mostrarlas en el listado
        for (Promedio promedio : arrayList) {
            carreras.add(promedio.getNombreCarrera());
        }

        // Lists only when there are two or more careers and the fragment is still attached (the
        // adapter needs its context); zero careers leave the list empty with no message.
        if (carreras != null && carreras.size() > 1 && getActivity() != null) {

            // ArrayAdapter with only a layout id needs that layout's root to be a TextView, which
            // it fills with each name.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                    R.layout.list_item_carreras_promedio, carreras);

            listaCarreras.setAdapter(adapter);

            listaCarreras.setOnItemClickListener(this);
        } else if (carreras.size() == 1) {
            //Si es una sola carrera entonces pasar a la lista de materias del mismo
            Promedio promedio = promedioArrayList.get(0);

            PromediosFragment promediosFragment = new PromediosFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("PROMEDIOS", promedio);
            bundle.putInt("CANTIDAD_CARRERAS", 1);
            promediosFragment.setArguments(bundle);

            // The result can arrive after the fragment is detached; then the replacement is
            // skipped.
            if (getActivity() != null) {
                ((MainActivity) getActivity()).replaceFragment(promediosFragment);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (promedioArrayList != null && promedioArrayList.size() > 0) {
            // The tapped row position maps directly to promedioArrayList because carreras was
            // built from it in order.
            Promedio promedio = promedioArrayList.get(position);

            PromediosFragment promediosFragment = new PromediosFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("PROMEDIOS", promedio);
            // Passes the real count, e.g. 3 for three careers, unlike the single-career path,
            // which always sends 1.
            bundle.putInt("CANTIDAD_CARRERAS", promedioArrayList.size());
            promediosFragment.setArguments(bundle);

            ((MainActivity) getActivity()).replaceFragment(promediosFragment);
        } else {
            Log.e("Promedios Fragment", "ArrayList de promedios null o vacio. Imposible hacer click");
        }
    }
}
