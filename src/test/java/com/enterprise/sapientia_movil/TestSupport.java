package com.enterprise.sapientia_movil;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import portal.PortalServer;

/** Shared by the tests: the portal stand-in, and waiting on the app's own threads. */
public final class TestSupport {

    /**
     * Static helpers only; the class is never instantiated.
     */
    private TestSupport() {
    }

    /** The portal stand-in, started once per JVM and back at its seed state. Call it before the app's network code loads. */
    public static PortalServer portal() {
        // start() is called by every test, and reset() puts the portal back to its seed state so
        // one test's sign-in, password change or mailed password cannot leak into the next.
        PortalServer portal = PortalServer.start();
        portal.reset();
        return portal;
    }

    /** Idles the main looper with short sleeps until done, for at most ~20 s. */
    public static void idleUntil(BooleanSupplier done) {
        // The deadline is checked before each idle, so a condition that never turns true fails the
        // test instead of hanging the run.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("gave up after 20 s waiting for the app");
            // Idling runs what the app's background threads have posted to the main looper; the 10
            // ms sleep gives those threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs whatever the final step posted, so callers see its effect on the
        // views. With a condition that is already true, the loop is skipped and this is the only
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs a blocking call (e.g. a SapientiaUtils request) on a background thread, idling the main looper meanwhile. */
    public static <T> T inBackground(Callable<T> call) {
        // The call runs on its own thread because the main looper must keep idling while it
        // blocks; anything it waits for on the main thread would otherwise never run.
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task, "test-background").start();
        idleUntil(task::isDone);
        try {
            return task.get();
        } catch (InterruptedException | ExecutionException e) {
            // ExecutionException is unwrapped, so the failure reports the call's own exception.
            throw new AssertionError(e.getCause() != null ? e.getCause() : e);
        }
    }

    /** Builds the manifest's launcher activity (LoginActivity) with Robolectric. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Builds, with Robolectric, the activity an intent names (e.g. the one an activity started). */
    public static Activity start(Intent intent) {
        try {
            // The intent must name an explicit component whose class is an Activity; setup()
            // drives it through create, start and resume.
            return Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The Robolectric controller of an activity built here, to pause, resume or recreate (rotate) it. */
    public static <T extends Activity> ActivityController<T> controller(T activity) {
        // Reads the shadow's private "controller" field by reflection, so this depends on
        // Robolectric's internal field name.
        return ReflectionHelpers.getField(shadowOf(activity), "controller");
    }

    /** Signs in through LoginActivity like a user (national document) and returns the MainActivity it starts. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T signIn(String documento, String password) {
        Activity login = launch();
        ((EditText) login.findViewById(R.id.et_doc_login)).setText(documento);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Sign-in finishes on a background request, so this waits for the start intent; peek
        // leaves it queued for getNextStartedActivity below.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return (T) start(shadowOf(login).getNextStartedActivity());
    }

    /** Taps a button that opens a picker dialog (tag "dialog") and picks the row with that label. */
    public static void pick(Activity activity, int buttonId, String label) {
        activity.findViewById(buttonId).performClick();
        // The fragment and its ListView can appear on different passes after the tap, so both are
        // awaited.
        idleUntil(() -> dialog(activity) != null && dialog(activity).getView() instanceof ListView);
        ListView list = (ListView) dialog(activity).getView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The adapter items must be the label strings themselves, because they are compared
            // with equals.
            if (label.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                // Waiting for the dialog to close keeps a later pick from finding this stale
                // "dialog" fragment.
                idleUntil(() -> dialog(activity) == null);
                return;
            }
        }
        fail(label + " is not in the dialog");
    }

    private static Fragment dialog(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /** The text of the Snackbar shown on the activity, or null. */
    public static String snackbarText(Activity activity) {
        TextView text = activity.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** True once a sign-in/sign-up/recovery screen holds the document-type and country labels its dialogs show. */
    public static boolean listsLoaded(Activity activity) {
        try {
            // The fields are public statics looked up by name; a screen without them fails with an
            // AssertionError, and either one still null means not loaded yet.
            return activity.getClass().getField("paises").get(null) != null
                    && activity.getClass().getField("tipoDocumentos").get(null) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
