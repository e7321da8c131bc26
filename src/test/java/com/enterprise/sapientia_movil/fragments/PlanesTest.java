/*
 * Opens the "planes" drawer item through ListsTestSupport, then walks from the plan list into a
 * plan's subjects, a subject's correlatives dialog and the titles screen. planes() and
 * asignaturas() wait for fixed row counts (2 plans, 11 subjects), and asignaturas() also waits for
 * the fab, which appears only after the titles load. headers() rebuilds the sticky group texts by
 * binding a header holder at the first position of each group. The last test calls the fragments'
 * load callbacks directly to simulate a reload that returns fewer items.
 */
package com.enterprise.sapientia_movil.fragments;

import static com.enterprise.sapientia_movil.fragments.ListsTestSupport.openDrawerItem;
import static com.enterprise.sapientia_movil.fragments.ListsTestSupport.row;
import static com.enterprise.sapientia_movil.fragments.ListsTestSupport.text;
import static com.enterprise.sapientia_movil.fragments.ListsTestSupport.waitForRows;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.TestSupport;
import com.enterprise.sapientia_movil.activities.MainActivity;
import com.enterprise.sapientia_movil.models.PlanEstudio;
import com.enterprise.sapientia_movil.models.PlanEstudioAsignatura;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Drawer "planes": the seed student's plans, a plan's subjects by year, a subject's correlatives, the titles. */
@RunWith(RobolectricTestRunner.class)
public class PlanesTest {

    /**
     * Reassigned after recreate(), since the old activity's views are discarded.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.portal();
        main = openDrawerItem(R.id.planes);
    }

    private RecyclerView planes() {
        // Searching from the decor view finds the list wherever the current fragment places it.
        // The count must be exactly 2, so a partly filled adapter keeps the wait going.
        return waitForRows(main.getWindow().getDecorView(), R.id.lista_planes, 2);
    }

    /** Opens "Ingeniería en Informática" and waits for its subjects and correlatives. */
    private RecyclerView asignaturas() {
        // Position 0 is "Ingeniería en Informática", as the first test asserts. Tapping it
        // replaces the content_frame fragment.
        row(planes(), 0).performClick();
        TestSupport.idleUntil(() -> shown() instanceof PlanEstudioAsignaturaFragment);
        // The seed plan has exactly 11 subjects, from row 0 "Cálculo I" through row 10 "Inglés
        // Técnico".
        RecyclerView list = waitForRows(main.getWindow().getDecorView(), R.id.lista_asignaturas, 11);
        // the fab shows once the titles are in; the correlatives come with the same load
        TestSupport.idleUntil(() -> main.findViewById(R.id.fab).isShown());
        return list;
    }

