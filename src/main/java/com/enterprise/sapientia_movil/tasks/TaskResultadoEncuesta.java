/*
 * Loads the detailed results of one survey in the background and delivers them to a
 * ResultadoEncuestasListener. The survey id given to the constructor is stored with the Volley
 * queue. doInBackground passes it to SapientiaUtils.getResultadoEncuestas, and onPostExecute hands
 * the single DetalleEncuesta it returns to onResultadoEncuestasLoaded.
 */
package com.enterprise.sapientia_movil.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.ResultadoEncuestasListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.models.DetalleEncuesta;
import com.enterprise.sapientia_movil.network.VolleySingleton;

public class TaskResultadoEncuesta extends
		AsyncTask<Void, Void, DetalleEncuesta> {

	private ResultadoEncuestasListener listener;
	private Activity context;
	/**
	 * Numeric survey identifier, forwarded unchanged. No range check is made, so zero or negative
	 * values reach the helper.
	 */
	private int encuestaId;
	private RequestQueue requestQueue;
	private VolleySingleton volleySingleton;

	public TaskResultadoEncuesta(Activity context, ResultadoEncuestasListener listener, int encuestaId) {
		this.listener = listener;
		this.context = context;
		this.encuestaId =  encuestaId;

		this.volleySingleton = VolleySingleton.getInstance();
		this.requestQueue = volleySingleton.getRequestQueue();
	}

	@Override
	protected DetalleEncuesta doInBackground(Void... arg0) {
		// Returns one DetalleEncuesta object, not a list. That object, or null, is what
		// onPostExecute gets.
		return (SapientiaUtils.getResultadoEncuestas(context, requestQueue, encuestaId));
	}

	@Override
	protected void onPostExecute(DetalleEncuesta encuesta) {
		// The result is delivered only when a listener was given.
		if (listener != null)
			listener.onResultadoEncuestasLoaded(encuesta);

	}
}
