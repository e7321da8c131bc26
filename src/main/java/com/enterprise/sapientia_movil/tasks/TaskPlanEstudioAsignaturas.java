/*
 * Fetches the subjects of one study plan in the background and delivers them to a
 * PlanEstudioAsignaturaListener. The plan id given to the constructor is stored along with the
 * Volley queue. doInBackground later forwards it unchanged to
 * SapientiaUtils.getPlanEstudioAsignatura, and onPostExecute hands the returned list to
 * onPlanEstudioAsignaturaLoaded on the main thread.
 */
package com.enterprise.sapientia_movil.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.PlanEstudioAsignaturaListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.models.PlanEstudioAsignatura;
import com.enterprise.sapientia_movil.network.VolleySingleton;

import java.util.ArrayList;

public class TaskPlanEstudioAsignaturas extends
		AsyncTask<Void, Void, ArrayList<PlanEstudioAsignatura>> {

	private PlanEstudioAsignaturaListener myComponent;
	private Activity context;
	/**
	 * Plan identifier kept as given, with no validation. A null or empty id reaches the helper
	 * unchanged.
	 */
	private String planEstudioId;
	private RequestQueue requestQueue;
	private VolleySingleton volleySingleton;

	public TaskPlanEstudioAsignaturas(Activity context,
			PlanEstudioAsignaturaListener myComponent, String planEstudioId) {
		this.myComponent = myComponent;
		this.context = context;
		this.planEstudioId = planEstudioId;

		this.volleySingleton = VolleySingleton.getInstance();
		this.requestQueue = volleySingleton.getRequestQueue();
	}

	@Override
	protected ArrayList<PlanEstudioAsignatura> doInBackground(Void... voids) {
		// Runs on a worker thread. The value the helper returns becomes the argument of
		// onPostExecute.
		return (SapientiaUtils.getPlanEstudioAsignatura(context, requestQueue,
				planEstudioId));
	}

	@Override
	protected void onPostExecute(ArrayList<PlanEstudioAsignatura> planEstudioAsignaturas) {
		// Skips delivery when no listener was supplied. A null list from the helper is forwarded
		// as null.
		if (myComponent != null)
			myComponent.onPlanEstudioAsignaturaLoaded(planEstudioAsignaturas);
	}
}