    private Fragment shown() {
        // Whatever fragment currently fills content_frame, used to detect screen changes and to
        // reach the fragment's load callbacks.
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The sticky header texts, one per group, as the list's decoration draws them. */
    @SuppressWarnings("unchecked")
    private static List<String> headers(RecyclerView list) {
        StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> adapter =
                (StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Positions in the same group share a header id, so only the first position of each
            // run of equal ids adds a header. For example, 11 subjects spread over 6 year/period
            // groups give 6 texts. The comparison is only with the previous position, so a group
            // that appears in two separate runs would be listed twice.
            if (i > 0 && adapter.getHeaderId(i) == adapter.getHeaderId(i - 1)) continue;
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(list);
            // Binds the header the way the sticky decoration would, without needing it to be
            // drawn.
            adapter.onBindHeaderViewHolder(holder, i);
            out.add(((TextView) holder.itemView).getText().toString());
        }
        return out;
    }

    @Test
    public void listsTheSeedStudentsPlans() {
        RecyclerView list = planes();
        assertEquals("Ingeniería en Informática", text(row(list, 0), R.id.nombre_plan));
        assertEquals("Licenciatura en Matemática", text(row(list, 1), R.id.nombre_plan));
    }

    @Test
    public void aPlanListsItsSubjectsGroupedByYear() {
        asignaturas();
        // also after a rotation: the recreated screen loads them itself
        main = TestSupport.controller(main).recreate().get();
        // After recreation the list is a new view, so it is looked up and waited for again rather
        // than reused.
        RecyclerView list = waitForRows(main.getWindow().getDecorView(), R.id.lista_asignaturas, 11);
        TestSupport.idleUntil(() -> main.findViewById(R.id.fab).isShown()); // the titles, loaded last
        assertEquals("Cálculo I", text(row(list, 0), R.id.asignatura_name));
        assertEquals("INF101", text(row(list, 0), R.id.codigo_asignatura_name));
        // the seed gives Inglés Técnico no weekly hours
        assertEquals("Inglés Técnico", text(row(list, 10), R.id.asignatura_name));
        assertEquals("INF304", text(row(list, 10), R.id.codigo_asignatura_name));
        // Six groups, ordered by year and then by semester.
        assertEquals(Arrays.asList(
                "Año: 1 / Periodo: 1er. Semestre", "Año: 1 / Periodo: 2do. Semestre",
                "Año: 2 / Periodo: 1er. Semestre", "Año: 2 / Periodo: 2do. Semestre",
                "Año: 3 / Periodo: 1er. Semestre", "Año: 3 / Periodo: 2do. Semestre"), headers(list));
    }

    @Test
    public void aSubjectShowsItsCorrelativesForCursarAndRendir() {
        RecyclerView asignaturas = asignaturas();
        FragmentManager fm = main.getSupportFragmentManager();
        // a tap opens the dialog once the correlatives are in (before, it only logs)
        TestSupport.idleUntil(() -> {
            row(asignaturas, 4).performClick(); // Cálculo II
            fm.executePendingTransactions();
            return fm.findFragmentByTag("Dialogo Correlatividades") != null;
        });
        // The correlatives list lives inside the dialog's own view, not the activity's, so the
        // dialog view is the search root.
        RecyclerView list = waitForRows(fm.findFragmentByTag("Dialogo Correlatividades").requireView(),
                R.id.lista_correlatividades, 2);
        // "Para Rendir" comes first: row 0 is the exam requirement and row 1 the course
        // requirement.
        assertEquals(Arrays.asList("Para Rendir", "Para Cursar"), headers(list));
        assertEquals("Álgebra Lineal", text(row(list, 0), R.id.elemento));
        assertEquals("Examen final aprobado", text(row(list, 0), R.id.periodo));
        assertEquals("Cálculo I", text(row(list, 1), R.id.elemento));
        assertEquals("Cursada aprobada", text(row(list, 1), R.id.periodo));
    }

    @Test
    public void theFabShowsThePlansTitles() {
        asignaturas();
        main.findViewById(R.id.fab).performClick();
        // The titles fragment is found by its tag, after the fab click has been processed.
        TestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("TituloFragment") != null);
        RecyclerView list = waitForRows(main.getSupportFragmentManager().findFragmentByTag("TituloFragment")
                .requireView(), R.id.lista_titulos, 2);
        assertEquals("Ingeniero en Informática", text(row(list, 0), R.id.titulo));
        assertEquals("Técnico Superior en Programación", text(row(list, 1), R.id.titulo));
    }

    /** A reload (pull-to-refresh) that brings fewer subjects, then fewer plans, than are shown. */
    @Test
    public void aReloadWithFewerSubjectsOrPlansShowsJustThose() {
        RecyclerView asignaturas = asignaturas();
        // Only the fields the subject row and its year/period header use are set on the fake
        // result.
        PlanEstudioAsignatura calculo = new PlanEstudioAsignatura();
        calculo.setAsignatura("Cálculo I");
        calculo.setCursada_anho("1");
        calculo.setPeriodo("1er. Semestre");
        ((PlanEstudioAsignaturaFragment) shown()).onPlanEstudioAsignaturaLoaded(new ArrayList<>(Collections.singletonList(calculo)));
        // A condition that is always true just lets the main looper run pending work once, so the
        // adapter change gets laid out.
        TestSupport.idleUntil(() -> true);
        assertEquals("Cálculo I", text(row(asignaturas, 0), R.id.asignatura_name));
        // One child proves the old rows were removed, not only that the first row was replaced.
        assertEquals(1, asignaturas.getChildCount());

        main.getSupportFragmentManager().popBackStackImmediate();
        RecyclerView planes = planes();
        // the plans screen reloads when it comes back; let that load end first
        TestSupport.idleUntil(() -> shown().requireView().findViewById(R.id.progress_bar).getVisibility() != android.view.View.VISIBLE);
        PlanEstudio matematica = new PlanEstudio();
        matematica.setCarrera("Licenciatura en Matemática");
        ((PlanesFragment) shown()).onPlanEstudioLoaded(new ArrayList<>(Collections.singletonList(matematica)));
        TestSupport.idleUntil(() -> true);
        assertEquals("Licenciatura en Matemática", text(row(planes, 0), R.id.nombre_plan));
        // One attached row shows the second plan's row was dropped after the shorter reload.
        assertEquals(1, planes.getChildCount());
    }
}
