/*
 * Shows exam schedules for a chosen academic period on a month calendar and pages through the
 * exams of a tapped day. Work starts in onActivityCreated, which fetches the period list. Filling
 * the spinner leads to onItemSelected, which fetches that period's exams, and that result marks
 * the exam dates and fills the period summary. Tapping a date copies that day's exams into the
 * static examenesDelDia and numeroCursosEnElDia, which the inner pager adapter and getExamenDelDia
 * read, so the pager shows one page per exam. Both fetches need a connection and report its
 * absence in an indefinite Snackbar.
 */
package com.enterprise.sapientia_movil.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.callbacks.ComboPeriodosLectivosListener;
import com.enterprise.sapientia_movil.callbacks.HorariosExamenesListener;
import com.enterprise.sapientia_movil.extras.ConnectionDetector;
import com.enterprise.sapientia_movil.loggin.Show;
import com.enterprise.sapientia_movil.models.ComboPeriodosLectivos;
import com.enterprise.sapientia_movil.models.HorariosExamenes;
import com.enterprise.sapientia_movil.tasks.TaskComboPeriodosLectivos;
import com.enterprise.sapientia_movil.tasks.TaskHorariosExamenes;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;
import com.imanoweb.calendarview.CalendarListener;
import com.imanoweb.calendarview.CustomCalendarView;
import com.imanoweb.calendarview.DayDecorator;
import com.imanoweb.calendarview.DayView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Acts as the callback for both background tasks and as the spinner's selection listener, so all
 * three flows meet in this instance's fields.
 */
public class HorariosFragment extends Fragment implements HorariosExamenesListener, ComboPeriodosLectivosListener, AdapterView.OnItemSelectedListener {


    private ProgressBar bar;
    private LinearLayout mInfoPeriodoView;
    private TextView mCantidadExamenesView, mPrimerExamenView, mUltimoExamenView;
    /**
     * Exams of the selected period, set by onHorariosExamenesLoaded; while it is null, tapping a
     * date only empties the pager.
     */
    private ArrayList<HorariosExamenes> horariosExamenesList;
    /**
     * Periods in spinner order; onItemSelected indexes it with the spinner position, so it must be
     * the same list the spinner adapter was built from.
     */
    private ArrayList<ComboPeriodosLectivos> comboPeriodosLectivosList;
    private LinearLayout mRoot;
    private ConnectionDetector mConnectionDetector;
    private Spinner comboPeriodosView;
    private CustomCalendarView calendarView;
    /**
     * Captured once at setup as the current date and passed to every refreshCalendar call.
     */
    private Calendar currentCalendar;

    private Tracker mTracker;
    /**
     * The {@link PagerAdapter} that provides one fragment per exam of the selected day.
     */
    private PagerAdapter mPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mPager;

    /**
     * Exams of the tapped day, held statically so page fragments can be looked up by position
     * through getExamenDelDia; a new list is built on each date tap.
     */
    public static ArrayList<HorariosExamenes> examenesDelDia;
    /**
     * Page count for the pager adapter; set to the size of examenesDelDia after a date tap and
     * reset to 0 when a new period is picked.
     */
    private static int numeroCursosEnElDia;

