package com.enterprise.sapientia_movil.network;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.enterprise.sapientia_movil.application.MyApplication;
import com.enterprise.sapientia_movil.json.Endpoints;

/**
 * Una sola cola de peticiones de Volley para toda la aplicación, creada con el contexto de la
 * aplicación. Si la propiedad del sistema "sapientia.url_base" está definida al crear la cola,
 * las URLs que empiezan con Endpoints.url_base se envían a esa dirección.
 */
public class VolleySingleton {

    private static VolleySingleton sInstance = null;
    private RequestQueue mRequestQueue;

    private VolleySingleton() {
        // The property is read once, when the queue is created; a value set afterwards is ignored
        // for the life of the process.
        final String urlBase = System.getProperty("sapientia.url_base");
        HurlStack stack = new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                if (urlBase != null && originalUrl.startsWith(Endpoints.url_base)) {
                    // Only the prefix is swapped: with the property set to P, url_base +
                    // "alumnos/1" becomes P + "alumnos/1". Other URLs pass unchanged.
                    return urlBase + originalUrl.substring(Endpoints.url_base.length());
                }
                return originalUrl;
            }
        });
        mRequestQueue = Volley.newRequestQueue(MyApplication.getAppContext(), stack);
    }

    /**
     * Synchronized so that concurrent first calls create exactly one queue.
     */
    public static synchronized VolleySingleton getInstance() {
        if (sInstance == null) {
            sInstance = new VolleySingleton();
        }
        return sInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }
}
