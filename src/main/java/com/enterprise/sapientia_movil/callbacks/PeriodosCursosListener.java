/*
 * Single-method callback that receives an ArrayList of Curso objects.
 */
package com.enterprise.sapientia_movil.callbacks;

import com.enterprise.sapientia_movil.models.Curso;

import java.util.ArrayList;

public interface PeriodosCursosListener {
    public void onPeriodosCursosLoaded(ArrayList<Curso> data);
}
