/*
 * Exercises the grades section of MainActivity; setUp resets the portal, opens the drawer item
 * through ListsTestSupport and waits for nine grade rows. The tests read rows and the sticky year
 * headers built by the adapter. They tap the report fab and inspect both the view intent and the
 * saved PDF, and check the fab survives a background round trip. One resets the portal mid-test to
 * make the download fail, and another hands the fragment a shorter list directly.
 */
package com.enterprise.sapientia_movil.fragments;

import static com.enterprise.sapientia_movil.fragments.ListsTestSupport.openDrawerItem;
import static com.enterprise.sapientia_movil.fragments.ListsTestSupport.row;
import static com.enterprise.sapientia_movil.TestSupport.snackbarText;
import static com.enterprise.sapientia_movil.fragments.ListsTestSupport.text;
import static com.enterprise.sapientia_movil.fragments.ListsTestSupport.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.TestSupport;
import com.enterprise.sapientia_movil.activities.MainActivity;
import com.enterprise.sapientia_movil.adapters.AdapterCalificaciones;
import com.enterprise.sapientia_movil.fragments.calificaciones.CalificacionesFragment;
import com.enterprise.sapientia_movil.models.Calificaciones;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import portal.PortalServer;

/** Drawer "calificaciones": the seed student's grades by year, and the PDF report behind the fab. */
@RunWith(RobolectricTestRunner.class)
public class CalificacionesTest {

    /**
     * Kept so a test can reset it mid-test, dropping the signed-in session.
     */
    private PortalServer portal;
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        portal = TestSupport.portal();
        main = openDrawerItem(R.id.calificaciones);
        // Every test starts only after nine rows are shown.
        list = waitForRows(main.getWindow().getDecorView(), R.id.listaCalificaciones, 9);
    }

    @Test
    public void listsTheSeedStudentsGradesGroupedByYear() {
        assertEquals("Cálculo I", text(row(list, 0), R.id.asignatura_name));
        assertEquals("4", text(row(list, 0), R.id.calificaciones_nota_name));
        assertEquals("2019-07-15", text(row(list, 0), R.id.calificaciones_fecha_name));
        // Headers are not child views of the list, so they are built by calling the adapter's
        // header methods directly.
        AdapterCalificaciones adapter = (AdapterCalificaciones) list.getAdapter();
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows sharing the previous row's header id belong to one group, so only the first row
            // of each gets a header; if rows 0 and 1 share an id and row 2 differs, headers are
            // built for rows 0 and 2.
            if (i > 0 && adapter.getHeaderId(i) == adapter.getHeaderId(i - 1)) continue;
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(list);
            adapter.onBindHeaderViewHolder(holder, i);
            headers.add(((TextView) holder.itemView).getText().toString());
        }
        assertEquals(Arrays.asList("2019", "2020", "2021"), headers);
    }

    @Test
    public void theReportFabSavesAPdfOfTheGradesAndOpensIt() throws Exception {
        main.findViewById(R.id.fab).performClick();
        // The report is fetched and saved before the viewer starts, so the test polls for the
        // started intent.
        TestSupport.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/pdf", intent.getType());
        // The URI comes from the app's FileProvider authority, so the viewer also needs the read
        // grant checked next.
        assertEquals("com.enterprise.sapientia_movil.fileprovider", intent.getData().getAuthority());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // The saved file is found under reportes in the files directory by the URI's last path
        // segment.
        File pdf = new File(main.getFilesDir(), "reportes/" + intent.getData().getLastPathSegment());
        // ISO-8859-1 maps every byte to one char, so the binary parts of the PDF read without
        // decoding errors and accented names compare byte for byte.
        String contenido = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(contenido.startsWith("%PDF"));
        for (String asignatura : new String[]{"Cálculo I", "Estructuras de Datos", "Geometría Analítica"}) {
            assertTrue(asignatura, contenido.contains(asignatura));
        }
    }

    @Test
    public void theReportFabIsBackWhenTheAppReturnsFromTheBackground() {
        assertEquals(View.VISIBLE, main.findViewById(R.id.fab).getVisibility());
        // A full pause, stop, restart and resume cycle on the same instance.
        TestSupport.controller(main).pause().stop().restart().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void aFailedDownloadShowsASnackbarInsteadOfCrashing() {
        portal.reset(); // the session is gone: the portal refuses the report
        main.findViewById(R.id.fab).performClick();
        TestSupport.idleUntil(() -> snackbarText(main) != null);
        // The snackbar text is the assertion message, so a failure shows what was displayed.
        assertTrue(snackbarText(main), snackbarText(main).startsWith("No se pudo obtener el reporte"));
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void aReloadWithFewerGradesShowsJustThose() {
        // Only subject and date are set; the other fields keep their defaults.
        Calificaciones calculo = new Calificaciones();
        calculo.setAsignatura("Cálculo I");
        calculo.setFecha("2019-07-15");
        ((CalificacionesFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame))
                .onCalificacionesLoaded(new ArrayList<>(Collections.singletonList(calculo)));
        // onCalificacionesLoaded is called as a reload would be; one idle pass lets the list lay
        // out again.
        TestSupport.idleUntil(() -> true);
        assertEquals("Cálculo I", text(row(list, 0), R.id.asignatura_name));
        // A single child shows the old rows were dropped, not kept beside the new one.
        assertEquals(1, list.getChildCount());
    }
}
