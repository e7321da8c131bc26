/*
 * Password recovery for the foreign-document case: it sends document, matricula, document origin
 * id and document type id instead of just the first two. It notifies the same
 * RecoverPasswordListener callback as TaskRecoverPassword. The four strings and the Volley queue
 * are stored at construction and passed to SapientiaUtils.recoverPasswordExtranjero in the
 * background. The JSON reply goes to onRecoverPasswordLoaded on the main thread.
 */
package com.enterprise.sapientia_movil.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.RecoverPasswordListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.network.VolleySingleton;

import org.json.JSONObject;

public class TaskRecoverPasswordExtranjero extends
		AsyncTask<Void, Void, JSONObject> {
	private RecoverPasswordListener myComponent;
	private Context context;
	/**
	 * All four values are forwarded verbatim. The origin and type ids are passed as strings, not
	 * parsed.
	 */
	private String documento, matricula, docOrigenId, docTipoId;
	private RequestQueue requestQueue;
	private VolleySingleton volleySingleton;

	public TaskRecoverPasswordExtranjero(Context context,
			RecoverPasswordListener myComponent, String documento,
			String matricula, String docOrigenId, String docTipoId) {

		this.context = context;
		this.myComponent = myComponent;
		this.documento = documento;
		this.matricula = matricula;
		this.docOrigenId = docOrigenId;
		this.docTipoId = docTipoId;
		this.volleySingleton = VolleySingleton.getInstance();
		this.requestQueue = volleySingleton.getRequestQueue();

	}

	@Override
	protected JSONObject doInBackground(Void... arg0) {

		// Runs on a worker thread. The helper's JSONObject is returned directly to onPostExecute.
		return (SapientiaUtils.recoverPasswordExtranjero(context, requestQueue,
				documento, matricula, docOrigenId, docTipoId));
	}

	@Override
	protected void onPostExecute(JSONObject object) {
		// Because this uses onRecoverPasswordLoaded, the listener receives both local and foreign
		// recovery replies through one method.
		if (myComponent != null)
			myComponent.onRecoverPasswordLoaded(object);
	}
}
