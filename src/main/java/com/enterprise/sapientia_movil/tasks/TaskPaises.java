/*
 * Loads the list of Paises off the UI thread and hands it to a PaisesListener. The constructor
 * takes the Volley RequestQueue from VolleySingleton. doInBackground passes that queue and the
 * Activity to SapientiaUtils.getPaises. onPostExecute then delivers the returned list on the main
 * thread.
 */
package com.enterprise.sapientia_movil.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.PaisesListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.models.Paises;
import com.enterprise.sapientia_movil.network.VolleySingleton;

import java.util.ArrayList;

public class TaskPaises extends AsyncTask<Void, Void, ArrayList<Paises>> {
	private PaisesListener myComponent;
	private Activity context;
	private RequestQueue requestQueue;
	private VolleySingleton volleySingleton;

	public TaskPaises(Activity context, PaisesListener myComponent) {
		this.myComponent = myComponent;
		this.context = context;
		// The queue is taken from the VolleySingleton instance rather than built here, and is kept
		// for the background call.
		volleySingleton = VolleySingleton.getInstance();
		requestQueue = volleySingleton.getRequestQueue();
	}

	@Override
	protected ArrayList<Paises> doInBackground(Void... voids) {
		return (SapientiaUtils.getPaises(context, requestQueue));
	}

	@Override
	protected void onPostExecute(ArrayList<Paises> paises) {
		// With no listener the result is dropped. Whatever getPaises returned, including null or
		// an empty list, is forwarded unchanged.
		if (myComponent != null)
			myComponent.onPaisesLoaded(paises);

	}
}
