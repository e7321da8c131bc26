/*
 * Shows the subjects of one study plan, received as the "PLAN_ESTUDIO" parcelable argument, and
 * loads its subjects, correlatives and titles with three background tasks keyed by the plan id.
 * Each task reports back through its own callback on this fragment, which keeps the result in a
 * field and copies it into the shared PlanEstudio object. Tapping a subject reads that subject's
 * correlatives from the PlanEstudio and opens them in a CorrelatividadesFragment dialog. The
 * activity's floating button opens the titles in a TitulosFragment dialog, and it is shown only
 * once titles exist and hidden on pause.
 */
package com.enterprise.sapientia_movil.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.adapters.AdapterPlanEstudioAsignaturas;
import com.enterprise.sapientia_movil.callbacks.CustomClickListener;
import com.enterprise.sapientia_movil.callbacks.PlanEstudioAsignaturaListener;
import com.enterprise.sapientia_movil.callbacks.PlanEstudioCorrelatividadesListener;
import com.enterprise.sapientia_movil.callbacks.PlanEstudioTituloListener;
import com.enterprise.sapientia_movil.extras.DividerDecoration;
import com.enterprise.sapientia_movil.loggin.Show;
import com.enterprise.sapientia_movil.models.PlanEstudio;
import com.enterprise.sapientia_movil.models.PlanEstudioAsignatura;
import com.enterprise.sapientia_movil.models.PlanEstudioCorrelatividades;
import com.enterprise.sapientia_movil.models.PlanEstudioTitulo;
import com.enterprise.sapientia_movil.tasks.TaskPlanEstudioAsignaturas;
import com.enterprise.sapientia_movil.tasks.TaskPlanEstudioCorrelatividades;
import com.enterprise.sapientia_movil.tasks.TaskPlanEstudioTitulo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;

