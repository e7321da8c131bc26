/*
 * Shows one course, read from the "CURSO" argument, as a list of evaluations and a bar chart of
 * attendance percentage per class type, with an optional line for the required percentage.
 * onCreateView binds the views, sets the action bar title and starts three background tasks keyed
 * by the course id. Each task reports back through one of this fragment's listener methods. The
 * attendance result hides the progress bar and builds the chart. The schedule result is only
 * printed. Tapping a bar opens an attendance fragment for the same course through MainActivity.
 */
package com.enterprise.sapientia_movil.fragments;

import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.activities.MainActivity;
import com.enterprise.sapientia_movil.adapters.AdapterCursoDetalleEvaluaciones;
import com.enterprise.sapientia_movil.callbacks.CursoDetalleAsistenciaListener;
import com.enterprise.sapientia_movil.callbacks.CursoDetalleEvaluacionesListener;
import com.enterprise.sapientia_movil.callbacks.CursoDetalleHorariosListener;
import com.enterprise.sapientia_movil.extras.ConnectionDetector;
import com.enterprise.sapientia_movil.loggin.Show;
import com.enterprise.sapientia_movil.models.Asistencia;
import com.enterprise.sapientia_movil.models.Curso;
import com.enterprise.sapientia_movil.models.Evaluacion;
import com.enterprise.sapientia_movil.models.Horario;
import com.enterprise.sapientia_movil.tasks.TaskCursoDetalleAsistenciaTipo;
import com.enterprise.sapientia_movil.tasks.TaskCursoDetalleEvaluaciones;
import com.enterprise.sapientia_movil.tasks.TaskCursoDetalleHorarios;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;

