/*
 * Lists the study plans, fetched by TaskPlanes only when the connection detector reports
 * connectivity, and otherwise shows an indefinite snackbar. The fetch starts in onActivityCreated,
 * after onCreateView has bound every view it touches. Results arrive in onPlanEstudioLoaded, which
 * feeds both the held list and the adapter. Tapping a plan hands that PlanEstudio under
 * "PLAN_ESTUDIO" to a new PlanEstudioAsignaturaFragment through MainActivity.replaceFragment.
 */
package com.enterprise.sapientia_movil.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.activities.MainActivity;
import com.enterprise.sapientia_movil.adapters.AdapterPlanes;
import com.enterprise.sapientia_movil.callbacks.CustomClickListener;
import com.enterprise.sapientia_movil.callbacks.PlanEstudioListener;
import com.enterprise.sapientia_movil.extras.ConnectionDetector;
import com.enterprise.sapientia_movil.loggin.Show;
import com.enterprise.sapientia_movil.models.PlanEstudio;
import com.enterprise.sapientia_movil.tasks.TaskPlanes;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class PlanesFragment extends Fragment implements PlanEstudioListener, SwipeRefreshLayout.OnRefreshListener, CustomClickListener {
    
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView listaPlanes;
    private AdapterPlanes adapterPlanes;
    /**
     * The same list the adapter displays; onItemClickListener relies on this to map row positions
     * to plans.
     */
    private ArrayList<PlanEstudio> planEstudiosArrayList;

    private ConnectionDetector mConnectionDetector;
    private LinearLayout emptyInformationView;
    private TextView mTextErrorView;
    private RelativeLayout mRoot;
    private ProgressBar progressBar;

    private Tracker mTracker;

    /**
     * The action does nothing extra; tapping a snackbar action dismisses the snackbar, so it
     * serves as a close button.
     */
    private View.OnClickListener mSnackbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Starting with an empty list lets onCreateView hand the adapter a non-null list before
     * anything loads.
     */
    public PlanesFragment() {
        planEstudiosArrayList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_planes, container, false);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        androidx.appcompat.app.ActionBar mActionBar = activity.getSupportActionBar();
        mActionBar.setTitle("Planes");
        mActionBar.setSubtitle("");

        mConnectionDetector = new ConnectionDetector(getActivity());

        mTextErrorView = view.findViewById(R.id.text_volley_error);

        progressBar = view.findViewById(R.id.progress_bar);

        mRoot = view.findViewById(R.id.root_fragment_planes);

        mSwipeRefreshLayout = view.findViewById(R.id.swipe_planes);
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setEnabled(false);

        listaPlanes = view.findViewById(R.id.lista_planes);
        listaPlanes.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyInformationView = view.findViewById(R.id.llEmptyPlanes);
        adapterPlanes = new AdapterPlanes(getActivity(), this);
        listaPlanes.setAdapter(adapterPlanes);

        // On a recreated view, the list held from an earlier load is shown at once while getPlanes
        // fetches again.
        adapterPlanes.setPlanEstudioArrayList(planEstudiosArrayList);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs each time the view is created, so returning to this fragment triggers a fresh
        // fetch.
        getPlanes();
    }

    private void getPlanes() {
        if (mConnectionDetector.isConnectingToInternet()) {
            progressBar.setVisibility(View.VISIBLE);
            new TaskPlanes(getActivity(), this).execute();
        } else {
            // No task will run, so the bar is hidden here and the snackbar stays until its action
            // is tapped.
            progressBar.setVisibility(View.GONE);
            Snackbar.make(mRoot, "No cuenta con conexión a Internet", Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.text_dismiss), mSnackbarClickListener)
                    .show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hides the bar so a fetch still running does not leave a spinner showing on return.
        progressBar.setVisibility(View.GONE);

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(false);
            mSwipeRefreshLayout.destroyDrawingCache();
            mSwipeRefreshLayout.clearAnimation();
        }
    }

    public void setSwipeToRefreshEnabled(boolean enabled) {
        Show.m("setSwipeToRefreshEnabled: " + enabled);
        mSwipeRefreshLayout.setEnabled(enabled);
    }

    @Override
    public void onRefresh() {

        if (mConnectionDetector.isConnectingToInternet()) {
            new TaskPlanes(getActivity(), this).execute();
        } else {
            // No task runs, so the refresh spinner has to be stopped here.
            mSwipeRefreshLayout.setRefreshing(false);
            Snackbar.make(mRoot, "No cuenta con conexión a Internet", Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.text_dismiss), mSnackbarClickListener)
                    .show();
        }
    }

    @Override
    public void onPlanEstudioLoaded(ArrayList<PlanEstudio> arrayList) {

        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);

        progressBar.setVisibility(View.GONE);

        // A null result keeps the previously shown plans and only logs.
        if (arrayList != null) {
            planEstudiosArrayList = arrayList;
            adapterPlanes.setPlanEstudioArrayList(arrayList);
        } else {
            Log.e("Planes", "Error al obtener planes de estudio");
        }
    }

    @Override
    public void onItemClickListener(View view, int position) {
        if (planEstudiosArrayList != null && planEstudiosArrayList.size() > 0) {

            // Position comes from the adapter, which was given this same list.
            PlanEstudio planEstudio = planEstudiosArrayList.get(position);

            PlanEstudioAsignaturaFragment asignaturaFragment = new PlanEstudioAsignaturaFragment();
            Bundle bundle = new Bundle();
            // The key must match the one PlanEstudioAsignaturaFragment reads in onCreateView.
            bundle.putParcelable("PLAN_ESTUDIO", planEstudio);
            asignaturaFragment.setArguments(bundle);

            ((MainActivity) getActivity()).replaceFragment(asignaturaFragment);
        } else {
            Log.e("Planes Fragment", "ArrayList de planes null o vacio. Imposible hacer click");
        }
    }
}