public class PlanEstudioAsignaturaFragment extends Fragment implements PlanEstudioAsignaturaListener, PlanEstudioCorrelatividadesListener,
        PlanEstudioTituloListener, SwipeRefreshLayout.OnRefreshListener, CustomClickListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView listaAsignaturas;
    private AdapterPlanEstudioAsignaturas adapterPlanEstudioAsignaturas;
    private String planEstudioId = "";
    private LinearLayout emptyInformation;
    private ArrayList<PlanEstudioAsignatura> asignaturaArrayList = new ArrayList<>();
    private ArrayList<PlanEstudioCorrelatividades> correlatividadesArrayList = new ArrayList<>();
    private ArrayList<PlanEstudioCorrelatividades> paraRendir = new ArrayList<>();
    private ArrayList<PlanEstudioCorrelatividades> paraCursar = new ArrayList<>();
    /**
     * Holds every list loaded here; onItemClickListener reads correlatives from it rather than
     * from correlatividadesArrayList.
     */
    private PlanEstudio planEstudio;
    private ArrayList<PlanEstudioTitulo> titulosArrayList = new ArrayList<>();

    private TextView mTextError;
    private ProgressBar bar;
    private FloatingActionButton mFab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_estudio_asignaturas, container, false);
        
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.getSupportActionBar();
        activity.getSupportActionBar().setTitle("Asignaturas");
        activity.getSupportActionBar().setSubtitle("");

        // Requires a "PLAN_ESTUDIO" argument; PlanesFragment.onItemClickListener sets it under
        // this same key.
        planEstudio = getArguments().getParcelable("PLAN_ESTUDIO");
        planEstudioId = planEstudio.getPlan_de_estudio_id();

        mTextError = view.findViewById(R.id.textVolleyError);
        bar = view.findViewById(R.id.progress_bar);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_asignaturas);
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh stays off until setSwipeToRefreshEnabled(true) is called.
        mSwipeRefreshLayout.setEnabled(false);
        listaAsignaturas = view.findViewById(R.id.lista_asignaturas);
        listaAsignaturas.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyInformation = view.findViewById(R.id.llEmpty_asignaturas);
        adapterPlanEstudioAsignaturas = new AdapterPlanEstudioAsignaturas(getActivity(), this);
        listaAsignaturas.setAdapter(adapterPlanEstudioAsignaturas);

        // The decoration takes the adapter itself, so the adapter must also supply the section
        // headers; it is added before the divider decoration.
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(adapterPlanEstudioAsignaturas);
        listaAsignaturas.addItemDecoration(headersDecoration);

        RecyclerView.ItemDecoration itemDecoration = new DividerDecoration(getActivity());
        listaAsignaturas.addItemDecoration(itemDecoration);
        
        // The button belongs to the activity layout, so this fragment replaces its icon and click
        // listener, and onPause hides it again.
        mFab = getActivity().findViewById(R.id.fab);
        mFab.setImageResource(R.drawable.titulo);
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getFragmentManager();
                TitulosFragment dialog = new TitulosFragment();
                Bundle bundle = new Bundle();
                // The list is read at click time, so a tap before the titles arrive passes the
                // initial empty list.
                bundle.putParcelableArrayList("PLAN_ESTUDIO_TITULOS", titulosArrayList);

                dialog.setArguments(bundle);
                // getFragmentManager() returns null once the fragment is detached; then no dialog
                // is shown.
                if (fragmentManager != null){
                    dialog.show(fragmentManager, "TituloFragment");
                }
            }
        });

        // Loads whenever no subjects are held yet, also after a state restore (e.g. a rotation),
        // whose new instance starts empty; with subjects already held, nothing is fetched again.
        if (asignaturaArrayList.isEmpty()) {
            bar.setVisibility(View.VISIBLE);
            // Each task reports to its matching callback below; the three results are handled
            // independently.
            new TaskPlanEstudioAsignaturas(getActivity(), this, planEstudioId).execute();
            new TaskPlanEstudioCorrelatividades(getActivity(), this, planEstudioId).execute();
            new TaskPlanEstudioTitulo(getActivity(), this, planEstudioId).execute();
        }

        // Binds the list held now, which is empty on a first creation, until
        // onPlanEstudioAsignaturaLoaded supplies data.
        adapterPlanEstudioAsignaturas.setAsignaturaArrayList(asignaturaArrayList);

        return view;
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

        // Hides the shared button so it does not stay on screen for whichever fragment comes next.
        mFab.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows the button again only when at least one title is held.
        if (titulosArrayList != null && titulosArrayList.size() > 0) {
            mFab.setVisibility(View.VISIBLE);
        }
    }

    public void setSwipeToRefreshEnabled(boolean enabled) {
        Show.m("setSwipeToRefreshEnabled: " + enabled);
        mSwipeRefreshLayout.setEnabled(enabled);
    }

    @Override
    public void onRefresh() {
        // Re-fetches only the subjects; the correlatives and titles keep the values from the first
        // load.
        new TaskPlanEstudioAsignaturas(getActivity(), this, planEstudioId).execute();
    }

    @Override
    public void onPlanEstudioAsignaturaLoaded(ArrayList<PlanEstudioAsignatura> arrayList) {

        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);

        // A null result keeps the previous list, but the progress bar is hidden in either case.
        if (arrayList != null) {
            asignaturaArrayList = arrayList;
            adapterPlanEstudioAsignaturas.setAsignaturaArrayList(arrayList);
            planEstudio.setAsignaturaList(arrayList);
        }

        bar.setVisibility(View.GONE);
    }

    @Override
    public void onItemClickListener(View view, int position) {
        // The position indexes asignaturaArrayList, which is the same list handed to the adapter,
        // so positions match the rows.
        PlanEstudioAsignatura asignatura = asignaturaArrayList.get(position);

        // Correlatives may not have arrived yet; until they do, a tap only logs.
        if (asignatura != null && planEstudio.getCorrelatividadesList() != null) {

            String asignaturaId = asignatura.getAsignatura_id();
            // Both lists are filtered by the tapped subject's id and overwrite the previous tap's
            // lists.
            paraRendir = planEstudio.getCorrelatividadesParaRendirList(asignaturaId);
            paraCursar = planEstudio.getCorrelatividadesParaCursarList(asignaturaId);

            FragmentManager fragmentManager = getFragmentManager();
            CorrelatividadesFragment dialog = new CorrelatividadesFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("PLAN_ESTUDIO_CORRELATIVIDADES_PARA_RENDIR", paraRendir);
            bundle.putParcelableArrayList("PLAN_ESTUDIO_CORRELATIVIDADES_PARA_CURSAR", paraCursar);

            dialog.setArguments(bundle);
            dialog.show(fragmentManager, "Dialogo Correlatividades");
        } else {
            Show.m("Correlativas es null o asignatura es null");
            Show.m("Asignatura: " + asignatura);
            Show.m("Long correlatividades");
        }
    }

    @Override
    public void onPlanEstudioCorrelatividadesLoaded(ArrayList<PlanEstudioCorrelatividades> arrayList) {
        // The field takes a null result too, while planEstudio keeps its earlier list in that
        // case.
        correlatividadesArrayList = arrayList;
        if (arrayList != null) {
            planEstudio.setCorrelatividadesList(arrayList);
        }
    }

    @Override
    public void onPlanEstudioTituloLoaded(ArrayList<PlanEstudioTitulo> arrayList) {
        titulosArrayList = arrayList;

        // The button is shown for any non-null result, even an empty one, whereas onResume
        // requires at least one title.
        if (arrayList != null) {
            planEstudio.setTitulosList(arrayList);
            mFab.setVisibility(View.VISIBLE);
        }
    }
}
