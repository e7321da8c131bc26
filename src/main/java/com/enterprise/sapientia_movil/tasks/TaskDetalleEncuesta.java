/*
 * Loads the DetalleEncuesta for a single encuestaId off the UI thread and passes it to a
 * DetalleEncuestasListener. The constructor captures the int id. doInBackground forwards it, with
 * the activity and the RequestQueue from VolleySingleton, to SapientiaUtils.getDetalleEncuestas,
 * and onPostExecute hands the result to the listener on the UI thread.
 */
package com.enterprise.sapientia_movil.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.DetalleEncuestasListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.models.DetalleEncuesta;
import com.enterprise.sapientia_movil.network.VolleySingleton;

public class TaskDetalleEncuesta extends AsyncTask<Void,Void,DetalleEncuesta> {

    private Activity context;
    private VolleySingleton volleySingleton;
    private RequestQueue requestQueue;
    private DetalleEncuestasListener listener;
    private int encuestaId;

    public TaskDetalleEncuesta(Activity context, DetalleEncuestasListener listener, int encuestaId) {
        this.listener = listener;
        this.context = context;
        this.encuestaId = encuestaId;
        volleySingleton = VolleySingleton.getInstance();
        requestQueue = volleySingleton.getRequestQueue();
    }

    @Override
    protected DetalleEncuesta doInBackground(Void... params) {
        return SapientiaUtils.getDetalleEncuestas(context,requestQueue,encuestaId);
    }

    @Override
    protected void onPostExecute(DetalleEncuesta result) {
        // A null listener leaves the result unused.
        if(listener!=null){
            listener.onDetalleEncuestasLoaded(result);
        }
    }
}
