/*
 * Asks for a password recovery using a document number and matricula, then reports the JSON reply
 * to a RecoverPasswordListener. Both strings and the singleton's Volley queue are captured in the
 * constructor. They are passed to SapientiaUtils.recoverPassword on a worker thread, and the
 * JSONObject it returns reaches onRecoverPasswordLoaded on the main thread.
 */
package com.enterprise.sapientia_movil.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.RecoverPasswordListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.network.VolleySingleton;

import org.json.JSONObject;

public class TaskRecoverPassword extends AsyncTask<Void, Void, JSONObject> {
	private RecoverPasswordListener myComponent;
	private Context context;
	/**
	 * Identification values sent as given. No trimming or null checks happen here.
	 */
	private String documento,matricula;
	private RequestQueue requestQueue;
	private VolleySingleton volleySingleton;


	public TaskRecoverPassword(Context context, RecoverPasswordListener myComponent,String documento,String matricula) {
		this.context = context;
		this.myComponent = myComponent;
		this.documento = documento;
		this.matricula = matricula;
		this.volleySingleton = VolleySingleton.getInstance();
		this.requestQueue = volleySingleton.getRequestQueue();
	}

	@Override
	protected JSONObject doInBackground(Void... voids) {
		// The returned JSONObject, or null if the helper yields none, becomes the onPostExecute
		// argument.
		return (SapientiaUtils.recoverPassword(context, requestQueue, documento,matricula));
	}

	@Override
	protected void onPostExecute(JSONObject jsonObject) {
		// Only notifies when a listener exists. The JSON is forwarded without inspection.
		if (myComponent != null)
			myComponent.onRecoverPasswordLoaded(jsonObject);
	}
}
