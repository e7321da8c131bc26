/*
 * Sign-up for the foreign-document case. Besides document and matricula, it sends the document
 * origin id and the document type id. The six constructor inputs are kept and, in the background,
 * the strings and the Volley queue go to SapientiaUtils.signUpForeignSapientia. The JSON reply
 * reaches the same onRegistroLoaded callback used by TaskRegistro.
 */
package com.enterprise.sapientia_movil.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.RegistroListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.network.VolleySingleton;

import org.json.JSONObject;

public class TaskRegistroExtranjero extends AsyncTask<Void, Void, JSONObject> {
	private RegistroListener myComponent;
	private Context context;
	/**
	 * Values passed through unchanged. The ids stay strings and are not checked for null or
	 * format.
	 */
	private String documento,matricula,docOrigenId,docTipoId;
	private RequestQueue requestQueue;
	private VolleySingleton volleySingleton;


	public TaskRegistroExtranjero(Context context, RegistroListener myComponent,String documento,String matricula,String docOrigenId,String docTipoId) {
		this.context = context;
		this.myComponent = myComponent;
		this.documento = documento;
		this.matricula = matricula;
		this.docOrigenId=docOrigenId;
		this.docTipoId=docTipoId;
		this.volleySingleton = VolleySingleton.getInstance();
		this.requestQueue = volleySingleton.getRequestQueue();

	}

	@Override
	protected JSONObject doInBackground(Void... voids) {
		// Called on a worker thread. Its JSONObject result is what onPostExecute receives.
		return (SapientiaUtils.signUpForeignSapientia(context, requestQueue, documento,matricula,docOrigenId,docTipoId));
	}

	@Override
	protected void onPostExecute(JSONObject object) {
		// Shares onRegistroLoaded with TaskRegistro, so the listener cannot tell from the call
		// which variant ran.
		if (myComponent != null)
			myComponent.onRegistroLoaded(object);
	}
}
