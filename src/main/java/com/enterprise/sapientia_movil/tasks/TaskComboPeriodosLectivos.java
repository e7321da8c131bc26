/*
 * Fetches the ComboPeriodosLectivos list in the background and reports it to a
 * ComboPeriodosLectivosListener. The RequestQueue is looked up from VolleySingleton at
 * construction, and doInBackground hands the fetch itself to
 * SapientiaUtils.getComboPeriodosLectivos. onPostExecute forwards the result unchanged on the UI
 * thread. As with any AsyncTask, one instance can be executed only once, so a reload needs a new
 * task.
 */
package com.enterprise.sapientia_movil.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.ComboPeriodosLectivosListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.models.ComboPeriodosLectivos;
import com.enterprise.sapientia_movil.network.VolleySingleton;

import java.util.ArrayList;

public class TaskComboPeriodosLectivos extends AsyncTask<Void,Void,ArrayList<ComboPeriodosLectivos>> {
    private Activity context;
    private ComboPeriodosLectivosListener myComponent;
    private VolleySingleton volleySingleton;
    private RequestQueue requestQueue;

    public TaskComboPeriodosLectivos(Activity context, ComboPeriodosLectivosListener myComponent){
        this.myComponent = myComponent;
        this.context = context;
        volleySingleton = VolleySingleton.getInstance();
        requestQueue = volleySingleton.getRequestQueue();

    }

    @Override
    protected ArrayList<ComboPeriodosLectivos> doInBackground(Void... params) {
        return SapientiaUtils.getComboPeriodosLectivos(context,requestQueue);
    }

    @Override
    protected void onPostExecute(ArrayList<ComboPeriodosLectivos> comboPeriodosLectivos) {
        // Delivery is skipped when no listener was given.
        if(myComponent!=null){
            myComponent.onComboPeriodosLectivosLoaded(comboPeriodosLectivos);
        }

    }
}
