/*
 * Tests the settings screen that MainActivity's drawer opens after a real sign-in: changing the
 * password and picking a profile photo. setUp resets the PortalServer, signs the seed student in,
 * taps the drawer's settings item and builds the activity that tap started. Each test therefore
 * begins on the settings screen with main still alive behind it. Password tests check the snackbar
 * on the reset screen and the password the portal now holds. The photo test feeds a generated PNG
 * through a registered content URI and reads it back from main's drawer header.
 */
package com.enterprise.sapientia_movil.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.TestSupport;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class ConfiguracionActivityTest {

    /**
     * Kept so a test can read the password the portal holds after the app has talked to it.
     */
    private PortalServer portal;
    /**
     * Kept beside configuracion because the photo test reads the drawer header of this activity,
     * not of the settings screen.
     */
    private Activity main;
    private Activity configuracion;

    @Before
    public void setUp() {
        // Resetting first matters: a password changed by an earlier test would otherwise make this
        // sign-in fail.
        portal = TestSupport.portal();
        main = TestSupport.signIn("4521987", "clave123");
        NavigationView drawer = main.findViewById(R.id.navigation_drawer);
        // performIdentifierAction runs the drawer's menu handler as a tap would, so the started
        // intent can then be taken from main.
        drawer.getMenu().performIdentifierAction(R.id.configuracion, 0);
        configuracion = TestSupport.start(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void changingThePasswordLetsTheNewOneSignIn() {
        // The & and + in the new password make the portal.password check below fail if those
        // characters are altered on their way to the portal.
        Activity reset = changePassword("clave123", "nueva&7+8", "nueva&7+8");
        TestSupport.idleUntil(() -> TestSupport.snackbarText(reset) != null);

        assertEquals(reset.getString(R.string.successReset), TestSupport.snackbarText(reset));
        assertEquals("nueva&7+8", portal.password("4521987"));
        // A fresh sign-in with the changed password shows the portal accepts it, not only stores
        // it.
        assertNotNull(TestSupport.signIn("4521987", "nueva&7+8"));
    }

    @Test
    public void aConfirmationThatDiffersShowsNotEqualsAndSendsNothing() {
        // Only the last character differs, so the two entries look alike but compare unequal.
        Activity reset = changePassword("clave123", "nueva789", "nueva788");
        TestSupport.idleUntil(() -> TestSupport.snackbarText(reset) != null);

        assertEquals(reset.getString(R.string.notEquals), TestSupport.snackbarText(reset));
        // The portal still holds the seed password, so nothing changed it.
        assertEquals("clave123", portal.password("4521987"));
    }

    @Test
    public void aPickedPhotoIsTheOneTheDrawerHeaderShows() throws Exception {
        // A 30 by 20 image, so a swapped or rescaled bitmap in the header fails the size checks.
        BufferedImage image = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        Uri uri = Uri.parse("content://fotos/perfil.png");
        // Registering the stream lets the app's content resolver open this URI as if a picker had
        // returned it.
        shadowOf(configuracion.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

        configuracion.findViewById(R.id.config_foto_perfil).performClick();
        // The tap must start a GET_CONTENT request for a result; that intent is passed back when
        // the result is delivered.
        Intent pick = shadowOf(configuracion).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(configuracion).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The condition is already true, but idleUntil still idles the main looper once, running
        // the drawer opening and any posted header update.
        TestSupport.idleUntil(() -> true);

        // The bitmap is read from main, so the picked photo must reach the other activity, not
        // only the settings screen.
        Bitmap shown = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.foto_perfil)).getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(20, shown.getHeight());
    }

    /**
     * Opens the password screen from settings, fills the three fields and taps change, then
     * returns at once; callers wait for the snackbar themselves.
     */
    private Activity changePassword(String actual, String nueva, String confirmacion) {
        configuracion.findViewById(R.id.config_cambiar_password).performClick();
        Activity reset = TestSupport.start(shadowOf(configuracion).getNextStartedActivity());
        ((EditText) reset.findViewById(R.id.et_last_password)).setText(actual);
        ((EditText) reset.findViewById(R.id.et_new_password)).setText(nueva);
        ((EditText) reset.findViewById(R.id.et_confirm_password)).setText(confirmacion);
        reset.findViewById(R.id.btn_change_password).performClick();
        return reset;
    }
}
