/*
 * Exercises sign-up reached through the login screen's register button; setUp builds login, taps
 * the button and builds the activity it started. A document and matrícula the portal accepts must
 * return to login and mail a password that then signs in. A pair matching no student must show the
 * portal's message, start nothing and mail nothing.
 */
package com.enterprise.sapientia_movil.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class RegistroActivityTest {

    private static final String LOGIN = "com.enterprise.sapientia_movil.activities.LoginActivity";

    /**
     * Read after sign-up to fetch the password the portal mailed.
     */
    private PortalServer portal;
    private Activity registro;

    @Before
    public void setUp() {
        portal = TestSupport.portal();
        Activity login = TestSupport.launch();
        login.findViewById(R.id.btn_registro).performClick();
        registro = TestSupport.start(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registeringReturnsToLoginAndTheMailedPasswordSignsIn() {
        signUp("5012345", "2021-0456");
        TestSupport.idleUntil(() -> shadowOf(registro).peekNextStartedActivity() != null);

        // Registration leads back to LoginActivity and finishes itself.
        assertEquals(LOGIN, shadowOf(registro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(registro.isFinishing());
        // The mailed password is the only way to learn the new account's password, so signing in
        // with it proves the account works.
        String mailed = portal.mailedPassword("5012345");
        assertNotNull(mailed);
        Activity main = TestSupport.signIn("5012345", mailed);
        assertNotNull(main);
    }

    @Test
    public void aDocumentAndMatriculaThatDontMatchShowTheServersMessage() {
        // The same document with another matrícula, so the pair matches no student.
        signUp("5012345", "2019-0101");
        TestSupport.idleUntil(() -> TestSupport.snackbarText(registro) != null);

        assertEquals("Los datos ingresados no corresponden a ningún alumno", TestSupport.snackbarText(registro));
        assertNull(shadowOf(registro).getNextStartedActivity());
        // No password was mailed for the rejected pair.
        assertNull(portal.mailedPassword("5012345"));
    }

    /**
     * Fills both fields and taps sign-up without waiting; each test waits for what it expects.
     */
    private void signUp(String documento, String matricula) {
        ((EditText) registro.findViewById(R.id.et_doc_registro)).setText(documento);
        ((EditText) registro.findViewById(R.id.et_matricula)).setText(matricula);
        registro.findViewById(R.id.btn_signup).performClick();
    }
}
