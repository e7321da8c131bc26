/*
 * Single-method callback that receives an ArrayList of ComboPeriodosLectivos objects from its
 * caller.
 */
package com.enterprise.sapientia_movil.callbacks;

import com.enterprise.sapientia_movil.models.ComboPeriodosLectivos;

import java.util.ArrayList;

public interface ComboPeriodosLectivosListener {
    public void onComboPeriodosLectivosLoaded(ArrayList<ComboPeriodosLectivos> data);
}
