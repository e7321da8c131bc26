/*
 * Loads attendance by type for one course in the background through
 * SapientiaUtils.getAsistenciasPorTipos. It passes the activity, the RequestQueue obtained from
 * VolleySingleton at construction, and idCurso. The result reaches the
 * CursoDetalleAsistenciaListener on the UI thread through the same callback
 * TaskCursoDetalleAsistencia uses, tagged with 2 instead of 1.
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

public class TaskCursoDetalleAsistenciaTipo extends AsyncTask<Void,Void, ArrayList<Asistencia>> {
    private Activity context;
    private CursoDetalleAsistenciaListener myComponent;
    private VolleySingleton volleySingleton;
    private RequestQueue requestQueue;
    private String idCurso;

    public TaskCursoDetalleAsistenciaTipo(Activity context,CursoDetalleAsistenciaListener myComponent,String idCurso){
        this.myComponent = myComponent;
        this.context = context;
        this.idCurso = idCurso;
        volleySingleton = VolleySingleton.getInstance();
        requestQueue = volleySingleton.getRequestQueue();

    }

    @Override
    protected ArrayList<Asistencia> doInBackground(Void... params) {
        return SapientiaUtils.getAsistenciasPorTipos(context,requestQueue,idCurso);
    }

    @Override
    protected void onPostExecute(ArrayList<Asistencia> tiposAsistencia) {
        if(myComponent!=null){
            // Keep this tag distinct from the 1 sent by TaskCursoDetalleAsistencia. With equal
            // tags the listener would receive two Asistencia lists that it could not tell apart by
            // their arguments.
            myComponent.onCursoDetalleAsistenciaLoaded(tiposAsistencia, 2);
        }

    }
}
