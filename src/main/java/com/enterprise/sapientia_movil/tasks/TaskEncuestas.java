/*
 * Loads the Encuesta list in the background and delivers it to an EncuestasListener. The
 * constructor fixes three string keys, perPersonaId, admUsuarioId and sistema. doInBackground
 * passes them unchanged, with the activity and the RequestQueue from VolleySingleton, to
 * SapientiaUtils.getEncuestas, and onPostExecute relays the list on the UI thread.
 */
package com.enterprise.sapientia_movil.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.EncuestasListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.models.Encuesta;
import com.enterprise.sapientia_movil.network.VolleySingleton;

import java.util.ArrayList;

public class TaskEncuestas extends AsyncTask<Void,Void,ArrayList<Encuesta>> {
    private Activity context;
    private VolleySingleton volleySingleton;
    private RequestQueue requestQueue;
    private EncuestasListener listener;
    private String perPersonaId;
    private String admUsuarioId;
    private String sistema;

    /**
     * No argument is checked here, so nulls or empty strings go straight to
     * SapientiaUtils.getEncuestas.
     */
    public TaskEncuestas(Activity context, EncuestasListener listener, String perPersonaId, String admUsuarioId, String sistema) {
        this.listener = listener;
        this.context = context;
        this.perPersonaId = perPersonaId;
        this.admUsuarioId = admUsuarioId;
        this.sistema = sistema;
        volleySingleton = VolleySingleton.getInstance();
        requestQueue = volleySingleton.getRequestQueue();
    }

    @Override
    protected ArrayList<Encuesta> doInBackground(Void... params) {
        return SapientiaUtils.getEncuestas(context,requestQueue, perPersonaId, admUsuarioId, sistema);
    }

    @Override
    protected void onPostExecute(ArrayList<Encuesta> result) {
        if(listener!=null){
            listener.onEncuestasLoaded(result);
        }
    }
}
