/*
 * Loads the Curso list for the periods screen in the background and reports it to a
 * PeriodosCursosListener. The shared Volley queue and the Activity go to SapientiaUtils.getCursos
 * in doInBackground. The resulting list reaches onPeriodosCursosLoaded on the main thread unless
 * the task is cancelled first.
 */
package com.enterprise.sapientia_movil.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.PeriodosCursosListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.models.Curso;
import com.enterprise.sapientia_movil.network.VolleySingleton;

import java.util.ArrayList;

public class TaskPeriodosCursos extends
		AsyncTask<Void, Void, ArrayList<Curso>> {

	private PeriodosCursosListener myComponent;
	private Activity context;
	private RequestQueue requestQueue;
	private VolleySingleton volleySingleton;

	public TaskPeriodosCursos(Activity context,
			PeriodosCursosListener myComponent) {
		this.myComponent = myComponent;
		this.context = context;
		volleySingleton = VolleySingleton.getInstance();
		requestQueue = volleySingleton.getRequestQueue();
	}

	@Override
	protected ArrayList<Curso> doInBackground(Void... arg0) {
		return (SapientiaUtils.getCursos(context, requestQueue));
	}

	@Override
	protected void onPostExecute(ArrayList<Curso> cursos) {
		// A null listener means the list is discarded. A null or empty result is passed on as is.
		if (myComponent != null)
			myComponent.onPeriodosCursosLoaded(cursos);
	}

	/**
	 * AsyncTask calls this instead of onPostExecute after cancel, so a cancelled task never calls
	 * onPeriodosCursosLoaded. The override only delegates to super.
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

}
