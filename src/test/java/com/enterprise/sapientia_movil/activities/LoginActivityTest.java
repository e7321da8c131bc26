/*
 * Covers sign-in, sign-out and what MainActivity and LoginActivity keep across rotation and
 * process death, with the PortalServer reset before each test. Sign-in goes through the login
 * form, either with a national document or with a foreign one whose type and country come from
 * picker dialogs. Results are read from started intents, the snackbar and saved preferences. Two
 * tests recreate activities with Robolectric: one compares LocalBroadcastManager receivers and
 * back-stack entries across a rotation. The other saves instance state, clears static fields and
 * compares the dialog labels before and after.
 */
package com.enterprise.sapientia_movil.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.TestSupport;
import com.enterprise.sapientia_movil.application.MyApplication;
import com.enterprise.sapientia_movil.fragments.PaisExtranjeroDialogFragment;
import com.enterprise.sapientia_movil.fragments.TipoDocExtranjeroDialogFragment;
import com.google.android.material.navigation.NavigationView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String MAIN = "com.enterprise.sapientia_movil.activities.MainActivity";
    private static final String LOGIN = "com.enterprise.sapientia_movil.activities.LoginActivity";

    @Before
    public void setUp() {
        // Only the reset is wanted here; the returned server is not used.
        TestSupport.portal();
    }

    @Test
    public void signingInWithANationalDocumentShowsTheProfile() {
        Activity main = TestSupport.signIn("4521987", "clave123");
        TextView nombre = main.findViewById(R.id.tvNombre);
        // The name is filled in after a later load, so the test polls for non-empty text instead
        // of reading it at once.
        TestSupport.idleUntil(() -> nombre.getText().length() > 0);

        assertEquals("María José Benítez Ortiz", nombre.getText().toString());
        assertEquals("4521987", MyApplication.readFromPreferences(main, "DOCUMENTO_KEY", ""));
    }

    @Test
    public void aWrongPasswordKeepsLoginOpenWithTheServersMessage() {
        Activity login = TestSupport.launch();
        // The seed document with a different password, so only the password is wrong.
        type(login, "4521987", "clave999");
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.idleUntil(() -> TestSupport.snackbarText(login) != null);

        // The snackbar shows the portal's own text, not a string resource.
        assertEquals("Documento o contraseña incorrectos", TestSupport.snackbarText(login));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signingInWithAForeignDocument() {
        Activity login = TestSupport.launch();
        // listsLoaded reads the static paises and tipoDocumentos fields; the pickers would have no
        // rows before they are set.
        TestSupport.idleUntil(() -> TestSupport.listsLoaded(login));
        login.findViewById(R.id.btn_doc_extranjero).performClick();
        TestSupport.pick(login, R.id.btn_doc_tipo, "Pasaporte");
        TestSupport.pick(login, R.id.btn_doc_origen, "Argentina");
        type(login, "AB123456", "clave456");
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(MAIN, shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Login finishes itself once MainActivity starts, so it is not left under it in the task.
        assertTrue(login.isFinishing());
        assertEquals("AB123456", MyApplication.readFromPreferences(login, "DOCUMENTO_KEY", ""));
    }

    @Test
    public void loggingOutReturnsToLoginWithTheSessionCleared() {
        Activity main = TestSupport.signIn("4521987", "clave123");
        TextView nombre = main.findViewById(R.id.tvNombre);
        // Waiting for the profile name lets the screen's first load finish before logging out.
        TestSupport.idleUntil(() -> nombre.getText().length() > 0);
        NavigationView drawer = main.findViewById(R.id.navigation_drawer);
        drawer.getMenu().performIdentifierAction(R.id.cerrar_sesion, 0);
        // Idles the main looper once more so whatever the logout posted runs before the checks.
        TestSupport.idleUntil(() -> true);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LOGIN, next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes login start with no activities left behind it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
        // Both the session cookie and the saved document read back as empty strings after logout.
        assertEquals("", MyApplication.getCookie(main));
        assertEquals("", MyApplication.readFromPreferences(main, "DOCUMENTO_KEY", ""));
    }

    @Test
    public void rotatingTheMainScreenKeepsItsSectionOpensNothingAndLeavesOneLogoutReceiver() {
        MainActivity main = TestSupport.signIn("4521987", "clave123");
        ((NavigationView) main.findViewById(R.id.navigation_drawer)).getMenu().performIdentifierAction(R.id.cursos, 0);
        // Runs the pending transaction now so the courses section is on the back stack before
        // receivers are counted.
        main.getSupportFragmentManager().executePendingTransactions();
        // Counted before rotation; the recreated activity must end with the same number, so the
        // destroyed one removed what it registered.
        int receivers = logoutReceivers(main);
        MainActivity rotated = TestSupport.controller(main).recreate().get();
        assertEquals(receivers, logoutReceivers(rotated));
        // One back-stack entry means recreation restored the section instead of adding it a second
        // time.
        assertEquals(1, rotated.getSupportFragmentManager().getBackStackEntryCount());

        ((NavigationView) rotated.findViewById(R.id.navigation_drawer)).getMenu().performIdentifierAction(R.id.configuracion, 0);
        // getNextStartedActivity consumes this intent, so the check after the next rotation sees
        // only intents started since.
        assertEquals(ConfiguracionActivity.class.getName(), shadowOf(rotated).getNextStartedActivity().getComponent().getClassName());
        MainActivity again = TestSupport.controller(rotated).recreate().get();
        // No intent after recreating again: the restored screen does not replay the settings tap.
        assertNull(shadowOf(again).getNextStartedActivity());
        // the screen's own loads end before the next test
        TestSupport.idleUntil(() -> ((RecyclerView) again.findViewById(R.id.lista_periodos_cursos)).getAdapter().getItemCount() == 2);
    }

    /**
     * Reads LocalBroadcastManager's private receiver map by reflection; its size counts receivers
     * registered app-wide, not only by this activity.
     */
    private static int logoutReceivers(Activity activity) {
        return ReflectionHelpers.<Map<?, ?>>getField(LocalBroadcastManager.getInstance(activity), "mReceivers").size();
    }

    @Test
    public void theDocumentTypeAndCountryDialogsComeBackWithTheirLabelsAfterTheProcessIsKilled() throws Exception {
        // The same round trip runs once per picker button, each on a freshly built LoginActivity.
        for (int button : new int[]{R.id.btn_doc_tipo, R.id.btn_doc_origen}) {
            ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
            LoginActivity login = controller.get();
            TestSupport.idleUntil(() -> TestSupport.listsLoaded(login));
            login.findViewById(R.id.btn_doc_extranjero).performClick();
            login.findViewById(button).performClick();
            // Waits until the dialog's list has an adapter so its labels can be read.
            TestSupport.idleUntil(() -> labels(login) != null);
            List<String> labels = labels(login);
            Bundle state = new Bundle();
            // State is saved before the controller tears the activity down, in the order the
            // system uses.
            controller.saveInstanceState(state).pause().stop().destroy();

            // a new process: the classes' static fields start unset; the system restores the dialog
            for (Class<?> c : new Class<?>[]{LoginActivity.class, TipoDocExtranjeroDialogFragment.class, PaisExtranjeroDialogFragment.class}) {
                for (Field field : c.getDeclaredFields()) {
                    // Only static, non-final reference fields are cleared: final fields cannot be
                    // set this way and primitives cannot hold null.
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers()) && !field.getType().isPrimitive()) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
            // setup(state) gives the saved bundle to the new activity, which restores the dialog
            // from it; its labels must match even with the static fields empty.
            LoginActivity restored = Robolectric.buildActivity(LoginActivity.class).setup(state).get();
            TestSupport.idleUntil(() -> labels(restored) != null);
            assertEquals(labels, labels(restored));
        }
    }

    /** The labels of the picker dialog shown on the activity, or null while none is shown. */
    private static List<String> labels(LoginActivity login) {
        androidx.fragment.app.Fragment dialog = login.getSupportFragmentManager().findFragmentByTag("dialog");
        // Returns null while there is no dialog, no list view or no adapter yet, so idleUntil can
        // poll this method.
        if (dialog == null || !(dialog.getView() instanceof ListView) || ((ListView) dialog.getView()).getAdapter() == null) return null;
        ListView list = (ListView) dialog.getView();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) labels.add((String) list.getAdapter().getItem(i));
        return labels;
    }

    /**
     * Fills the document and password fields only; the caller taps the login button.
     */
    private static void type(Activity login, String documento, String password) {
        ((EditText) login.findViewById(R.id.et_doc_login)).setText(documento);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
    }
}