public class CursoDetalleFragment extends Fragment implements
        CursoDetalleEvaluacionesListener,
        CursoDetalleHorariosListener,
        CursoDetalleAsistenciaListener,
        OnChartValueSelectedListener {

    /**
     * Empty list given to the adapter when the view is created, shown until the loaded evaluations
     * replace it.
     */
    private ArrayList<Evaluacion> mEvaluacionesArrayList;
    private ArrayList<Asistencia> mAsistenciaTipoArrayList;

    /**
     * Starts empty and is set from the course in onCreateView, where it may become null; a null id
     * skips the three loads and blocks navigation from the chart.
     */
    private String idCurso;

    private AdapterCursoDetalleEvaluaciones mAdapterCursoDetalleEvaluaciones;

    private RecyclerView listaEvaluaciones;

    private ConnectionDetector mConnectionDetector;

    private BarChart mChart;

    private Curso cursoElegido;

    private ProgressBar bar;

    /**
     * Required attendance percentage taken from the course; 0 means none, and then no limit line
     * is drawn.
     */
    private float porcentajeRequerido;

    private LinearLayout mRoot;

    public CursoDetalleFragment() {
        // Required empty public constructor
        mEvaluacionesArrayList = new ArrayList<Evaluacion>();
        mAsistenciaTipoArrayList = new ArrayList<Asistencia>();
        idCurso = "";
        porcentajeRequerido = 0.0f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) getActivity();

        View v = inflater.inflate(R.layout.fragment_curso_detalle, container, false);

        mConnectionDetector = new ConnectionDetector(getActivity());

        mRoot = v.findViewById(R.id.root_fragment_curso_detalle_asistencia);

        bar = v.findViewById(R.id.progress_bar);

        mChart = v.findViewById(R.id.chart1);


        listaEvaluaciones = v.findViewById(R.id.lista_evaluaciones);

        listaEvaluaciones.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapterCursoDetalleEvaluaciones = new AdapterCursoDetalleEvaluaciones(getActivity());

        listaEvaluaciones.setAdapter(mAdapterCursoDetalleEvaluaciones);

        // Obtenemos el curso elegido por el usuario por argumentos
        cursoElegido = getArguments().getParcelable("CURSO");

        Show.m("Porcentaje requerido: " + cursoElegido.getPorcentajeRequerido());

        // A null or empty string leaves the default 0. A value such as "75" becomes 75.0f. A
        // non-numeric string makes parseFloat throw NumberFormatException.
        if (cursoElegido.getPorcentajeRequerido() != null && !cursoElegido.getPorcentajeRequerido().isEmpty()) {
            porcentajeRequerido = Float.parseFloat(cursoElegido.getPorcentajeRequerido());
        }

        cursoElegido.print();

        ActionBar actionBar = activity.getSupportActionBar();

        if (!(actionBar == null)) {
            actionBar.setTitle("" + cursoElegido.getAsignatura());
            actionBar.setSubtitle("Detalle");
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The three loads run on every creation of the view, recreation from saved state
        // included, since nothing saves the loaded lists.
        idCurso = cursoElegido.getIdCurso();

        if (idCurso != null) {

            // The bar is hidden when the attendance result arrives, null or not.
            bar.setVisibility(View.VISIBLE);

            new TaskCursoDetalleEvaluaciones(getActivity(), this, idCurso).execute();


            new TaskCursoDetalleHorarios(getActivity(), this, idCurso).execute();


            new TaskCursoDetalleAsistenciaTipo(getActivity(), this, idCurso).execute();

        }

        // Only the empty list exists at this point; onCursoDetalleEvaluacionesLoaded swaps in the
        // real data later.
        mAdapterCursoDetalleEvaluaciones.setEvaluacionesArrayList(mEvaluacionesArrayList);

        return v;
    }


    /**
     * Runs on each attendance result. It styles the chart, fixes both axes to start at zero and
     * registers the tap listener. It then starts a 3-second Y animation and hands the list to
     * setData, which fills the bars.
     */
    private void chartConfiguration(ArrayList<Asistencia> mAsistenciaTipoArrayList) {
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);

        mChart.setDescription("");

        mChart.setNoDataText("No hay datos para mostrar");
        mChart.invalidate();

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        mChart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);

        mChart.setDrawGridBackground(false);

        XAxis xAxis = mChart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setSpaceBetweenLabels(2);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // Bars are percentages, so the axis starts at 0 instead of at the smallest value; spaceTop
        // adds 15% headroom above the tallest bar.
        leftAxis.setAxisMinValue(0f);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(8, false);
        rightAxis.setSpaceTop(15f);
        // The right axis mirrors the left one's label count, headroom and zero minimum so both
        // scales line up.
        rightAxis.setAxisMinValue(0f);

        Legend legend = mChart.getLegend();
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormSize(9f);
        legend.setTextSize(11f);
        legend.setXEntrySpace(4f);

        // Routes taps on bars to onValueSelected below.
        mChart.setOnChartValueSelectedListener(this);
        mChart.setTouchEnabled(true);

        mChart.animateY(3000, Easing.EasingOption.EaseOutBack);

        setData(mAsistenciaTipoArrayList);
    }


    private SpannableString generateCenterSpannableText() {
        return new SpannableString("100%");
    }

    /**
     * Builds one bar per attendance item, with its x index equal to its position, plus a parallel
     * label list. It adds the required-percentage line when one is set. Example: items (T, "80"),
     * (P, null), (X, "null") give bars 80 at 0, 0 at 1 and 0 at 2, labelled Teórico, Práctico and
     * Teórico - Práctico.
     */
    private void setData(ArrayList<Asistencia> mAsistenciaTipoArrayList) {

        int count = 0;

        ArrayList<BarEntry> barEntries = new ArrayList<BarEntry>();

        ArrayList<String> labels = new ArrayList<String>();


        // A null percentage gets a zero bar; every bar gets its label, so labels stay in step
        // with the bars.
        for (Asistencia asistenciaTipo : mAsistenciaTipoArrayList) {

            if (asistenciaTipo.getPorcentaje_asistencia() != null) {

                // Cargo cero en los porcentajes que son null
                if (asistenciaTipo.getPorcentaje_asistencia() == null || "null".equals(asistenciaTipo.getPorcentaje_asistencia())) {
                    barEntries.add(new BarEntry(0, count++));
                } else {
                    // Any other text is parsed as a float; a non-numeric value throws
                    // NumberFormatException and no chart is built.
                    barEntries.add(new BarEntry(Float.parseFloat(asistenciaTipo.getPorcentaje_asistencia()), count++));
                }

            } else {
                barEntries.add(new BarEntry(0, count++));
            }


            // Any type other than "T" or "P" gets the combined label; a null tipo_clase throws
            // NullPointerException here.
            if (asistenciaTipo.getTipo_clase().equals("T")) {
                labels.add("Teórico");
            } else if (asistenciaTipo.getTipo_clase().equals("P")) {
                labels.add("Práctico");
            } else {
                labels.add("Teórico - Práctico");
            }

        }


        BarDataSet barDataSet = new BarDataSet(barEntries, "Pulse sobre la imagen para mas información");
        barDataSet.setBarSpacePercent(35f);

        if (getActivity() != null) {
            // The ids are colour resources resolved through the activity, and the bars cycle
            // through the two colours. When the fragment is detached this step is skipped and the
            // library's default colour remains.
            barDataSet.setColors(new int[]{R.color.colorPrimary, R.color.colorAccent}, getActivity());
        }

        // Only a nonzero requirement draws the line; it goes on the left axis at the required
        // percentage, e.g. 75.
        if (porcentajeRequerido != 0.0f) {
            LimitLine porcentajeRequeridoLine = new LimitLine(porcentajeRequerido, "Requerido");
            porcentajeRequeridoLine.setLineWidth(3f);
            porcentajeRequeridoLine.setTextSize(10f);

            YAxis leftAxis = mChart.getAxisLeft();

            leftAxis.addLimitLine(porcentajeRequeridoLine); // add limit line
        }

        // Labels are matched to bars by x index, so both lists must stay the same length, which
        // the loop guarantees.
        BarData data = new BarData(labels, barDataSet);
        data.setValueTextSize(10f);

        mChart.setData(data);
        // Clears any earlier highlight so no bar from the previous data appears selected.
        mChart.highlightValues(null);
        mChart.setNoDataText("No hay datos para mostrar");
        mChart.invalidate();

    }

    /**
     * Any tapped bar, whichever it is, opens CursoDetalleAsistenciasFragment with the course id
     * under "CURSO". The host must be MainActivity for the cast to succeed.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex,
                                Highlight h) {

        // A null entry means no bar was hit, so nothing opens.
        if (e == null)
            return;

        // Verifico  que tengo el idcurso
        if (idCurso != null) {

            Fragment fragment = new CursoDetalleAsistenciasFragment();

            Bundle args = new Bundle();
            args.putString("CURSO", idCurso);
            fragment.setArguments(args);

            if (getActivity() != null) {
                ((MainActivity) getActivity()).replaceFragment(fragment);
            }
        }

    }

    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }


    /**
     * Passes the list straight to the adapter with no null check.
     */
    @Override
    public void onCursoDetalleEvaluacionesLoaded(ArrayList<Evaluacion> evaluaciones) {

        mAdapterCursoDetalleEvaluaciones.setEvaluacionesArrayList(evaluaciones);

    }


    /**
     * Schedules are only written out through each item's print; no view shows them.
     */
    @Override
    public void onCursoDetalleHorariosLoaded(ArrayList<Horario> horarios) {

        if (horarios != null) {

            for (int i = 0; i < horarios.size(); i++) {
                horarios.get(i).print();

            }

        } else {
            Show.m("No existen horarios cargados para este curso");
        }

    }

    /**
     * tipoAsistencias is not read. A non-null list is kept in mAsistenciaTipoArrayList and the
     * chart is rebuilt from it. A null list leaves the chart without data and only logs a message.
     */
    @Override
    public void onCursoDetalleAsistenciaLoaded(ArrayList<Asistencia> asistencias, int tipoAsistencias) {

        bar.setVisibility(View.GONE);

        if (asistencias != null) {

            mAsistenciaTipoArrayList = asistencias;

            for (int i = 0; i < asistencias.size(); i++) {

                asistencias.get(i).print();

            }

            //Configuracion del grafico
            chartConfiguration(asistencias);

        } else {
            Show.m("No existen asistencias por tipo cargadas para este curso");
        }


    }


}
