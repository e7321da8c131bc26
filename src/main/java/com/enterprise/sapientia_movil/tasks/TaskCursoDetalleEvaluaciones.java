/*
 * Fetches the Evaluacion list for one course on a worker thread and hands it to a
 * CursoDetalleEvaluacionesListener on the UI thread. The constructor stores the course id.
 * doInBackground passes it, with the activity and the RequestQueue taken from VolleySingleton, to
 * SapientiaUtils.getEvaluaciones. The task does no processing of its own between that call and the
 * callback.
 */
package com.enterprise.sapientia_movil.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.CursoDetalleEvaluacionesListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.models.Evaluacion;
import com.enterprise.sapientia_movil.network.VolleySingleton;

import java.util.ArrayList;

public class TaskCursoDetalleEvaluaciones extends AsyncTask<Void,Void, ArrayList<Evaluacion>> {
    private Activity context;
    private CursoDetalleEvaluacionesListener myComponent;
    private VolleySingleton volleySingleton;
    private RequestQueue requestQueue;
    private String idCurso;

    public TaskCursoDetalleEvaluaciones(Activity context, CursoDetalleEvaluacionesListener myComponent,String idCurso){
        this.myComponent = myComponent;
        this.context = context;
        this.idCurso = idCurso;
        volleySingleton = VolleySingleton.getInstance();
        requestQueue = volleySingleton.getRequestQueue();

    }

    @Override
    protected ArrayList<Evaluacion> doInBackground(Void... params) {
        return SapientiaUtils.getEvaluaciones(context,requestQueue,idCurso);
    }

    @Override
    protected void onPostExecute(ArrayList<Evaluacion> evaluacion) {
        // With a null listener the fetched list is discarded.
        if(myComponent!=null){
            myComponent.onCursoDetalleEvaluacionesLoaded(evaluacion);
        }

    }
}
