/*
 * Signs in through SapientiaUtils.signInExtranjeroSapientia in the background, using documento and
 * password plus a docOrigenId and docTipoId. It mirrors TaskLogin: the constructor stores a
 * Context, the four strings and the RequestQueue from VolleySingleton. onPostExecute sends the
 * resulting JSONObject to the same LoginListener.onLoginLoaded callback on the UI thread.
 */
package com.enterprise.sapientia_movil.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.LoginListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.network.VolleySingleton;

import org.json.JSONObject;

public class TaskLoginExtranjero extends AsyncTask<Void,Void,JSONObject> {

    private Context context;
    private LoginListener myComponent;
    private VolleySingleton volleySingleton;
    private RequestQueue requestQueue;
    private String documento;
    private String password;
    private String docOrigenId;
    private String docTipoId;

    public TaskLoginExtranjero(Context context, LoginListener myComponent, String documento, String password,
                               String docOrigenId, String docTipoId){
        this.context = context;
        this.myComponent = myComponent;
        this.documento = documento;
        this.password = password;
        this.docOrigenId = docOrigenId;
        this.docTipoId = docTipoId;
        volleySingleton = VolleySingleton.getInstance();
        requestQueue = volleySingleton.getRequestQueue();

    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        // All four strings are forwarded unchecked and in this order. Swapping docOrigenId and
        // docTipoId would still compile, since both are String.
        return SapientiaUtils.signInExtranjeroSapientia(context,requestQueue, documento, password,
                docOrigenId, docTipoId);
    }

    @Override
    protected void onPostExecute(JSONObject datos) {
        if(myComponent!=null){
            myComponent.onLoginLoaded(datos);
        }

    }
}
