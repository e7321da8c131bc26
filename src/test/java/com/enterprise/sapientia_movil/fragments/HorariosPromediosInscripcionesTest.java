/*
 * Robolectric tests, on a 1200dp-tall screen, of the horarios exam calendar, the promedios bar
 * charts and the inscripciones career and course lists against the portal. Most tests sign in and
 * open their item through CursosTest.signInAndOpen, and read or tap list rows with its rows and
 * tapRow helpers. Some tests feed data straight into a fragment's load callback to imitate a
 * reload. tearDown clears the app's shared preferences after every test.
 */
package com.enterprise.sapientia_movil.fragments;

import static com.enterprise.sapientia_movil.fragments.CursosTest.rows;
import static com.enterprise.sapientia_movil.fragments.CursosTest.signInAndOpen;
import static com.enterprise.sapientia_movil.fragments.CursosTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.TestSupport;
import com.enterprise.sapientia_movil.activities.MainActivity;
import com.enterprise.sapientia_movil.application.MyApplication;
import com.enterprise.sapientia_movil.models.Inscripciones;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.navigation.NavigationView;
import com.github.mikephil.charting.data.BarData;
import com.imanoweb.calendarview.CustomCalendarView;
import com.imanoweb.calendarview.DayView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/** The drawer items horarios, promedios and inscripciones, against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HorariosPromediosInscripcionesTest {

    /**
     * Clears what one test saved in preferences, so the next test does not see it.
     */
    @After
    public void tearDown() {
        MyApplication.clearSharedPreferences();
    }

    @Test
    public void pickingAPeriodMarksItsExamDaysAndATappedDayShowsItsExams() {
        MainActivity main = signInAndOpen(R.id.horarios);
        Spinner periodos = main.findViewById(R.id.combo_periodos);
        // Waits for two periods in the spinner. Index 1 is the February 2027 finals.
        TestSupport.idleUntil(() -> periodos.getAdapter() != null && periodos.getAdapter().getCount() == 2);
        assertEquals("Exámenes Finales Febrero 2027", periodos.getAdapter().getItem(1));
        periodos.setSelection(1);
        TextView cantidad = main.findViewById(R.id.cantidad_examenes);
        // Waits for the exam count text to end in ": 2", which shows the chosen period's exams
        // have loaded.
        TestSupport.idleUntil(() -> cantidad.getText().toString().endsWith(": 2"));
        assertEquals("Primer examen : 2027-02-08", ((TextView) main.findViewById(R.id.primer_examen)).getText().toString());

        // to February 2027 with the calendar's month buttons
        CustomCalendarView calendar = main.findViewById(R.id.calendar_view);
        Calendar hoy = Calendar.getInstance();
        // Month steps from today to February 2027, using the zero-based Calendar.MONTH where
        // FEBRUARY is 1. For example, from March 2025: 2 * 12 + 1 - 2 = 23 steps forward. A
        // negative value means stepping back |meses| times.
        int meses = (2027 - hoy.get(Calendar.YEAR)) * 12 + Calendar.FEBRUARY - hoy.get(Calendar.MONTH);
        ArrayList<View> boton = new ArrayList<>();
        // Finds the calendar's next or previous month button by its content description.
        calendar.findViewsWithText(boton, meses >= 0 ? "Mes siguiente" : "Mes anterior", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (int i = 0; i < Math.abs(meses); i++) boton.get(0).performClick();

        // Exam days get a non-transparent background. 8 and 10 February have exams and the 9th
        // does not.
        assertNotEquals(Color.TRANSPARENT, color(day(calendar, "2027-02-08")));
        assertNotEquals(Color.TRANSPARENT, color(day(calendar, "2027-02-10")));
        assertEquals(Color.TRANSPARENT, color(day(calendar, "2027-02-09")));

        // Tapping an exam day shows the pager holding that day's exam details.
        day(calendar, "2027-02-10").performClick();
        TestSupport.idleUntil(() -> main.findViewById(R.id.pager).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.fecha_examen) != null);
        assertEquals("Sistemas Operativos", ((TextView) main.findViewById(R.id.asignatura)).getText().toString());
        assertEquals("2da. Oportunidad", ((TextView) main.findViewById(R.id.oportunidad)).getText().toString());
        assertEquals("18:30", ((TextView) main.findViewById(R.id.hora_inicio)).getText().toString());

        // then a period with an empty schedule: its February shows no exam day
        ((HorariosFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame))
                .onHorariosExamenesLoaded(new ArrayList<>());
        // If the 8 February day view can no longer be found, the month button is clicked again, at
        // most |meses| times.
        for (int i = 0; i < Math.abs(meses) && day(calendar, "2027-02-08") == null; i++) boton.get(0).performClick();
        assertEquals(Color.TRANSPARENT, color(day(calendar, "2027-02-08")));
        assertEquals(Color.TRANSPARENT, color(day(calendar, "2027-02-10")));
    }

    /**
     * Depth-first search for a DayView whose date, formatted as yyyy-MM-dd, equals fecha. Only
     * enabled day views match. Returns null when no view matches.
     */
    private static DayView day(View root, String fecha) {
        if (root instanceof DayView && root.isEnabled()
                && new SimpleDateFormat("yyyy-MM-dd").format(((DayView) root).getDate()).equals(fecha)) {
            return (DayView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                DayView found = day(((android.view.ViewGroup) root).getChildAt(i), fecha);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Requires a ColorDrawable background, otherwise the cast throws.
     */
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void averagesShowTheCareersAndACareersYearlyAndSemesterCharts() {
        MainActivity main = signInAndOpen(R.id.promedios);
        ListView carreras = main.findViewById(R.id.lista_carreras);
        // Waits until both careers are in the list adapter.
        TestSupport.idleUntil(() -> carreras.getAdapter() != null && carreras.getAdapter().getCount() == 2);
        assertEquals("Ingeniería en Informática", carreras.getAdapter().getItem(0));
        assertEquals("Licenciatura en Matemática", carreras.getAdapter().getItem(1));

        // Clicks career 0 with a freshly built row view.
        carreras.performItemClick(carreras.getAdapter().getView(0, null, carreras), 0, 0);
        TestSupport.idleUntil(() -> main.findViewById(R.id.chart_anual) != null);
        BarData anual = ((BarChart) main.findViewById(R.id.chart_anual)).getData();
        BarData semestral = ((BarChart) main.findViewById(R.id.chart_semestres)).getData();
        assertEquals(Arrays.asList("Año 1", "Año 2"), anual.getXVals());
        assertEquals(Arrays.asList(4.0f, 4.0f), values(anual));
        assertEquals(Arrays.asList("Sem 1", "Sem 2", "Sem 3", "Sem 4"), semestral.getXVals());
        // In this data each year equals the mean of its two semesters: (4.5 + 3.5) / 2 = 4.0 and
        // (4.0 + 4.0) / 2 = 4.0.
        assertEquals(Arrays.asList(4.5f, 3.5f, 4.0f, 4.0f), values(semestral));
    }

    /** The averages arrive after the user went back from the screen: nothing breaks. */
    @Test
    public void averagesArrivingAfterTheUserLeftAreDropped() {
        // This test signs in without signInAndOpen, so it starts the portal and clears preferences
        // itself.
        TestSupport.portal();
        MyApplication.clearSharedPreferences();
        MainActivity main = TestSupport.signIn("4521987", "clave123");
        ((NavigationView) main.findViewById(R.id.navigation_drawer)).getMenu().performIdentifierAction(R.id.promedios, 0);
        // Runs the transaction now, so the fragment's progress bar can be fetched before the
        // averages arrive.
        main.getSupportFragmentManager().executePendingTransactions();
        View bar = main.getSupportFragmentManager().findFragmentById(R.id.content_frame).requireView().findViewById(R.id.progress_bar);
        // Leaves the screen while its load is still running. The progress bar going GONE then
        // marks the moment the late result is handled.
        main.getSupportFragmentManager().popBackStackImmediate();
        TestSupport.idleUntil(() -> bar.getVisibility() == View.GONE);
        // After going back, the previous screen is still shown.
        assertEquals(DatosPersonalesFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass());
    }

    /**
     * Reads the values of the first data set only.
     */
    private static List<Float> values(BarData data) {
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < data.getDataSetByIndex(0).getEntryCount(); i++) {
            values.add(data.getDataSetByIndex(0).getEntryForIndex(i).getVal());
        }
        return values;
    }

    @Test
    public void inscriptionsListTheCareersAndACareersCourses() {
        // opened, then rotated: the recreated screen loads the careers itself
        MainActivity main = TestSupport.controller(signInAndOpen(R.id.inscripciones)).recreate().get();
        View content = main.findViewById(R.id.content_frame);
        // Compared as sets, so the order of rows after recreation is not checked.
        assertEquals(new HashSet<>(Arrays.asList("Ingeniería en Informática", "Licenciatura en Matemática")),
                new HashSet<>(rows(content, R.id.listaInscripciones, R.id.nombreCarrera, 2)));

        tapRow(content, R.id.listaInscripciones, R.id.nombreCarrera, "Ingeniería en Informática");
        // Tapping a career replaces content_frame with the courses screen.
        Fragment cursos = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals(InscripcionesCursosFragment.class, cursos.getClass());
        assertEquals(new HashSet<>(Arrays.asList("Sistemas Operativos", "Bases de Datos I", "Redes de Computadoras")),
                new HashSet<>(rows(cursos.getView(), R.id.lista_inscripciones_cursos, R.id.asignatura, 3)));
    }

    /** Reloads (pull-to-refresh) that bring fewer courses, then fewer careers, than are shown. */
    @Test
    public void reloadsWithFewerCoursesOrCareersShowJustThose() {
        MainActivity main = signInAndOpen(R.id.inscripciones);
        View content = main.findViewById(R.id.content_frame);
        rows(content, R.id.listaInscripciones, R.id.nombreCarrera, 2);
        tapRow(content, R.id.listaInscripciones, R.id.nombreCarrera, "Ingeniería en Informática");
        InscripcionesCursosFragment cursos = (InscripcionesCursosFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        rows(cursos.getView(), R.id.lista_inscripciones_cursos, R.id.asignatura, 3);
        // A single course fed to onInscripcionesLoaded acts as a reload that returns fewer courses
        // than the three shown.
        Inscripciones redes = new Inscripciones();
        redes.setCarrera("Ingeniería en Informática");
        redes.setCalendario_periodo("2do. Semestre");
        redes.setFecha_inscripcion("2026-08-01");
        redes.setAsignatura("Redes de Computadoras");
        cursos.onInscripcionesLoaded(new ArrayList<>(Collections.singletonList(redes)));
        TestSupport.idleUntil(() -> true);
        // Exactly one row remains, so the rows from the earlier load are gone.
        assertEquals(Arrays.asList("Redes de Computadoras"), rows(cursos.getView(), R.id.lista_inscripciones_cursos, R.id.asignatura, 1));

        // Back to the careers list, which still shows two careers.
        main.getSupportFragmentManager().popBackStackImmediate();
        rows(content, R.id.listaInscripciones, R.id.nombreCarrera, 2);
        Inscripciones matematica = new Inscripciones();
        // Only the career name is set, since the careers list shows only that field.
        matematica.setCarrera("Licenciatura en Matemática");
        ((InscripcionesFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame))
                .onInscripcionesLoaded(new ArrayList<>(Collections.singletonList(matematica)));
        TestSupport.idleUntil(() -> true);
        assertEquals(Arrays.asList("Licenciatura en Matemática"), rows(content, R.id.listaInscripciones, R.id.nombreCarrera, 1));
    }
}
