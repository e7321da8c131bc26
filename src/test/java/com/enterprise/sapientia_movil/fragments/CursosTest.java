/*
 * Walks the courses section of MainActivity from its periods to a course's evaluations, attendance
 * chart and attendance tabs. Before each test it signs the seed student in through LoginActivity
 * and clears shared preferences; it clears them again afterwards. The package-private static
 * helpers poll RecyclerView child counts, so they read only rows laid out on screen, and the class
 * runs with a tall h1200dp screen. Some tests call fragment load callbacks directly with built
 * models to cover reloads; others rotate through the Robolectric controller and step back with
 * Back.
 */
package com.enterprise.sapientia_movil.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.TestSupport;
import com.enterprise.sapientia_movil.activities.MainActivity;
import com.enterprise.sapientia_movil.application.MyApplication;
import com.enterprise.sapientia_movil.models.Asistencia;
import com.enterprise.sapientia_movil.models.Curso;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Drawer "cursos": periods, a period's courses, a course's evaluations and chart, the attendance tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CursosTest {

    /**
     * Replaced by rotate() with the recreated instance, so every helper reaches the current
     * activity.
     */
    private MainActivity main;

    @Before
    public void signIn() {
        main = signInAndOpen(R.id.cursos);
    }

    @After
    public void tearDown() {
        // Clears what sign-in saved so the next test starts with empty preferences.
        MyApplication.clearSharedPreferences();
    }

    /** Signs the seed student in through LoginActivity, then opens a drawer item of MainActivity. */
    static MainActivity signInAndOpen(int drawerItem) {
        // Resets the portal before signing in, so every caller starts from the seed data.
        TestSupport.portal();
        MyApplication.clearSharedPreferences();
        MainActivity main = TestSupport.signIn("4521987", "clave123");
        NavigationView drawer = main.findViewById(R.id.navigation_drawer);
        drawer.getMenu().performIdentifierAction(drawerItem, 0);
        // One idle pass lets the drawer's fragment transaction run before the activity is
        // returned.
        TestSupport.idleUntil(() -> true);
        return main;
    }

    /** The texts of view textId in the shown rows of the list, once it shows at least min rows. */
    static List<String> rows(View root, int listId, int textId, int min) {
        // Polls because the list may not exist until its fragment is attached, and its rows appear
        // only after the data loads.
        TestSupport.idleUntil(() -> {
            RecyclerView list = root.findViewById(listId);
            return list != null && list.getChildCount() >= min;
        });
        RecyclerView list = root.findViewById(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only attached children are read, that is rows laid out on screen, in screen order.
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /**
     * Clicks the first shown row whose textId view equals text, then idles once; it fails when no
     * shown row matches, including rows scrolled out of view.
     */
    static void tapRow(View root, int listId, int textId, String text) {
        RecyclerView list = root.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(textId)).getText().toString())) {
                row.performClick();
                TestSupport.idleUntil(() -> true);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The rows of the attendance tab of the given class, once it shows at least min rows. */
    private static List<String> pageRows(Fragment tabs, Class<?> page, int textId, int min) {
        // A one-element array lets the lambda record the view it found, since captured locals must
        // be effectively final.
        View[] view = new View[1];
        TestSupport.idleUntil(() -> {
            // The tabs are child fragments of the tabs fragment; any page of the given class with
            // at least min rows is remembered, a later match replacing an earlier one.
            for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
                RecyclerView list = page.isInstance(f) && f.getView() != null
                        ? f.getView().findViewById(R.id.asistencia_detallada_recycler) : null;
                if (list != null && list.getChildCount() >= min) view[0] = f.getView();
            }
            return view[0] != null;
        });
        // The rows are then read from that page's view with the same minimum.
        return rows(view[0], R.id.asistencia_detallada_recycler, textId, min);
    }

    private void openCourse() {
        // Opens the period, waits for its three courses, then opens one course.
        tapRow(main.findViewById(R.id.content_frame), R.id.lista_periodos_cursos, R.id.nombre_carrera, "Ingeniería en Informática");
        rows(main.findViewById(R.id.content_frame), R.id.lista_periodo_cursos, R.id.asignatura, 3);
        tapRow(main.findViewById(R.id.content_frame), R.id.lista_periodo_cursos, R.id.asignatura, "Sistemas Operativos");
    }

    private BarChart chart() {
        // Bars can be read or tapped only once the chart has data and a laid-out width.
        TestSupport.idleUntil(() -> {
            BarChart chart = main.findViewById(R.id.chart1);
            return chart != null && chart.getData() != null && chart.getWidth() > 0;
        });
        return main.findViewById(R.id.chart1);
    }

    @Test
    public void cursosListsTheStudentsPeriods() {
        List<String> carreras = rows(main.findViewById(R.id.content_frame), R.id.lista_periodos_cursos, R.id.nombre_carrera, 2);
        // Compared as sets, so the order of the periods does not matter.
        assertEquals(new HashSet<>(Arrays.asList("Ingeniería en Informática", "Licenciatura en Matemática")), new HashSet<>(carreras));
    }

    @Test
    public void aPeriodListsItsCourses() {
        rows(main.findViewById(R.id.content_frame), R.id.lista_periodos_cursos, R.id.nombre_carrera, 2);
        tapRow(main.findViewById(R.id.content_frame), R.id.lista_periodos_cursos, R.id.nombre_carrera, "Ingeniería en Informática");
        List<String> cursos = rows(main.findViewById(R.id.content_frame), R.id.lista_periodo_cursos, R.id.asignatura, 3);
        assertEquals(new HashSet<>(Arrays.asList("Sistemas Operativos", "Bases de Datos I", "Redes de Computadoras")), new HashSet<>(cursos));
    }

    @Test
    public void aCourseShowsItsEvaluationsAndAttendanceChart() {
        rows(main.findViewById(R.id.content_frame), R.id.lista_periodos_cursos, R.id.nombre_carrera, 2);
        openCourse();
        List<String> puntajes = rows(main.findViewById(R.id.content_frame), R.id.lista_evaluaciones, R.id.puntaje_obtenido, 3);
        // Compared as a list: the scores must appear in row order, including the zero.
        assertEquals(Arrays.asList("24", "18", "0"), puntajes);

        BarData data = chart().getData();
        assertEquals(Arrays.asList("Teórico", "Práctico"), data.getXVals());
        // A tolerance of 0.01 absorbs float rounding in the bar values.
        assertEquals(88f, data.getDataSetByIndex(0).getEntryForIndex(0).getVal(), 0.01f);
        assertEquals(75f, data.getDataSetByIndex(0).getEntryForIndex(1).getVal(), 0.01f);

        // attendance where the theory classes have no percentage yet: each bar keeps its label
        ArrayList<Asistencia> asistencias = new ArrayList<>();
        for (String tipo : new String[]{"T", "P"}) {
            Asistencia asistencia = new Asistencia();
            asistencia.setTipo_clase(tipo);
            // Theory gets a null percentage and practice gets 75, covering a missing value next to
            // a present one.
            asistencia.setPorcentaje_asistencia(tipo.equals("T") ? null : "75");
            asistencias.add(asistencia);
        }
        ((CursoDetalleFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame)).onCursoDetalleAsistenciaLoaded(asistencias, 0);
        // Both labels stay even though one bar has no percentage.
        assertEquals(Arrays.asList("Teórico", "Práctico"), chart().getData().getXVals());
    }

    /** Taps the second of the two bars (Práctico), halfway up the chart; the attendance tabs open. */
    private void tapPracticoBar() {
        BarChart chart = chart();
        // Three quarters of the width is the middle of the right half, the second of two equal
        // bars; half the height is the chart's vertical middle.
        float x = chart.getWidth() * 3 / 4f;
        float y = chart.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point make one quick tap.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Waits until the attendance tabs fragment has replaced the course detail in the content
        // frame.
        TestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof CursoDetalleAsistenciasFragment);
    }

    @Test
    public void tappingABarOpensTheAttendanceTabs() {
        rows(main.findViewById(R.id.content_frame), R.id.lista_periodos_cursos, R.id.nombre_carrera, 2);
        openCourse();
        tapPracticoBar();

        Fragment tabs = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // rows() reads only laid-out rows, so all eight dated rows must fit on screen at once.
        List<String> fechas = pageRows(tabs, AsistenciaDetalladaFragment.class, R.id.fecha, 8);
        assertEquals(Arrays.asList("2026-08-03", "2026-08-05", "2026-08-10", "2026-08-12",
                "2026-08-17", "2026-08-19", "2026-08-24", "2026-08-26"), fechas);
        // The per-type tab has one row per class type, and the percentages below come back in the
        // same order.
        assertEquals(Arrays.asList("T", "P"), pageRows(tabs, AsistenciaDetalladaTipoFragment.class, R.id.tipo_clase, 2));
        assertEquals(Arrays.asList("88", "75"), pageRows(tabs, AsistenciaDetalladaTipoFragment.class, R.id.porc_asistencia, 2));
    }

    /**
     * A reload (pull-to-refresh) that brings one period of 30 courses, the first ten without
     * attendance: the period list shrinks to that period, and scrolling its courses, which reuses
     * rows, shows each course's attendance where it has one.
     */
    @Test
    public void aReloadToOneLongPeriodShowsItAndItsCoursesAttendanceWhileScrolling() {
        // No recreation happens in this test, so one reference to the content frame serves
        // throughout.
        View content = main.findViewById(R.id.content_frame);
        rows(content, R.id.lista_periodos_cursos, R.id.nombre_carrera, 2);
        ArrayList<Curso> cursos = new ArrayList<>();
        // Thirty courses in one period: courses 0 to 9 have no attendance, and course i from 10 up
        // has 60 + i, so course 10 gets 70.
        for (int i = 0; i < 30; i++) {
            Curso curso = new Curso();
            curso.setCarrera("Ingeniería en Informática");
            curso.setPeriodoLectivo("2do. Semestre");
            curso.setAnhoAcademico("2026");
            curso.setAsignatura("Asignatura " + i);
            curso.setPorcentajeAsistencia(i >= 10 ? String.valueOf(60 + i) : null);
            cursos.add(curso);
        }
        ((PeriodosCursosFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame)).onPeriodosCursosLoaded(cursos);
        TestSupport.idleUntil(() -> true);
        assertEquals(Arrays.asList("Ingeniería en Informática"), rows(content, R.id.lista_periodos_cursos, R.id.nombre_carrera, 1));

        tapRow(content, R.id.lista_periodos_cursos, R.id.nombre_carrera, "Ingeniería en Informática");
        rows(content, R.id.lista_periodo_cursos, R.id.asignatura, 3);
        RecyclerView list = content.findViewById(R.id.lista_periodo_cursos);
        // Thirty scrolls of 150 px each move down the whole list, so rows are recycled many times
        // over.
        for (int scrolled = 0; scrolled < 30; scrolled++) {
            list.scrollBy(0, 150);
            TestSupport.idleUntil(() -> true);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // substring(11) drops the 11 characters of the "Asignatura " prefix, so
                // "Asignatura 17" gives 17.
                int n = Integer.parseInt(((TextView) row.findViewById(R.id.asignatura)).getText().toString().substring(11));
                // Rows without attendance are not checked; only rows that have attendance must
                // show it correctly after reuse.
                if (n >= 10) {
                    assertEquals("Asignatura " + n, View.VISIBLE, row.findViewById(R.id.asistencia).getVisibility());
                    // The expected text is the number, a space, a percent sign and a trailing
                    // space; course 17 expects "77 % ".
                    assertEquals((60 + n) + " % ", ((TextView) row.findViewById(R.id.asistencia)).getText().toString());
                }
            }
        }
        // The last shown row is course 29, so the scrolling reached the end of the list.
        assertTrue(((TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.asignatura)).getText().toString().endsWith(" 29"));
    }

    /** A rotation: Robolectric recreates MainActivity from its saved state, with the shown screen restored. */
    private void rotate() {
        // The class of the shown fragment is kept so the wait can tell when the same screen is
        // back.
        Class<?> shown = main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass();
        // The field is replaced, so later steps act on the new instance.
        main = TestSupport.controller(main).recreate().get();
        TestSupport.idleUntil(() -> shown.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.content_frame)));
    }

    /** Rotations while on the attendance tabs; Back then shows the course and its period with their data. */
    @Test
    public void afterRotationsTheCourseAndItsPeriodBehindStillShowTheirData() {
        // The periods must be shown before openCourse can tap one.
        rows(main.findViewById(R.id.content_frame), R.id.lista_periodos_cursos, R.id.nombre_carrera, 2);
        openCourse();
        tapPracticoBar();
        rotate();
        // A second rotation, so state restored by the first must itself save and restore again.
        rotate();
        // Back from the tabs must show the course's evaluations and chart again.
        main.onBackPressed();
        assertEquals(Arrays.asList("24", "18", "0"), rows(main.findViewById(R.id.content_frame), R.id.lista_evaluaciones, R.id.puntaje_obtenido, 3));
        assertEquals(Arrays.asList("Teórico", "Práctico"), chart().getData().getXVals());
        // Back again shows the period's course list, from which the same course opens with its
        // chart.
        main.onBackPressed();
        rows(main.findViewById(R.id.content_frame), R.id.lista_periodo_cursos, R.id.asignatura, 3);
        tapRow(main.findViewById(R.id.content_frame), R.id.lista_periodo_cursos, R.id.asignatura, "Sistemas Operativos");
        assertEquals(Arrays.asList("Teórico", "Práctico"), chart().getData().getXVals());
    }
}
