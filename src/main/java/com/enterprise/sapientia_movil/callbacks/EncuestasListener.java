/*
 * Single-method callback that receives an ArrayList of Encuesta objects.
 */
package com.enterprise.sapientia_movil.callbacks;

import com.enterprise.sapientia_movil.models.Encuesta;

import java.util.ArrayList;

public interface EncuestasListener {
    public void onEncuestasLoaded(ArrayList<Encuesta> data);
}
