/*
 * Fetches the HorariosExamenes list for one periodoLectivoId in the background and delivers it to
 * a HorariosExamenesListener on the UI thread. The constructor records the period id and activity
 * and takes the RequestQueue from VolleySingleton. doInBackground passes them to
 * SapientiaUtils.getHorariosExamenes and returns the list untouched.
 */
package com.enterprise.sapientia_movil.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.HorariosExamenesListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.models.HorariosExamenes;
import com.enterprise.sapientia_movil.network.VolleySingleton;

import java.util.ArrayList;

public class TaskHorariosExamenes extends AsyncTask<Void,Void,ArrayList<HorariosExamenes>> {
    private Activity context;
    private HorariosExamenesListener myComponent;
    private VolleySingleton volleySingleton;
    private RequestQueue requestQueue;
    private String periodoLectivoId;

    /**
     * The period id is kept as a String and passed on without validation.
     */
    public TaskHorariosExamenes(Activity context, HorariosExamenesListener myComponent, String periodoLectivoId) {
        this.myComponent = myComponent;
        this.context = context;
        this.periodoLectivoId = periodoLectivoId;
        volleySingleton = VolleySingleton.getInstance();
        requestQueue = volleySingleton.getRequestQueue();
    }

    @Override
    protected ArrayList<HorariosExamenes> doInBackground(Void... params) {
        return SapientiaUtils.getHorariosExamenes(context,requestQueue, periodoLectivoId);
    }

    @Override
    protected void onPostExecute(ArrayList<HorariosExamenes> horariosExamenes) {
        // With a null listener the list is dropped.
        if(myComponent!=null){
            myComponent.onHorariosExamenesLoaded(horariosExamenes);
        }

    }
}
