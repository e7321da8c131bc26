/*
 * Shows the titles of a study plan in a dialog. The dialog has no title bar and closes on a touch
 * outside it. The PlanEstudioTitulo list from the "PLAN_ESTUDIO_TITULOS" argument goes to an
 * AdapterTitulos in a vertical RecyclerView.
 */
package com.enterprise.sapientia_movil.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.adapters.AdapterTitulos;
import com.enterprise.sapientia_movil.models.PlanEstudioTitulo;

import java.util.ArrayList;

public class TitulosFragment extends DialogFragment {

    private RecyclerView listaTitulos;
    private ArrayList<PlanEstudioTitulo> tituloArrayList = new ArrayList<>();
    private AdapterTitulos adapterTitulos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_titulos, container, false);

        // The no-title feature has to be requested before the dialog window gets its content,
        // which is why it happens here in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        // Replaces the field's initial empty list with the argument list, which is null if the key
        // is absent.
        tituloArrayList = getArguments().getParcelableArrayList("PLAN_ESTUDIO_TITULOS");

        listaTitulos = view.findViewById(R.id.lista_titulos);
        listaTitulos.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapterTitulos = new AdapterTitulos(getActivity());
        adapterTitulos.setTitulosArrayListList(tituloArrayList);
        listaTitulos.setAdapter(adapterTitulos);

        return view;
    }


}
