/*
 * Changes the user's password in the background and reports whether it worked. The three password
 * strings and the singleton's Volley queue are captured at construction and handed to
 * SapientiaUtils.resetPassword on a worker thread. The Boolean it returns is delivered to the
 * ResetPasswordListener on the main thread.
 */
package com.enterprise.sapientia_movil.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.ResetPasswordListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.network.VolleySingleton;

/**
 * Tarea asíncrona que llama a volley para hacer un llamado al servicio web,
 * logré reinicar la contraseña.
 * 
 * Devuelve True o False esto en el método onResetPasswordLoaded(Boolean)
 *
 */
public class TaskResetPassword extends AsyncTask<Void, Void, Boolean> {
	private ResetPasswordListener myComponent;
	private Context context;
	/**
	 * All three strings are forwarded as given. Any comparison of new and confirm values is left
	 * to the helper.
	 */
	private String lastPassword, newPassword,confirmPassword;
	private RequestQueue requestQueue;
	private VolleySingleton volleySingleton;


	public TaskResetPassword(Context context, ResetPasswordListener myComponent,String lastPassword,String newPassword,String confirmPassword) {
		this.context = context;
		this.myComponent = myComponent;
		this.lastPassword = lastPassword;
		this.newPassword = newPassword;
		this.confirmPassword = confirmPassword;
		this.volleySingleton = VolleySingleton.getInstance();
		this.requestQueue = volleySingleton.getRequestQueue();
	}

	@Override
	protected Boolean doInBackground(Void... voids) {
		// The result is a boxed Boolean, so the helper's return goes to onPostExecute without
		// conversion.
		return (SapientiaUtils.resetPassword(context, requestQueue, lastPassword, newPassword, confirmPassword));
	}

	@Override
	protected void onPostExecute(Boolean reset) {
		// Because reset is a Boolean object, a null from resetPassword reaches the listener as
		// null rather than false.
		if (myComponent != null)
			myComponent.onResetPasswordLoaded(reset);
	}
}
