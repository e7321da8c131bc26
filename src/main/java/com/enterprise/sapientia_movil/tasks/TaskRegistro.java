/*
 * Submits a sign-up request with a document number and matricula and reports the JSON reply to a
 * RegistroListener. The constructor stores both strings and the singleton's Volley queue.
 * doInBackground calls SapientiaUtils.signUpSapientia with them. onPostExecute passes the
 * JSONObject to onRegistroLoaded on the main thread.
 */
package com.enterprise.sapientia_movil.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.RegistroListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.network.VolleySingleton;

import org.json.JSONObject;

public class TaskRegistro extends AsyncTask<Void, Void, JSONObject> {
	private RegistroListener myComponent;
	private Context context;
	/**
	 * Forwarded exactly as received. The values are not validated here.
	 */
	private String documento,matricula;
	private RequestQueue requestQueue;
	private VolleySingleton volleySingleton;


	public TaskRegistro(Context context, RegistroListener myComponent,String documento,String matricula) {
		this.context = context;
		this.myComponent = myComponent;
		this.documento = documento;
		this.matricula = matricula;
		this.volleySingleton = VolleySingleton.getInstance();
		this.requestQueue = volleySingleton.getRequestQueue();
	}

	@Override
	protected JSONObject doInBackground(Void... voids) {
		// Executes off the UI thread. Whatever JSONObject the helper returns, null included, goes
		// to onPostExecute.
		return (SapientiaUtils.signUpSapientia(context, requestQueue, documento,matricula));
	}

	@Override
	protected void onPostExecute(JSONObject object) {
		// Skips the callback when no listener was supplied.
		if (myComponent != null)
			myComponent.onRegistroLoaded(object);
	}
}
