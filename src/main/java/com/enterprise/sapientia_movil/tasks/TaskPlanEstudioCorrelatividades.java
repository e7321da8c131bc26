/*
 * Retrieves the prerequisite relations (correlatividades) of one study plan in the background for
 * a PlanEstudioCorrelatividadesListener. The constructor stores the plan id and gets the Volley
 * queue from the singleton. doInBackground passes both, with the Activity, to
 * SapientiaUtils.getPlanEstudioCorrelatividades. onPostExecute then reports the list on the main
 * thread.
 */
package com.enterprise.sapientia_movil.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.PlanEstudioCorrelatividadesListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.models.PlanEstudioCorrelatividades;
import com.enterprise.sapientia_movil.network.VolleySingleton;

import java.util.ArrayList;

public class TaskPlanEstudioCorrelatividades extends
		AsyncTask<Void, Void, ArrayList<PlanEstudioCorrelatividades>> {

	private PlanEstudioCorrelatividadesListener myComponent;
	private Activity context;
	/**
	 * Identifier of the plan whose prerequisites are requested. It is forwarded verbatim, so null
	 * or blank values are not caught here.
	 */
	private String planEstudioId;
	private RequestQueue requestQueue;
	private VolleySingleton volleySingleton;

	public TaskPlanEstudioCorrelatividades(Activity context,
			PlanEstudioCorrelatividadesListener myComponent, String planEstudioId) {
		this.myComponent = myComponent;
		this.context = context;
		this.planEstudioId = planEstudioId;

		this.volleySingleton = VolleySingleton.getInstance();
		this.requestQueue = volleySingleton.getRequestQueue();
	}

	@Override
	protected ArrayList<PlanEstudioCorrelatividades> doInBackground(Void... voids) {
		// Executes off the UI thread. Its return value is exactly what onPostExecute receives.
		return (SapientiaUtils.getPlanEstudioCorrelatividades(context, requestQueue,
				planEstudioId));
	}

	@Override
	protected void onPostExecute(ArrayList<PlanEstudioCorrelatividades> planEstudioCorrelatividades) {
		// Nothing is reported when the listener is null. Otherwise the list is passed through even
		// if null or empty.
		if (myComponent != null)
			myComponent.onPlanEstudioCorrelatividadesLoaded(planEstudioCorrelatividades);
	}
}
