/*
 * Checks password recovery on RecuperarContrasenaActivity, built directly with Robolectric and
 * waited on until its document-type and country lists are set. A foreign-document recovery must
 * show the server's confirmation and leave a mailed password at the portal. An empty matrícula
 * must flag that field alone and mail nothing.
 */
package com.enterprise.sapientia_movil.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.TestSupport;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class RecuperarContrasenaActivityTest {

    private PortalServer portal;
    private Activity recuperar;

    @Before
    public void setUp() {
        portal = TestSupport.portal();
        recuperar = Robolectric.buildActivity(RecuperarContrasenaActivity.class).setup().get();
        // The pickers used by the foreign-document test read those lists, so setUp waits before
        // any test taps them.
        TestSupport.idleUntil(() -> TestSupport.listsLoaded(recuperar));
    }

    @Test
    public void recoveringWithAForeignDocumentShowsTheResult() {
        recuperar.findViewById(R.id.btn_doc_extranjero).performClick();
        TestSupport.pick(recuperar, R.id.btn_doc_tipo, "Pasaporte");
        TestSupport.pick(recuperar, R.id.btn_doc_origen, "Argentina");
        ((EditText) recuperar.findViewById(R.id.et_doc)).setText("AB123456");
        ((EditText) recuperar.findViewById(R.id.et_matricula)).setText("2020-0777");
        // Type and origin are picked and both text fields filled before the request is sent.
        recuperar.findViewById(R.id.btn_recuperar_password).performClick();

        TestSupport.idleUntil(() -> TestSupport.snackbarText(recuperar) != null);
        assertEquals("Se ha enviado una nueva contraseña a su correo", TestSupport.snackbarText(recuperar));
        // A mailed password recorded for that document shows the portal generated and sent one.
        assertNotNull(portal.mailedPassword("AB123456"));
    }

    @Test
    public void anEmptyMatriculaShowsItsErrorAndSendsNothing() {
        ((EditText) recuperar.findViewById(R.id.et_doc)).setText("4521987");
        recuperar.findViewById(R.id.btn_recuperar_password).performClick();
        // One idle pass is enough for the field error to show.
        TestSupport.idleUntil(() -> true);

        assertEquals("La matrícula no puede quedar en blanco",
                String.valueOf(((TextView) recuperar.findViewById(R.id.et_matricula)).getError()));
        // The document field's layout shows no error, so only the empty field is flagged.
        assertNull(((TextInputLayout) recuperar.findViewById(R.id.doc_input)).getError());
        // Nothing was mailed for the document that was typed.
        assertNull(portal.mailedPassword("4521987"));
    }
}
