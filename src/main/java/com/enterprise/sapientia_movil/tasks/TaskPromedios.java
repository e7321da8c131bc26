/*
 * Loads the Promedio list (averages) off the UI thread for a PromedioListener. doInBackground
 * hands the Activity and the singleton's Volley queue to SapientiaUtils.getPromedios.
 * onPostExecute forwards whatever comes back to onPromediosLoaded on the main thread.
 */
package com.enterprise.sapientia_movil.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.PromedioListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.models.Promedio;
import com.enterprise.sapientia_movil.network.VolleySingleton;

import java.util.ArrayList;

public class TaskPromedios extends AsyncTask<Void, Void, ArrayList<Promedio>> {
	private PromedioListener myComponent;
	private Activity context;
	private RequestQueue requestQueue;
	private VolleySingleton volleySingleton;

	public TaskPromedios(Activity context, PromedioListener myComponent) {
		this.myComponent = myComponent;
		this.context = context;
		volleySingleton = VolleySingleton.getInstance();
		// Queue comes from VolleySingleton and is held for the later background call.
		requestQueue = volleySingleton.getRequestQueue();
	}

	@Override
	protected ArrayList<Promedio> doInBackground(Void... voids) {
		return (SapientiaUtils.getPromedios(context, requestQueue));
	}

	@Override
	protected void onPostExecute(ArrayList<Promedio> promedios) {
		// With a null listener the averages are discarded. Otherwise the list is passed on
		// unchanged, null included.
		if (myComponent != null)
			myComponent.onPromediosLoaded(promedios);
	}
}
