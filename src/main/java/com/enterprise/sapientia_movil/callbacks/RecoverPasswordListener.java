/*
 * Single-method callback that receives a raw JSONObject.
 */
package com.enterprise.sapientia_movil.callbacks;

import org.json.JSONObject;

public interface RecoverPasswordListener {
    public void onRecoverPasswordLoaded(JSONObject data);
}
