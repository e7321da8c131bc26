/*
 * Single-method callback that receives one DetalleEncuesta object.
 */
package com.enterprise.sapientia_movil.callbacks;

import com.enterprise.sapientia_movil.models.DetalleEncuesta;

public interface ResultadoEncuestasListener {
    public void onResultadoEncuestasLoaded(DetalleEncuesta data);
}
