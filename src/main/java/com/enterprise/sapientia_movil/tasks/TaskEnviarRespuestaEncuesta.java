/*
 * Sends one RespuestaEncuesta through SapientiaUtils.postRespuestaEncuesta on a worker thread and
 * hands the resulting JSONObject to a RespuestaEncuestaListener on the UI thread. The constructor
 * stores the response object by reference without copying it, so the task sees any later changes
 * the caller makes to it. The RequestQueue comes from VolleySingleton at construction.
 */
package com.enterprise.sapientia_movil.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.RespuestaEncuestaListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.models.RespuestaEncuesta;
import com.enterprise.sapientia_movil.network.VolleySingleton;

import org.json.JSONObject;

public class TaskEnviarRespuestaEncuesta extends AsyncTask<Void,Void,JSONObject> {

    private Activity context;
    private VolleySingleton volleySingleton;
    private RequestQueue requestQueue;
    private RespuestaEncuestaListener listener;
    private RespuestaEncuesta respuesta;

    public TaskEnviarRespuestaEncuesta(Activity context, RespuestaEncuestaListener listener, RespuestaEncuesta respuesta) {
        this.listener = listener;
        this.context = context;
        this.respuesta = respuesta;

        volleySingleton = VolleySingleton.getInstance();
        requestQueue = volleySingleton.getRequestQueue();
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        return SapientiaUtils.postRespuestaEncuesta(context, requestQueue, respuesta);
    }

    @Override
    protected void onPostExecute(JSONObject resultado) {
        // The reply reaches the listener only when one was supplied.
        if(listener!=null){
            listener.onRespuestaEncuestaLoaded(resultado);
        }
    }
}
