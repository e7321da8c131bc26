/*
 * Shows one list of attendance records in a RecyclerView, and the list arrives through the
 * fragment's arguments. newInstance stores the list under a fixed key. onCreateView inflates the
 * view, wires the adapter, then reads the list back and hands it over. The fragment must therefore
 * be built through newInstance rather than the bare constructor.
 */
package com.enterprise.sapientia_movil.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.adapters.AdapterAsistenciaDetallada;
import com.enterprise.sapientia_movil.models.Asistencia;

import java.util.ArrayList;

public class AsistenciaDetalladaFragment extends Fragment {

    private RecyclerView listaAsistenciasDetalladas;
    private ArrayList<Asistencia> mAsistenciaArrayList = new ArrayList<>();
    private AdapterAsistenciaDetallada mAdapterAsistenciaDetallada;

    private Activity activity;

    /**
     * Keeps only the first host it is attached to, and the cast requires the host context to be an
     * Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (activity == null) {
            activity = (Activity) context;
        }
    }

    /**
     * The list goes into the argument Bundle as parcelables, so it is restored along with the
     * fragment when the system recreates it.
     */
    public static AsistenciaDetalladaFragment newInstance(
            ArrayList<Asistencia> asistenciaDetalladaArray) {

        AsistenciaDetalladaFragment adf = new AsistenciaDetalladaFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("ASISTENCIA_DETALLADA", asistenciaDetalladaArray);
        adf.setArguments(arguments);

        return adf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_asistencia_detallado, container, false);
        listaAsistenciasDetalladas = view.findViewById(R.id.asistencia_detallada_recycler);
        listaAsistenciasDetalladas.setLayoutManager(new LinearLayoutManager(activity));
        mAdapterAsistenciaDetallada = new AdapterAsistenciaDetallada(activity);
        listaAsistenciasDetalladas.setAdapter(mAdapterAsistenciaDetallada);
        // Replaces the empty initial list with the one stored by newInstance; getArguments() is
        // dereferenced directly, so arguments must have been set.
        mAsistenciaArrayList = getArguments().getParcelableArrayList("ASISTENCIA_DETALLADA");
        mAdapterAsistenciaDetallada.setAsistenciaDetalladaList(mAsistenciaArrayList);
        return view;
    }
}
