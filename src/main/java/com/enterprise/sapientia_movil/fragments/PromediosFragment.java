/*
 * Shows a student's averages as two bar charts: a horizontal chart with one bar per semester and a
 * vertical chart with one bar per year. onCreateView sets the action bar title, looks up the chart
 * views and reads the Promedio parcelable from the arguments. It then configures each chart in
 * turn. Each setup method styles its chart, fills it through its own data method, starts the
 * animation and styles the legend. Both data methods read the shared promedio field, so it must be
 * assigned before either setup runs.
 */
package com.enterprise.sapientia_movil.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.extras.ConnectionDetector;
import com.enterprise.sapientia_movil.models.Promedio;
import com.enterprise.sapientia_movil.models.PromedioAnual;
import com.enterprise.sapientia_movil.models.PromedioSemestral;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class PromediosFragment extends Fragment {

    private ConnectionDetector mConnectionDetector;
    private ProgressBar bar;
    private LinearLayout mRoot;
    private int cantidadCarreras;
    private HorizontalBarChart mChartSemestralView;
    private BarChart mChartAnualView;
    private Promedio promedio;
    /**
     * Labels for the semester chart, picked by entry index modulo 12, so a thirteenth semester
     * (index 12) would be labelled "Sem 1" again.
     */
    private String[] mSemestres = new String[]{
            "Sem 1", "Sem 2", "Sem 3", "Sem 4", "Sem 5", "Sem 6", "Sem 7", "Sem 8", "Sem 9",
            "Sem 10", "Sem 11", "Sem 12"
    };
    /**
     * Labels for the yearly chart, picked by index modulo 6; the seventh year (index 6) gets "Año
     * 1".
     */
    private String[] mCursos = new String[]{
            "Año 1", "Año 2", "Año 3", "Año 4", "Año 5", "Año 6"
    };
    private View.OnClickListener mSnackbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };
    private Tracker mTracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promedios, container, false);

        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null && activity.getSupportActionBar() != null) {
            activity.getSupportActionBar();
            activity.getSupportActionBar().setTitle("Promedio");
            activity.getSupportActionBar().setSubtitle("");
        }

        mConnectionDetector = new ConnectionDetector(getActivity());
        setupViews(view);

        // getArguments() must be non-null here. A missing "PROMEDIOS" leaves promedio null, which
        // setData treats as no semester data and setDataChartAnual as an empty data set.
        promedio = getArguments().getParcelable("PROMEDIOS");
        cantidadCarreras = getArguments().getInt("CANTIDAD_CARRERAS");

        setupChartSemestral();
        setupChartAnual();



        return view;
    }

    private void setupViews(View view) {
        bar = view.findViewById(R.id.progress_bar);
        mRoot = view.findViewById(R.id.root_fragment_horarios);
        mChartSemestralView = view.findViewById(R.id.chart_semestres);
        mChartAnualView = view.findViewById(R.id.chart_anual);
    }

    private void setupChartSemestral() {
        // Init Chart
        mChartSemestralView.setDrawBarShadow(false);
        mChartSemestralView.setDrawValueAboveBar(true);

        mChartSemestralView.setDescription("");

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        mChartSemestralView.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        mChartSemestralView.setPinchZoom(false);

        mChartSemestralView.setDrawGridBackground(false);

        XAxis xAxis = mChartSemestralView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridLineWidth(0.3f);

        YAxis yAxis = mChartSemestralView.getAxisLeft();
        yAxis.setDrawAxisLine(true);
        yAxis.setDrawGridLines(true);
        yAxis.setGridLineWidth(0.3f);
        // The value axis is pinned to 0–5 instead of scaling to the data, so a 4.2 average always
        // spans the same 84% of the axis.
        yAxis.setAxisMinValue(0f);
        yAxis.setAxisMaxValue(5f);

        YAxis yAxisRight = mChartSemestralView.getAxisRight();
        yAxisRight.setDrawAxisLine(true);
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setAxisMinValue(0f);

        // Data is attached before animateY so the animation has bars to grow.
        setData();
        mChartSemestralView.animateY(2500);

        Legend legend = mChartSemestralView.getLegend();
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        legend.setFormSize(8f);
        legend.setXEntrySpace(4f);
    }

    /**
     * Builds one BarEntry per semester average, with x index i matching its label in
     * semestres. With no Promedio the chart gets no data at all.
     */
    private void setData() {

        ArrayList<String> semestres = new ArrayList<>();
        ArrayList<BarEntry> barEntries = new ArrayList<BarEntry>();
        int i = 0;
        if (promedio != null) {
            for (PromedioSemestral semestral : promedio.getPromedioSemestralArrayList()) {
                semestres.add(mSemestres[i % 12]);
                barEntries.add(new BarEntry(semestral.getPromedio(), i));
                i++;
            }
            BarDataSet barDataSet = new BarDataSet(barEntries, "Promedios ordenados por semestre");
            // Colour resource ids are resolved through the activity and cycle per bar; with four
            // colours the fifth semester (i = 4) is drawn in azul again.
            barDataSet.setColors(new int[]{R.color.azul, R.color.amarillo, R.color.verde, R.color.militar}, getActivity());
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet);

            BarData data = new BarData(semestres, dataSets);
            data.setValueTextSize(10f);

            mChartSemestralView.setData(data);
        }
    }

    /**
     * Unlike the semester chart, both value axes here are fixed to 0–5, so the left and right
     * scales show the same values.
     */
    private void setupChartAnual() {

        mChartAnualView.setDrawBarShadow(false);
        mChartAnualView.setDrawValueAboveBar(true);

        mChartAnualView.setDescription("");

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        mChartAnualView.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        mChartAnualView.setPinchZoom(false);

        mChartAnualView.setDrawGridBackground(false);

        XAxis xAxis = mChartAnualView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setSpaceBetweenLabels(2);

        YAxis leftAxis = mChartAnualView.getAxisLeft();
        // With force set to false, 8 is only a target count, and the axis may choose rounder steps
        // between 0 and 5.
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinValue(0f); // this replaces setStartAtZero(true)
        leftAxis.setAxisMaxValue(5f);

        YAxis rightAxis = mChartAnualView.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(8, false);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinValue(0f); // this replaces setStartAtZero(true)
        rightAxis.setAxisMaxValue(5f);

        setDataChartAnual();
        mChartAnualView.animateY(2500);

        Legend legend = mChartAnualView.getLegend();
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormSize(9f);
        legend.setTextSize(11f);
        legend.setXEntrySpace(4f);

    }

    /**
     * Unlike setData, this always attaches a BarData, so with a null promedio the chart holds an
     * empty data set rather than none.
     */
    private void setDataChartAnual() {

        ArrayList<String> cursos = new ArrayList<>();
        if (promedio != null) {

            // Labels come from a first pass and entries from a second pass over the same list,
            // both counting from 0, so year n's bar and label share index n-1.
            int i = 0;
            for (PromedioAnual promedioAnual : promedio.getPromedioAnualArrayList()) {
                cursos.add(mCursos[i % 6]);
                i++;
            }
        }

        ArrayList<BarEntry> barEntries = new ArrayList<BarEntry>();
        int x = 0;
        if (promedio != null) {
            for (PromedioAnual promedioAnual : promedio.getPromedioAnualArrayList()) {
                barEntries.add(new BarEntry(promedioAnual.getPromedio(), x));
                x++;
            }
        }
        BarDataSet barDataSet = new BarDataSet(barEntries, "Promedios ordenados por año");
        // Bars fill 65% of each slot, leaving 35% as the gap between years.
        barDataSet.setBarSpacePercent(35f);
        // Three colours cycle per bar, so the fourth year is azul again.
        barDataSet.setColors(new int[]{R.color.azul, R.color.amarillo, R.color.militar}, getActivity());
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        BarData data = new BarData(cursos, dataSets);
        data.setValueTextSize(10f);

        mChartAnualView.setData(data);
        // Makes the chart recompute its axes and bounds from the data just set.
        mChartAnualView.notifyDataSetChanged();
    }

}
