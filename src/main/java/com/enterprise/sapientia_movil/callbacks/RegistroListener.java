/*
 * Single-method callback that receives a raw JSONObject.
 */
package com.enterprise.sapientia_movil.callbacks;

import org.json.JSONObject;

public interface RegistroListener {
    public void onRegistroLoaded(JSONObject data);
}
