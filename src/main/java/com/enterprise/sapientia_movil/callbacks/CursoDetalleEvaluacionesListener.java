/*
 * Single-method callback that receives an ArrayList of Evaluacion objects.
 */
package com.enterprise.sapientia_movil.callbacks;

import com.enterprise.sapientia_movil.models.Evaluacion;

import java.util.ArrayList;

public interface CursoDetalleEvaluacionesListener {
    public void onCursoDetalleEvaluacionesLoaded(ArrayList<Evaluacion> data);
}
