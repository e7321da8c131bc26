/*
 * Single-method callback that receives an ArrayList of Inscripciones objects.
 */
package com.enterprise.sapientia_movil.callbacks;

import com.enterprise.sapientia_movil.models.Inscripciones;

import java.util.ArrayList;

public interface InscripcionesListener {
    public void onInscripcionesLoaded(ArrayList<Inscripciones> data);
}
