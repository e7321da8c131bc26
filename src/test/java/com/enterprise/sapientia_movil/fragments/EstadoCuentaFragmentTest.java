/*
 * Robolectric tests of the account statement drawer item, run against PortalServer on a
 * 2000dp-tall screen. One test uses a student with three debits and checks each debit's total, the
 * overall amount and that the empty message is hidden. The other signs in a foreign-document
 * student with no debits and checks the message and the empty adapter. Both reach the screen
 * through open, which taps the drawer menu item.
 */
package com.enterprise.sapientia_movil.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.TestSupport;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Drawer "estado_cuentas": the account statement the portal stand-in computes for the signed-in student. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EstadoCuentaFragmentTest {

    /**
     * A fresh portal for each test, started before anyone signs in.
     */
    @Before
    public void startPortal() {
        TestSupport.portal();
    }

    @Test
    public void theStatementShowsTheStudentsDebitsAndTheirTotal() {
        Activity main = open(TestSupport.signIn("4521987", "clave123"));
        RecyclerView debitos = main.findViewById(R.id.debitosList);
        // Three laid-out child views means all three debits are on screen, which relies on the
        // tall screen set in @Config.
        TestSupport.idleUntil(() -> debitos.getChildCount() == 3);

        List<String> totales = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            totales.add(((TextView) debitos.getChildAt(i).findViewById(R.id.total)).getText().toString());
        }
        // Totals use a dot as the thousands separator. Their sum is 525000 + 875000 + 108000 =
        // 1508000, shown below as "1.508.000".
        assertEquals(Arrays.asList("525.000", "875.000", "108.000"), totales);
        // the statement's monto, the stand-in's sum of the debits' totals
        assertTrue(InscripcionExamenFragmentTest.shows(main.findViewById(R.id.content_frame), "1.508.000"));
        assertEquals(View.GONE, main.findViewById(R.id.empty_estado_cuenta_textView).getVisibility());
    }

    @Test
    public void aStudentWithoutDebitsSeesTheStatementsMessage() {
        // Signs in by hand through the login screen, because this student uses a foreign document.
        // The document type and origin pickers are used only after their lists have loaded.
        Activity login = TestSupport.launch();
        TestSupport.idleUntil(() -> TestSupport.listsLoaded(login));
        login.findViewById(R.id.btn_doc_extranjero).performClick();
        TestSupport.pick(login, R.id.btn_doc_tipo, "Pasaporte");
        TestSupport.pick(login, R.id.btn_doc_origen, "Argentina");
        ((EditText) login.findViewById(R.id.et_doc_login)).setText("AB123456");
        ((EditText) login.findViewById(R.id.et_password)).setText("clave456");
        login.findViewById(R.id.btn_login).performClick();
        // A successful login starts the next activity. The test waits for that intent and then
        // launches it itself.
        TestSupport.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity main = open(TestSupport.start(shadowOf(login).getNextStartedActivity()));

        TextView empty = main.findViewById(R.id.empty_estado_cuenta_textView);
        TestSupport.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No registra deudas pendientes", empty.getText().toString());
        // The adapter holds zero items, not merely hidden rows.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.debitosList)).getAdapter().getItemCount());
    }

    /**
     * Opens estado_cuentas through the drawer menu and waits until debitosList is in the view
     * tree. It returns the same activity so calls can be chained.
     */
    private static Activity open(Activity main) {
        ((NavigationView) main.findViewById(R.id.navigation_drawer)).getMenu()
                .performIdentifierAction(R.id.estado_cuentas, 0);
        TestSupport.idleUntil(() -> main.findViewById(R.id.debitosList) != null);
        return main;
    }
}
