/*
 * Loads Inscripciones in the background and delivers them to an InscripcionesListener on the UI
 * thread, choosing the request by the kind of listener it was given. The constructor stores the
 * activity and listener and takes the RequestQueue from VolleySingleton. doInBackground passes 5
 * to SapientiaUtils.getInscripciones for an InscripcionesFragment and 2 for an
 * InscripcionesCursosFragment.
 */
package com.enterprise.sapientia_movil.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.InscripcionesListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.fragments.InscripcionesCursosFragment;
import com.enterprise.sapientia_movil.fragments.InscripcionesFragment;
import com.enterprise.sapientia_movil.loggin.Show;
import com.enterprise.sapientia_movil.models.Inscripciones;
import com.enterprise.sapientia_movil.network.VolleySingleton;

import java.util.ArrayList;

public class TaskInscripciones extends AsyncTask<Void, Void, ArrayList<Inscripciones>> {
    private Activity context;
    private InscripcionesListener myComponent;
    private VolleySingleton volleySingleton;
    private RequestQueue requestQueue;

    public TaskInscripciones(Activity context, InscripcionesListener myComponent) {

        this.myComponent = myComponent;
        this.context = context;
        volleySingleton = VolleySingleton.getInstance();
        requestQueue = volleySingleton.getRequestQueue();

    }

    @Override
    protected ArrayList<Inscripciones> doInBackground(Void... params) {


        // Starting from an empty list means a listener of neither kind yields an empty list rather
        // than null.
        ArrayList<Inscripciones> inscripcionesList = new ArrayList<Inscripciones>();
        if (myComponent instanceof InscripcionesFragment) {
            inscripcionesList = SapientiaUtils.getInscripciones(context, requestQueue, 5);
        } else if (myComponent instanceof InscripcionesCursosFragment) {
            inscripcionesList = SapientiaUtils.getInscripciones(context, requestQueue, 2);
        } else {
            // This branch runs for any other listener type, and for a null one, since instanceof
            // is false for null. Only a message goes to Show.m, and the empty list is returned.
            Show.m("No es instancia de ninguno de los dos fragmentos");
        }


        return inscripcionesList;
    }


    @Override
    protected void onPostExecute(ArrayList<Inscripciones> inscripciones) {
        if (myComponent != null) {
            myComponent.onInscripcionesLoaded(inscripciones);
        }
    }


}
