/*
 * Single-method callback that receives one DatosUsuario object.
 */
package com.enterprise.sapientia_movil.callbacks;

import com.enterprise.sapientia_movil.models.DatosUsuario;

public interface DatosPersonalesListener {
    public void onDatosPersonalesLoaded(DatosUsuario data);
}
