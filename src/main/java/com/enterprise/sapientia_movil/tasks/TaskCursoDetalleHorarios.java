/*
 * Loads the Horario entries for the course given by idCurso in the background and delivers them to
 * a CursoDetalleHorariosListener. Every field is set in the constructor, including the
 * RequestQueue from VolleySingleton. doInBackground only reads them when calling
 * SapientiaUtils.getHorarios, and onPostExecute relays the returned list on the UI thread.
 */
package com.enterprise.sapientia_movil.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.CursoDetalleHorariosListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.models.Horario;
import com.enterprise.sapientia_movil.network.VolleySingleton;

import java.util.ArrayList;

public class TaskCursoDetalleHorarios extends AsyncTask<Void,Void, ArrayList<Horario>> {
    private Activity context;
    private CursoDetalleHorariosListener myComponent;
    private VolleySingleton volleySingleton;
    private RequestQueue requestQueue;
    private String idCurso;

    public TaskCursoDetalleHorarios(Activity context, CursoDetalleHorariosListener myComponent,String idCurso){
        this.myComponent = myComponent;
        this.context = context;
        this.idCurso = idCurso;
        volleySingleton = VolleySingleton.getInstance();
        requestQueue = volleySingleton.getRequestQueue();

    }

    @Override
    protected ArrayList<Horario> doInBackground(Void... params) {
        return SapientiaUtils.getHorarios(context,requestQueue,idCurso);
    }

    @Override
    protected void onPostExecute(ArrayList<Horario> horario) {
        // Delivery is optional: without a listener there is no callback. Any result, null
        // included, is forwarded as is.
        if(myComponent!=null){
            myComponent.onCursoDetalleHorariosLoaded(horario);
        }

    }
}
