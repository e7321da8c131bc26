/*
 * Fetches the list of TipoDocumento (document types) off the UI thread for a
 * TipoDocumentoListener. doInBackground passes the Activity and the singleton's Volley queue to
 * SapientiaUtils.getTipoDocumento. onPostExecute delivers the returned list to
 * onTipoDocumentoLoaded on the main thread.
 */
package com.enterprise.sapientia_movil.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.TipoDocumentoListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.models.TipoDocumento;
import com.enterprise.sapientia_movil.network.VolleySingleton;

import java.util.ArrayList;

public class TaskTipoDocumento extends AsyncTask<Void, Void, ArrayList<TipoDocumento>> {
	private TipoDocumentoListener myComponent;
	private Activity context;
	private RequestQueue requestQueue;
	private VolleySingleton volleySingleton;

	public TaskTipoDocumento(Activity context, TipoDocumentoListener myComponent) {
		this.myComponent = myComponent;
		this.context = context;
		volleySingleton = VolleySingleton.getInstance();
		// Queue taken from VolleySingleton once and kept for the background call.
		requestQueue = volleySingleton.getRequestQueue();
	}

	@Override
	protected ArrayList<TipoDocumento> doInBackground(Void... voids) {
		return (SapientiaUtils.getTipoDocumento(context, requestQueue));
	}

	@Override
	protected void onPostExecute(ArrayList<TipoDocumento> tipoDocs) {
		// A null listener drops the result. Null or empty lists are forwarded as returned.
		if (myComponent != null)
			myComponent.onTipoDocumentoLoaded(tipoDocs);
			
	}
}
