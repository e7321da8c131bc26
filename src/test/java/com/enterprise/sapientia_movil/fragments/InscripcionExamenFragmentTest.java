/*
 * Signs in as student 4521987, opens the exam-inscription drawer item, and checks the period
 * spinner, the exam cards and the two-step inscription dialog, including across activity
 * recreation. Setup waits until all three exam cards are laid out. row() then finds a card by its
 * subject text, shows() searches a view tree for an exact text, and dialog() finds the dialog
 * fragment by its "inscripcion" tag. Each inscription is checked twice: on the reloaded card in
 * the UI, and on the PortalServer through isInscribedInExam.
 */
package com.enterprise.sapientia_movil.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.TestSupport;
import com.enterprise.sapientia_movil.application.MyApplication;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import portal.PortalServer;

/** Drawer "inscripcion_examen" for the seed student 4521987: periods, their exams, the inscription dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class InscripcionExamenFragmentTest {

    /**
     * Kept so tests can ask the portal whether an inscription was actually recorded, not just
     * shown.
     */
    private PortalServer portal;
    /**
     * Reassigned after each recreate(), so helpers always search the current activity's views.
     */
    private Activity main;

    @Before
    public void signInAndOpen() {
        portal = TestSupport.portal();
        main = TestSupport.signIn("4521987", "clave123");
        ((NavigationView) main.findViewById(R.id.navigation_drawer)).getMenu()
                .performIdentifierAction(R.id.inscripcion_examen, 0);
        // The list fills after the drawer action, so this polls until all three cards exist. The
        // tall h2000dp screen from @Config lets all three be laid out at once, which row() needs
        // because it only searches attached children.
        TestSupport.idleUntil(() -> row("Sistemas Operativos") != null && row("Bases de Datos I") != null
                && row("Redes de Computadoras") != null);
    }

    @Test
    public void periodsFillTheSpinnerAndTheSelectedPeriodsExamsAreListed() {
        Spinner periodos = main.findViewById(R.id.spinnerPeriodoLectivo);
        // The spinner holds two periods. The first, December, is selected by default, and the
        // three cards below belong to it.
        assertEquals(2, periodos.getCount());
        assertEquals("Exámenes Finales Diciembre 2026", periodos.getSelectedItem().toString());
        assertEquals("Exámenes Finales Febrero 2027", periodos.getItemAtPosition(1).toString());
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.listado_examenes)).getAdapter().getItemCount());
        // shows() matches exactly, so "Habilitado" here does not also match the "No Habilitado"
        // card.
        assertTrue(shows(row("Sistemas Operativos"), "Habilitado"));
        assertTrue(shows(row("Bases de Datos I"), "Habilitado"));
        assertTrue(shows(row("Redes de Computadoras"), "No Habilitado"));
        // each requirement on its own line
        assertTrue(((TextView) row("Sistemas Operativos").findViewById(R.id.requisitos)).getText().toString()
                .contains("- Cursada aprobada\n- Arancel de examen abonado"));
    }

    @Test
    public void confirmingTheDialogInscribesTheStudentAndReloadsTheList() {
        row("Sistemas Operativos").findViewById(R.id.inscribirse_button).performClick();
        // The click only schedules the dialog; its view exists only after the fragment transaction
        // runs.
        TestSupport.idleUntil(() -> dialog() != null && dialog().getView() != null);
        View dialog = dialog().getView();
        assertTrue(shows(dialog, "Sistemas Operativos"));
        // The first confirmation only reveals a warning. The assertFalse below proves nothing is
        // sent to the portal until the final button is pressed.
        dialog.findViewById(R.id.si_inscribirse_button).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.alerta_textview).getVisibility());
        assertFalse(portal.isInscribedInExam("4521987", 8101));

        dialog.findViewById(R.id.inscribirse_button_final).performClick();
        // the reloaded list shows the stand-in's new state of the exam
        TestSupport.idleUntil(() -> row("Sistemas Operativos").findViewById(R.id.inscribirse_button).getVisibility() == View.GONE);
        // Both checks are needed: the portal records exam 8101, and the card flips to "No
        // Habilitado" once the list reloads.
        assertTrue(portal.isInscribedInExam("4521987", 8101));
        assertTrue(shows(row("Sistemas Operativos"), "No Habilitado"));
        // Exam 8102 must stay untouched, so the inscription went to the clicked card only.
        assertFalse(portal.isInscribedInExam("4521987", 8102));

        // a second inscription on the same screen is confirmed and reloaded as well
        row("Bases de Datos I").findViewById(R.id.inscribirse_button).performClick();
        // A new dialog instance is looked up again; the earlier dialog's view is no longer used.
        TestSupport.idleUntil(() -> dialog() != null && dialog().getView() != null);
        dialog().getView().findViewById(R.id.inscribirse_button_final).performClick();
        TestSupport.idleUntil(() -> row("Bases de Datos I").findViewById(R.id.inscribirse_button).getVisibility() == View.GONE);
        assertTrue(portal.isInscribedInExam("4521987", 8102));
    }

    /** The dialog open during a rotation still inscribes; the next rotation does not handle that result again. */
    @Test
    public void theDialogSurvivesARotationAndItsResultIsHandledOnce() {
        row("Sistemas Operativos").findViewById(R.id.inscribirse_button).performClick();
        TestSupport.idleUntil(() -> dialog() != null && dialog().getView() != null);
        // recreate() returns a new activity; the fragment manager restores the open dialog under
        // the same tag, so the wait below finds it again.
        main = TestSupport.controller(main).recreate().get();
        TestSupport.idleUntil(() -> dialog() != null && dialog().getView() != null);
        assertTrue(shows(dialog().getView(), "Sistemas Operativos"));
        // Confirms straight from the restored dialog without the first step, which is enough to
        // trigger the inscription.
        dialog().getView().findViewById(R.id.inscribirse_button_final).performClick();
        TestSupport.idleUntil(() -> row("Sistemas Operativos") != null
                && row("Sistemas Operativos").findViewById(R.id.inscribirse_button).getVisibility() == View.GONE);
        assertTrue(portal.isInscribedInExam("4521987", 8101));

        // Clearing the stored id lets the wait below prove that the second recreated activity
        // fetched its session ids again.
        MyApplication.saveToPreferences(main, "adm_usuario_id", "");
        main = TestSupport.controller(main).recreate().get();
        // the list is back, and so are the new activity's session ids
        TestSupport.idleUntil(() -> row("Sistemas Operativos") != null
                && "7101".equals(MyApplication.readFromPreferences(main, "adm_usuario_id", "")));
        // No snackbar after the second recreation means the earlier dialog result was not
        // processed again.
        assertNull(TestSupport.snackbarText(main));
    }

    @Test
    public void anExamNotEnabledHasNoInscribirseButton() {
        // An enabled exam shows its button and a non-enabled one hides it with GONE, not just
        // INVISIBLE.
        assertEquals(View.VISIBLE, row("Bases de Datos I").findViewById(R.id.inscribirse_button).getVisibility());
        assertEquals(View.GONE, row("Redes de Computadoras").findViewById(R.id.inscribirse_button).getVisibility());
    }

    private DialogFragment dialog() {
        // Returns null until the dialog has been shown, which is why the waits check for null
        // first.
        return (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("inscripcion");
    }

    /** The laid-out exam card of that subject, or null. */
    private View row(String asignatura) {
        RecyclerView list = main.findViewById(R.id.listado_examenes);
        // Returns null while the list is missing or has no attached children; cards scrolled off
        // and recycled are not found either.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            // contentEquals compares against the CharSequence directly, so styled text matches by
            // its characters.
            if (asignatura.contentEquals(((TextView) card.findViewById(R.id.asignatura)).getText())) return card;
        }
        return null;
    }

    /** Whether a TextView in view shows exactly text. */
    static boolean shows(View view, String text) {
        // Depth-first search: a TextView matches on exact text; otherwise each child of a
        // ViewGroup is searched recursively.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
