/*
 * Retrieves the Asistencia records for the course given by idCurso without blocking the UI thread.
 * The constructor captures the activity, listener and course id and fetches the RequestQueue from
 * VolleySingleton. doInBackground calls SapientiaUtils.getAsistencias with them, and onPostExecute
 * passes the list on to the listener.
 */
package com.enterprise.sapientia_movil.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.CursoDetalleAsistenciaListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.models.Asistencia;
import com.enterprise.sapientia_movil.network.VolleySingleton;

import java.util.ArrayList;

public class TaskCursoDetalleAsistencia extends AsyncTask<Void,Void, ArrayList<Asistencia>> {
    private Activity context;
    private CursoDetalleAsistenciaListener myComponent;
    private VolleySingleton volleySingleton;
    private RequestQueue requestQueue;
    private String idCurso;

    public TaskCursoDetalleAsistencia(Activity context, CursoDetalleAsistenciaListener myComponent,String idCurso){
        this.myComponent = myComponent;
        this.context = context;
        this.idCurso = idCurso;
        volleySingleton = VolleySingleton.getInstance();
        requestQueue = volleySingleton.getRequestQueue();

    }

    @Override
    protected ArrayList<Asistencia> doInBackground(Void... params) {
        return SapientiaUtils.getAsistencias(context,requestQueue,idCurso);
    }

    @Override
    protected void onPostExecute(ArrayList<Asistencia> asistencia) {
        if(myComponent!=null){
            // The second argument is 1 here and 2 in TaskCursoDetalleAsistenciaTipo, which reports
            // an Asistencia list through this same listener method. The number is the only
            // argument that differs between the two calls.
            myComponent.onCursoDetalleAsistenciaLoaded(asistencia, 1);
        }

    }
}
