/*
 * Fetches the user's DatosUsuario record in the background and reports it to a
 * DatosPersonalesListener on the UI thread. The constructor stores the activity and listener and
 * resolves the RequestQueue through VolleySingleton. doInBackground hands both to
 * SapientiaUtils.getDatosPersonales and returns its result as is.
 */
package com.enterprise.sapientia_movil.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.DatosPersonalesListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.models.DatosUsuario;
import com.enterprise.sapientia_movil.network.VolleySingleton;

public class TaskDatosPersonales extends AsyncTask<Void,Void,DatosUsuario> {
    private Activity context;
    private DatosPersonalesListener myComponent;
    private VolleySingleton volleySingleton;
    private RequestQueue requestQueue;

    public TaskDatosPersonales(Activity context, DatosPersonalesListener myComponent){
        this.myComponent = myComponent;
        this.context = context;
        volleySingleton = VolleySingleton.getInstance();
        requestQueue = volleySingleton.getRequestQueue();

    }

    @Override
    protected DatosUsuario doInBackground(Void... params) {
        return SapientiaUtils.getDatosPersonales(context,requestQueue);
    }

    @Override
    protected void onPostExecute(DatosUsuario datosPersonales) {
        // Without a listener the loaded record goes nowhere. Each instance runs only once, so a
        // refresh needs a new task.
        if(myComponent!=null){
            myComponent.onDatosPersonalesLoaded(datosPersonales);
        }

    }
}
