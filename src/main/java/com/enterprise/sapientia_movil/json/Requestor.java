/*
 * Sends synchronous POST requests through Volley and returns the reply as a JSONObject, blocking
 * the calling thread for up to 30 seconds on a RequestFuture. Both methods attach the cookie
 * stored by MyApplication and store any Set-Cookie value that starts with the expected prefix.
 * They differ in the body: one sends form-encoded RequestParams, the other a raw JSON string.
 * Authentication and no-connection failures become an object with success false and a mensaje;
 * timeouts, interruption and other errors return null. Callers must run off the main thread, since
 * Volley delivers results there and the wait would only end at the timeout.
 */
package com.enterprise.sapientia_movil.json;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.enterprise.sapientia_movil.application.MyApplication;
import com.enterprise.sapientia_movil.loggin.Show;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Peticiones POST síncronas a los servicios mediante Volley.
 * Todas las respuestas se devuelven como JSONObject; el cookie de sesión se guarda
 * en preferencias y se reenvía en cada petición.
 */
public class Requestor {


    /**
     * Recibe un Contexto, un cola de peticines (RequestQueue) util para el Volley, una String
     * que indica la URL a usar en dicho endpoint y los parametros del HTTP Post
     * (enviados como application/x-www-form-urlencoded)
     */
    public static JSONObject requestSapientiaJSON(final Context context, RequestQueue queue, String URL, RequestParams data) {
        // The future is passed as both the success and the error listener, so get either returns
        // the parsed object or throws ExecutionException wrapping the Volley error.
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        // Stays null when there is no data or encoding fails, and the request then goes out
        // without a body.
        String params = null;
        if (data != null) {
            // Form parameters are URL-encoded and sent as the body, matching the urlencoded content
            // type below.
            try {
                params = EntityUtils.toString(data.getEntity(null));
            } catch (IOException e) {
                Show.m("IOException: " + e);
            }
        }

        Show.m("Enviando petición a " + URL);
        // The string body is sent unchanged, and the reply must parse as a JSON object.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, params, future, future) {
            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");

                // An empty stored value means no cookie, so no Cookie header is sent.
                if (!MyApplication.getCookie(context).equals("")) {
                    String cookie = MyApplication.getCookie(context);
                    Show.m("Se recupera el cookie guardado en preferencias");
                    headers.put("Cookie", cookie);
                }
                return headers;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                Map<String, String> responseHeaders = response.headers;
                String rawCookie;
                Show.m("Cookies: " + response);
                // Only a Set-Cookie value beginning with this prefix is saved; other cookies are
                // ignored.
                if (responseHeaders.containsKey("Set-Cookie") && responseHeaders.get("Set-Cookie").startsWith("SapientiaAlumnos")) {
                    rawCookie = responseHeaders.get("Set-Cookie");

                    if (rawCookie != null) {
                        Show.m("Cookie guardado en preferencias");
                        MyApplication.saveCookie(context, rawCookie);
                    } else {
                        Show.m("Cookie no ha sido guardado en preferencias");
                    }
                }
                // The superclass turns the body into the JSONObject delivered to the future.
                return super.parseNetworkResponse(response);

            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded";

            }
        };

        // Zero retries means a failed or timed-out request is never resent.
        request.setRetryPolicy(new DefaultRetryPolicy(
                //30 segundos de timeout
                30000,
                //Sin reintentos
                0,
                //Default backoff multiplier
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        queue.add(request);

        JSONObject response = null;

        try {
            // Waits at most 30 seconds, matching the request timeout.
            response = future.get(30000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Show.m("InterruptedException: " + e);
        } catch (ExecutionException e) {
            Show.m("ExecutionException: " + e);
            Show.m("Causa : " + e.getCause() + " ");

            Throwable cause = e.getCause();

            // Volley raises AuthFailureError for HTTP 401 and 403 replies; the caller gets success
            // false with a message instead of null.
            if (cause instanceof AuthFailureError) {


                // Built fresh so callers can read success and mensaje as they would from a normal
                // reply.
                response = new JSONObject();
                try {
                    response.put("success", false);
                    NetworkResponse networkResponse = ((AuthFailureError) cause).networkResponse;
                    if (networkResponse != null && networkResponse.data != null) {

                        // Decoded with the platform default charset.
                        String body = new String(networkResponse.data);

                        // The error body must be JSON with an errores array; otherwise the
                        // JSONException is caught below and the result holds only success false.
                        JSONObject error = new JSONObject(body);

                        // For errores ["X"] the mensaje is X; an empty array gives the generic
                        // authentication message.
                        if (error.getJSONArray("errores").length() > 0)
                            response.put("mensaje", error.getJSONArray("errores").get(0) + "");
                        else
                            response.put("mensaje", "Error de Autenticación");

                    } else {
                        response.put("mensaje", "Error de Autenticación");

                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }


            } else if (cause instanceof NoConnectionError) {

                response = new JSONObject();
                try {
                    response.put("success", false);
                    response.put("mensaje", "Error de conexión");
                    Show.m("Error " + cause.getLocalizedMessage());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        } catch (TimeoutException e) {
            Show.m("TimeoutException: " + e);
        }

        // Null unless a reply arrived or one of the two handled errors occurred.
        return response;
    }

    /**
     * Raw string con application/json como header
     */
    public static JSONObject requestSapientiaJSONWithRawString(final Context context, RequestQueue queue, String URL, String data) {
        RequestFuture<JSONObject> future = RequestFuture.newFuture();

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, data, future, future) {
            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");

                if (!MyApplication.getCookie(context).equals("")) {
                    String cookie = MyApplication.getCookie(context);
                    Show.m("Se recupera el cookie guardado en preferencias");
                    headers.put("Cookie", cookie);
                }
                return headers;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                Map<String, String> responseHeaders = response.headers;
                String rawCookie;
                Show.m("Cookies: " + response);
                if (responseHeaders.containsKey("Set-Cookie") && responseHeaders.get("Set-Cookie").startsWith("SapientiaAlumnos")) {
                    rawCookie = responseHeaders.get("Set-Cookie");

                    if (rawCookie != null) {
                        Show.m("Cookie guardado en preferencias");
                        MyApplication.saveCookie(context, rawCookie);
                    } else {
                        Show.m("Cookie no ha sido guardado en preferencias");
                    }
                }
                return super.parseNetworkResponse(response);

            }

            @Override
            public String getBodyContentType() {
                // Declares the body as JSON, unlike the form content type of requestSapientiaJSON.
                return "application/json";

            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(
                //30 segundos de timeout
                30000,
                //Sin reintentos
                0,
                //Default backoff multiplier
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        queue.add(request);

        JSONObject response = null;

        try {
            response = future.get(30000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Show.m("InterruptedException: " + e);
        } catch (ExecutionException e) {
            Show.m("ExecutionException: " + e);
            Show.m("Causa : " + e.getCause() + " ");

            Throwable cause = e.getCause();

            if (cause instanceof AuthFailureError) {


                response = new JSONObject();
                try {
                    response.put("success", false);
                    response.put("mensaje", "Error de Autenticación");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }


            } else if (cause instanceof NoConnectionError) {

                response = new JSONObject();
                try {
                    response.put("success", false);
                    response.put("mensaje", "Error de conexión");

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        } catch (TimeoutException e) {
            Show.m("TimeoutException: " + e);
        }

        return response;
    }


}
