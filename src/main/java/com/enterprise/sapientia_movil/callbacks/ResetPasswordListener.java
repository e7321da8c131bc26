/*
 * Single-method callback that receives one boolean flag.
 */
package com.enterprise.sapientia_movil.callbacks;

public interface ResetPasswordListener {
    public void onResetPasswordLoaded(boolean cambio_clave);
}
