/*
 * Loads a list of Calificaciones off the UI thread and hands it to a CalificacionesListener. The
 * constructor stores the activity and listener and takes a RequestQueue from VolleySingleton.
 * doInBackground passes both to SapientiaUtils.getCalificaciones on a worker thread, and
 * onPostExecute delivers whatever that returns back on the UI thread.
 */
package com.enterprise.sapientia_movil.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.CalificacionesListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.models.Calificaciones;
import com.enterprise.sapientia_movil.network.VolleySingleton;

import java.util.ArrayList;

public class TaskCalificaciones extends AsyncTask<Void,Void, ArrayList<Calificaciones>> {
    private Activity context;
    private CalificacionesListener myComponent;
    private VolleySingleton volleySingleton;
    private RequestQueue requestQueue;

    public TaskCalificaciones(Activity context, CalificacionesListener myComponent){
        this.myComponent = myComponent;
        this.context = context;
        volleySingleton = VolleySingleton.getInstance();
        requestQueue = volleySingleton.getRequestQueue();

    }

    @Override
    protected ArrayList<Calificaciones> doInBackground(Void... params) {
        return SapientiaUtils.getCalificaciones(context,requestQueue);
    }

    @Override
    protected void onPostExecute(ArrayList<Calificaciones> calificaciones) {
        // A null listener is allowed, and the result is then dropped without any callback.
        if(myComponent!=null){
            myComponent.onCalificacionesLoaded(calificaciones);
        }

    }
}