    /**
     * Empty handler: the Snackbar action still dismisses the bar when tapped.
     */
    private View.OnClickListener mSnackbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    private String periodoSeleccionado;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Required before onCreateOptionsMenu is called, which adds the reload item.
        setHasOptionsMenu(true);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_horarios, container, false);

        // The host must be an AppCompatActivity with a support action bar for the cast and the
        // title calls below to succeed.
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();

        ActionBar actionBar = appCompatActivity.getSupportActionBar();

        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle("Horarios de examenes");
        actionBar.setSubtitle("");


        mConnectionDetector = new ConnectionDetector(getActivity());

        setupViews(rootView);

        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the chain: the period list has to load before any exam schedule can be requested.
        getComboPeriodosLectivos();
    }

    private void getComboPeriodosLectivos() {
        if (mConnectionDetector.isConnectingToInternet()) {
            bar.setVisibility(View.VISIBLE);
            // The result arrives in onComboPeriodosLectivosLoaded, which hides the bar again.
            new TaskComboPeriodosLectivos(getActivity(), this).execute();

        } else {
            Snackbar.make(mRoot, "No cuenta con conexión a Internet", Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.text_dismiss), mSnackbarClickListener).show();
        }
    }


    private void getHorariosExamenes(String periodoId) {
        if (mConnectionDetector.isConnectingToInternet()) {
            bar.setVisibility(View.VISIBLE);
            // The result arrives in onHorariosExamenesLoaded with the exams for periodId.
            new TaskHorariosExamenes(getActivity(), this, periodoId).execute();

        } else {
            Snackbar.make(mRoot, "No cuenta con conexión a Internet", Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.text_dismiss), mSnackbarClickListener).show();
        }
    }


    private void setupViews(View rootView) {

        // Stays empty until a period is picked in the spinner.
        periodoSeleccionado = "";
        bar = rootView.findViewById(R.id.progress_bar);
        mRoot = rootView.findViewById(R.id.root_fragment_horarios);
        mInfoPeriodoView = rootView.findViewById(R.id.info_periodo);
        mCantidadExamenesView = rootView.findViewById(R.id.cantidad_examenes);
        mPrimerExamenView = rootView.findViewById(R.id.primer_examen);
        mUltimoExamenView = rootView.findViewById(R.id.ultimo_examen);

        // Instantiate a ViewPager and a PagerAdapter.
        mPager = rootView.findViewById(R.id.pager);


        // Uses the child fragment manager because the pages are nested inside this fragment.
        mPagerAdapter = new DetalleHorarioExamenSlidePagerAdapter(getChildFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Show.m("Horario onPageSelected: " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        comboPeriodosView = rootView.findViewById(R.id.combo_periodos);
        // Selections here, including the first one the spinner makes once its adapter is set, load
        // that period's exams.
        comboPeriodosView.setOnItemSelectedListener(this);

        //Creación del calendario
        calendarView = rootView.findViewById(R.id.calendar_view);
        currentCalendar = Calendar.getInstance(Locale.getDefault());
        calendarView.setFirstDayOfWeek(Calendar.MONDAY);
        calendarView.setShowOverflowDate(false);

        // Draws the current month before any exam dates are known.
        calendarView.refreshCalendar(currentCalendar);

        calendarView.setCalendarListener(new CalendarListener() {
            @Override
            public void onDateSelected(Date date) {
                // Uses the same pattern as ColorDecorator: a tapped 7 March 2020 becomes
                // 2020-03-07 and has to equal getFechaActividad exactly to match.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String fechaSeleccionada = df.format(date);


                // A fresh list and a count of 0 are notified first, so the pager drops the
                // previous day's pages before refilling.
                examenesDelDia = new ArrayList<>();
                numeroCursosEnElDia = 0;
                mPagerAdapter.notifyDataSetChanged();

                if (horariosExamenesList != null) {


                    for (HorariosExamenes horarioExamen : horariosExamenesList) {

                        if (horarioExamen.getFechaActividad().equals(fechaSeleccionada)) {
                            examenesDelDia.add(horarioExamen);
                        }

                    }

                    // Example: two exams on the tapped date give a count of 2, two pages, and the
                    // toast below.
                    numeroCursosEnElDia = examenesDelDia.size();
                    mPagerAdapter.notifyDataSetChanged();

                    // The pager and the period summary take turns in the same area: a day with
                    // exams shows the pager, a day without shows the summary.
                    if (numeroCursosEnElDia > 0) {
                        mPager.setVisibility(View.VISIBLE);
                        mInfoPeriodoView.setVisibility(View.GONE);

                    } else {
                        mPager.setVisibility(View.GONE);
                        mInfoPeriodoView.setVisibility(View.VISIBLE);

                    }

                    if (numeroCursosEnElDia > 1)
                        Show.T(getActivity(), "¡Tienes mas de un examen en este día!");

                }

            }

            @Override
            public void onMonthChanged(Date date) {

            }
        });


    }


    /**
     * Returns the exam at a page position for the tapped day, or null when no day has been tapped
     * or it had no exams; item is used as given.
     */
    static public HorariosExamenes getExamenDelDia(int item) {
        if (examenesDelDia == null || examenesDelDia.size() <= 0) {
            return null;
        } else {
            return examenesDelDia.get(item);
        }
    }

    /**
     * A pager adapter with one DetalleHorarioExamenSlidePageFragment per exam of the selected day.
     */
    private class DetalleHorarioExamenSlidePagerAdapter extends FragmentPagerAdapter {
        public DetalleHorarioExamenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets only its position; the exam itself is read back through
            // getExamenDelDia.
            return DetalleHorarioExamenSlidePageFragment.create(position);
        }

        @Override
        public int getCount() {
            // Reads the static count, so after notifyDataSetChanged the pager follows the latest
            // date tap.
            return numeroCursosEnElDia;
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged discard and recreate all pages, so
            // pages from the prior day or period do not linger.
            return PagerAdapter.POSITION_NONE;
        }


    }


    @Override
    public void onComboPeriodosLectivosLoaded(ArrayList<ComboPeriodosLectivos> comboPeriodosLectivos) {

        comboPeriodosLectivosList = comboPeriodosLectivos;
        bar.setVisibility(View.GONE);

        if (comboPeriodosLectivos != null) {
            List<String> listPeriodos = new ArrayList<>();
            for (ComboPeriodosLectivos comboPeriodoLectivos : comboPeriodosLectivos) {
                listPeriodos.add(comboPeriodoLectivos.getPeriodoLectivo());
            }
            // The callback can arrive after the fragment has left its activity, and without an
            // activity no adapter can be built.
            if (getActivity() != null) {
                // Creating adapter for spinner
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, listPeriodos);

                // Drop down layout style - list view with radio button
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // attaching data adapter to spinner
                comboPeriodosView.setAdapter(dataAdapter);
            }
        } else {
            // A null result is reported as a toast and leaves the spinner as it was.
            Show.T(getActivity(), "No existen horarios de examenes cargados");
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        adapterView.getItemAtPosition(i).toString();
        // Position i maps directly to the list entry because listPeriodos was built in the same
        // order.
        String periodoId = comboPeriodosLectivosList.get(i).getPeriodoId();

        periodoSeleccionado = comboPeriodosLectivosList.get(i).getPeriodoLectivo();

        // Clears the previous period's summary while the new schedule loads.
        mCantidadExamenesView.setText("");
        mPrimerExamenView.setText("");
        mUltimoExamenView.setText("");

        if (periodoId != null) {
            // Empties the pager at once so the old period's pages are not shown while loading.
            numeroCursosEnElDia = 0;
            mPagerAdapter.notifyDataSetChanged();
            getHorariosExamenes(periodoId);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onHorariosExamenesLoaded(ArrayList<HorariosExamenes> horariosExamenesArrayList) {

        // One decorator per exam, so a day with two exams gets two decorators.
        List<DayDecorator> decorators = new ArrayList<>();
        horariosExamenesList = horariosExamenesArrayList;
        bar.setVisibility(View.GONE);

        // The decorators are replaced even for an empty result, so no day stays highlighted from
        // an earlier period.
        if (horariosExamenesArrayList.size() > 0) {

            for (HorariosExamenes horarioExamen : horariosExamenesArrayList) {
                decorators.add(new ColorDecorator(horarioExamen.getFechaActividad()));
            }
        }
        calendarView.setDecorators(decorators);
        // The redraw is what applies the new decorators to the day cells.
        calendarView.refreshCalendar(currentCalendar);

        // Runs after the calendar update so the summary matches the period just loaded.
        showInfoPeriodo();

    }

    private void showInfoPeriodo() {


        if (horariosExamenesList != null) {
            int size = horariosExamenesList.size();
            // The summary stays visible after any load, even an empty one, until a date with exams
            // is tapped.
            mInfoPeriodoView.setVisibility(View.VISIBLE);
            if (size > 0) {
                mCantidadExamenesView.setText("Cantidad de examenes en el periodo: " + size);
                // The first-exam text comes from the last element and the last-exam text from
                // element 0, so the list is read as ordered newest first; with a single exam both
                // lines show the same date.
                mPrimerExamenView.setText("Primer examen : " + horariosExamenesList.get(size - 1).getFechaActividad());
                mUltimoExamenView.setText("Ultimo examen : " + horariosExamenesList.get(0).getFechaActividad());
            } else {
                mCantidadExamenesView.setText("El periodo no tiene cargado ningún horario de examen");
                mPrimerExamenView.setText("");
                mUltimoExamenView.setText("");
            }
        } else {
            mCantidadExamenesView.setText("El periodo no tiene cargado ningún horario de examen");
            mPrimerExamenView.setText("");
            mUltimoExamenView.setText("");
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_horarios, menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int opcionId = item.getItemId();

        // The reload item fetches the period list again and rebuilds the spinner.
        if (opcionId == R.id.menu_horarios) {
            getComboPeriodosLectivos();
            return true;

        } else {
            return false;
        }
    }


    private class ColorDecorator implements DayDecorator {

        /**
         * Date in yyyy-MM-dd form, compared as text with each day cell.
         */
        private String dia;

        public ColorDecorator(String date) {
            dia = date;
        }

        @Override
        public void decorate(DayView dayView) {

            // Each day cell is formatted the same way, and only the cell whose date equals dia
            // gets a color.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String fechaSeleccionada = df.format(dayView.getDate());

            if (fechaSeleccionada.equals(dia)) {
                Random rnd = new Random();
                // Each channel is 128 plus 0 to 127, so it falls in 128 to 255 and gives a light
                // color; draws of 0, 64 and 127 give (128, 192, 255). A new color is drawn every
                // time the cell is decorated.
                int color = Color.argb(255, rnd.nextInt(128) + 128, rnd.nextInt(128) + 128, rnd.nextInt(128) + 128);
                dayView.setBackgroundColor(color);
            }
        }
    }
}
