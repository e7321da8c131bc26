/*
 * Requests the user's id data as a JSONObject off the UI thread and passes it to a
 * DatosIdUsuarioListener. It holds a plain Context rather than an Activity. The constructor takes
 * the RequestQueue from VolleySingleton, and doInBackground calls SapientiaUtils.getIdUsuario with
 * just the context and that queue.
 */
package com.enterprise.sapientia_movil.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.DatosIdUsuarioListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.network.VolleySingleton;

import org.json.JSONObject;

public class TaskDatosIdsUsuario extends AsyncTask<Void,Void,JSONObject> {

    private Context context;
    private DatosIdUsuarioListener myComponent;
    private VolleySingleton volleySingleton;
    private RequestQueue requestQueue;
    private String documento;
    private String password;

    public TaskDatosIdsUsuario(Context context, DatosIdUsuarioListener myComponent){
        this.context = context;
        this.myComponent = myComponent;
        volleySingleton = VolleySingleton.getInstance();
        requestQueue = volleySingleton.getRequestQueue();

    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        return SapientiaUtils.getIdUsuario(context,requestQueue);
    }

    @Override
    protected void onPostExecute(JSONObject datos) {
        // Whatever JSONObject came back reaches the listener only if a listener was supplied.
        if(myComponent!=null){
            myComponent.onDatosUsuarioLoaded(datos);
        }

    }
}
