/*
 * Shows attendance records grouped by type in a RecyclerView. newInstance packs the list into the
 * arguments under its own key. onCreateView inflates the layout, wires an AdapterAsistenciaPorTipo
 * to the recycler and passes it the list read back from the arguments.
 */
package com.enterprise.sapientia_movil.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.adapters.AdapterAsistenciaPorTipo;
import com.enterprise.sapientia_movil.models.Asistencia;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class AsistenciaDetalladaTipoFragment extends Fragment {

    private RecyclerView listaAsistenciasPorTipo;
    private ArrayList<Asistencia> mAsistenciaArrayList = new ArrayList<>();
    private AdapterAsistenciaPorTipo mAdapterAsistenciaPorTipo;
    private Tracker mTracker;

    public static AsistenciaDetalladaTipoFragment newInstance(
            ArrayList<Asistencia> asistenciaPorTipoArray) {
        // Packing the list as parcelables in the arguments lets it be restored when the fragment
        // is recreated.
        AsistenciaDetalladaTipoFragment adtf = new AsistenciaDetalladaTipoFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("ASISTENCIA_POR_TIPO", asistenciaPorTipoArray);
        adtf.setArguments(arguments);
        return adtf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Reuses the same layout and recycler id as the detailed list; only the adapter and the
        // argument key differ.
        View view = inflater.inflate(R.layout.fragment_asistencia_detallado, container, false);

        listaAsistenciasPorTipo = view.findViewById(R.id.asistencia_detallada_recycler);
        listaAsistenciasPorTipo.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapterAsistenciaPorTipo = new AdapterAsistenciaPorTipo(getActivity());
        listaAsistenciasPorTipo.setAdapter(mAdapterAsistenciaPorTipo);
        // The key must match the one written in newInstance; a different key makes
        // getParcelableArrayList return null, and that null is what reaches the adapter.
        mAsistenciaArrayList = getArguments().getParcelableArrayList("ASISTENCIA_POR_TIPO");
        mAdapterAsistenciaPorTipo.setAsistenciaTipoList(mAsistenciaArrayList);
        return view;
    }

}
