/*
 * Fetches the PlanEstudio list in the background and reports it to a PlanEstudioListener. The
 * Activity and the singleton's Volley queue go to SapientiaUtils.getPlanEstudio in doInBackground.
 * The result reaches onPlanEstudioLoaded on the main thread.
 */
package com.enterprise.sapientia_movil.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.PlanEstudioListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.models.PlanEstudio;
import com.enterprise.sapientia_movil.network.VolleySingleton;

import java.util.ArrayList;

public class TaskPlanes extends AsyncTask<Void, Void, ArrayList<PlanEstudio>> {
	private PlanEstudioListener myComponent;
	private Activity context;
	private RequestQueue requestQueue;
	private VolleySingleton volleySingleton;

	public TaskPlanes(Activity context, PlanEstudioListener myComponent) {
		this.myComponent = myComponent;
		this.context = context;
		// The queue is obtained once at construction and reused by doInBackground.
		volleySingleton = VolleySingleton.getInstance();
		requestQueue = volleySingleton.getRequestQueue();
	}

	@Override
	protected ArrayList<PlanEstudio> doInBackground(Void... voids) {
		return (SapientiaUtils.getPlanEstudio(context, requestQueue));
	}

	@Override
	protected void onPostExecute(ArrayList<PlanEstudio> plan) {
		// Delivery is skipped when no listener is set. Null or empty results are passed through as
		// returned.
		if (myComponent != null)
			myComponent.onPlanEstudioLoaded(plan);
	}
}
