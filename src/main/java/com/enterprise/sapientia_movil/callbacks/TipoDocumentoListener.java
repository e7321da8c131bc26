/*
 * Single-method callback that receives an ArrayList of TipoDocumento objects.
 */
package com.enterprise.sapientia_movil.callbacks;

import com.enterprise.sapientia_movil.models.TipoDocumento;

import java.util.ArrayList;

public interface TipoDocumentoListener {
    public void onTipoDocumentoLoaded(ArrayList<TipoDocumento> data);
}
