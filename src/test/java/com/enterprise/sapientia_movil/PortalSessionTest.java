/*
 * Robolectric tests of the portal session through the app's network code and the shared Volley
 * queue. setUp starts the portal and clears preferences, so each test begins without a stored
 * cookie. One test signs in and then fetches personal data. Another calls without a session and
 * reads the expiry message. A third checks how ErrorResponseInterceptorImpl handles a canned 401
 * reply.
 */
package com.enterprise.sapientia_movil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.application.MyApplication;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.json.Parser;
import com.enterprise.sapientia_movil.models.DatosUsuario;
import com.enterprise.sapientia_movil.network.ErrorResponseException;
import com.enterprise.sapientia_movil.network.VolleySingleton;
import com.quavevo.deswedd.data.network.interceptor.ErrorResponseInterceptorImpl;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The session with the portal, through the app's own network code against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PortalSessionTest {

    private Context context;
    private RequestQueue queue;

    @Before
    public void setUp() {
        // This runs before the queue is fetched because VolleySingleton reads sapientia.url_base
        // only once, when its first instance is built.
        TestSupport.portal();
        context = RuntimeEnvironment.getApplication();
        // Clearing preferences before and after each test keeps a session cookie from one test out
        // of the next.
        MyApplication.clearSharedPreferences();
        queue = VolleySingleton.getInstance().getRequestQueue();
    }

    @After
    public void tearDown() {
        MyApplication.clearSharedPreferences();
    }

    @Test
    public void signInKeepsTheSessionForTheNextRequest() {
        JSONObject reply = TestSupport.inBackground(
                () -> SapientiaUtils.signInSapientia(context, queue, "4521987", "clave123"));
        assertTrue(Parser.parseLoginJSON(reply));
        // The second request succeeds only if sign-in stored this cookie, since preferences were
        // empty when the test began.
        assertTrue(MyApplication.getCookie(context).startsWith("SapientiaAlumnos="));

        // getDatosPersonales takes an Activity, so Robolectric builds a bare one.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        DatosUsuario datos = TestSupport.inBackground(() -> SapientiaUtils.getDatosPersonales(activity, queue));
        assertEquals("María José Benítez Ortiz", datos.getNombreApellido());
    }

    @Test
    public void withoutSessionTheServerSaysItExpired() {
        // No sign-in happens first and setUp cleared the preferences, so this request carries no
        // session cookie.
        JSONObject reply = TestSupport.inBackground(() -> SapientiaUtils.getIdUsuario(context, queue));
        assertFalse(Parser.parseLoginJSON(reply));
        assertEquals("Sesión expirada", Parser.parseJSONMessage(reply));
    }

    @Test
    public void theRetrofitClientReportsAnExpiredReplyWithoutErrorsAsAnErrorResponse() {
        // the expired-session reply as the form requests read it: its list under "errores" only
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ErrorResponseInterceptorImpl())
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(401).message("Unauthorized")
                        .body(ResponseBody.create(MediaType.get("application/json"), "{\"errores\":[\"Sesión expirada\"]}"))
                        .build())
                .build();
        // The second interceptor answers every call itself with a 401, so nothing reaches the
        // network. The error interceptor, added first, wraps it, receives that reply and throws.
        ErrorResponseException error = assertThrows(ErrorResponseException.class,
                () -> client.newCall(new Request.Builder().url(TestSupport.portal().url()).build()).execute());
        // These assertions fix that the 401 code is kept and that this body yields the generic
        // message, not the text listed under errores.
        assertEquals(401, error.getCodigoError());
        assertEquals("Error desconocido desde el Servidor.", error.getMessage());
    }
}
