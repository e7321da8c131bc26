/*
 * Loads the degree titles of one study plan in the background and delivers them to a
 * PlanEstudioTituloListener. The plan id and the singleton's Volley queue are captured at
 * construction. They are handed to SapientiaUtils.getPlanEstudioTitulos in doInBackground, and the
 * resulting list reaches onPlanEstudioTituloLoaded on the main thread.
 */
package com.enterprise.sapientia_movil.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.PlanEstudioTituloListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.models.PlanEstudioTitulo;
import com.enterprise.sapientia_movil.network.VolleySingleton;

import java.util.ArrayList;

public class TaskPlanEstudioTitulo extends
		AsyncTask<Void, Void, ArrayList<PlanEstudioTitulo>> {

	private PlanEstudioTituloListener myComponent;
	private Activity context;
	/**
	 * Stored untouched and forwarded as the plan to query. No check for null or empty.
	 */
	private String planEstudioId;
	private RequestQueue requestQueue;
	private VolleySingleton volleySingleton;

	public TaskPlanEstudioTitulo(Activity context,
			PlanEstudioTituloListener myComponent, String planEstudioId) {
		this.myComponent = myComponent;
		this.context = context;
		this.planEstudioId = planEstudioId;

		this.volleySingleton = VolleySingleton.getInstance();
		this.requestQueue = volleySingleton.getRequestQueue();
	}

	@Override
	protected ArrayList<PlanEstudioTitulo> doInBackground(Void... voids) {
		// Called on a worker thread. The helper's result is returned directly to become the
		// onPostExecute argument.
		return (SapientiaUtils.getPlanEstudioTitulos(context, requestQueue,
				planEstudioId));
	}

	@Override
	protected void onPostExecute(ArrayList<PlanEstudioTitulo> planEstudioTitulos) {
		// Guarded so a task built without a listener just ends silently.
		if (myComponent != null)
			myComponent.onPlanEstudioTituloLoaded(planEstudioTitulos);
	}
}
