/*
 * Single-method callback that receives an ArrayList of Calificaciones objects.
 */
package com.enterprise.sapientia_movil.callbacks;

import com.enterprise.sapientia_movil.models.Calificaciones;

import java.util.ArrayList;

public interface CalificacionesListener {
    public void onCalificacionesLoaded(ArrayList<Calificaciones> data);
}
