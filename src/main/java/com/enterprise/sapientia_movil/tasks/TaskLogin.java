/*
 * Signs in with a documento and password off the UI thread and passes the resulting JSONObject to
 * a LoginListener. The constructor holds a Context, the two credentials and the RequestQueue from
 * VolleySingleton. doInBackground passes them to SapientiaUtils.signInSapientia, and onPostExecute
 * hands whatever comes back to onLoginLoaded on the UI thread.
 */
package com.enterprise.sapientia_movil.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.callbacks.LoginListener;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;
import com.enterprise.sapientia_movil.network.VolleySingleton;

import org.json.JSONObject;

public class TaskLogin extends AsyncTask<Void,Void,JSONObject> {

    private Context context;
    private LoginListener myComponent;
    private VolleySingleton volleySingleton;
    private RequestQueue requestQueue;
    private String documento;
    private String password;

    public TaskLogin(Context context, LoginListener myComponent, String documento, String password){
        this.context = context;
        this.myComponent = myComponent;
        this.documento = documento;
        this.password = password;
        volleySingleton = VolleySingleton.getInstance();
        requestQueue = volleySingleton.getRequestQueue();

    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        return SapientiaUtils.signInSapientia(context,requestQueue, documento, password);
    }

    @Override
    protected void onPostExecute(JSONObject datos) {
        // TaskLoginExtranjero reports through this same onLoginLoaded method. The call carries
        // nothing that shows which of the two tasks produced the result.
        if(myComponent!=null){
            myComponent.onLoginLoaded(datos);
        }

    }
}
