/*
 * Dialog that shows two PlanEstudioCorrelatividades lists read from its arguments, paraRendir and
 * paraCursar. When both are present and at least one has items, they are merged into juntos with
 * the paraRendir entries first. The merged list is shown in a RecyclerView with sticky headers and
 * dividers. Otherwise the list is hidden and the sin_correlativas view is shown instead.
 */
package com.enterprise.sapientia_movil.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.adapters.AdapterCorrelatividades;
import com.enterprise.sapientia_movil.extras.DividerDecoration;
import com.enterprise.sapientia_movil.models.PlanEstudioCorrelatividades;
import com.google.android.gms.analytics.Tracker;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;

public class CorrelatividadesFragment extends DialogFragment {
    private Tracker mTracker;
    private ArrayList<PlanEstudioCorrelatividades> paraRendir = new ArrayList<>();
    private ArrayList<PlanEstudioCorrelatividades> paraCursar = new ArrayList<>();
    private ArrayList<PlanEstudioCorrelatividades> juntos = new ArrayList<>();
    private RecyclerView listaCorrelatividades;
    private TextView sinCorrelativasView;
    private AdapterCorrelatividades adapterCorrelatividades;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Hide Title Bar
        View rootView = inflater.inflate(R.layout.fragment_correlatividades, container, false);
        // The title feature must be requested before the dialog's content view is set, which
        // DialogFragment does only after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        // A missing key gives null here, which routes to the empty-message branch below rather
        // than failing; getArguments() itself must not be null.
        paraRendir = getArguments().getParcelableArrayList("PLAN_ESTUDIO_CORRELATIVIDADES_PARA_RENDIR");
        paraCursar = getArguments().getParcelableArrayList("PLAN_ESTUDIO_CORRELATIVIDADES_PARA_CURSAR");

        listaCorrelatividades = rootView.findViewById(R.id.lista_correlatividades);
        sinCorrelativasView = rootView.findViewById(R.id.sin_correlativas);

        // Both lists must be non-null and at least one must be non-empty. Example: paraRendir with
        // 2 items and paraCursar empty shows the list with 2 rows. A null paraRendir shows the
        // message even if paraCursar has items.
        if (paraRendir != null && paraCursar != null &&
                (paraRendir.size() > 0 || paraCursar.size() > 0)) {
            listaCorrelatividades.setVisibility(View.VISIBLE);
            sinCorrelativasView.setVisibility(View.GONE);

            if (paraRendir.size() > 0) {
                juntos.addAll(paraRendir);
            }
            if (paraCursar.size() > 0) {
                juntos.addAll(paraCursar);
            }
            // The sticky header decoration reads its header data from this same adapter, so it is
            // built after the adapter and attached to the same RecyclerView.
            adapterCorrelatividades = new AdapterCorrelatividades(getActivity());
            listaCorrelatividades.setAdapter(adapterCorrelatividades);
            StickyRecyclerHeadersDecoration headersDecor = new
                    StickyRecyclerHeadersDecoration(adapterCorrelatividades);
            listaCorrelatividades.addItemDecoration(headersDecor);
            listaCorrelatividades.setLayoutManager(new LinearLayoutManager(getActivity()));
            listaCorrelatividades.addItemDecoration(new DividerDecoration(getActivity()));
            adapterCorrelatividades.setCorrelatividadesArrayListList(juntos);

        } else {
            listaCorrelatividades.setVisibility(View.GONE);
            sinCorrelativasView.setVisibility(View.VISIBLE);
        }
        return rootView;
    }
}
