/*
 * Single-method callback that receives an ArrayList of PlanEstudioTitulo objects.
 */
package com.enterprise.sapientia_movil.callbacks;

import com.enterprise.sapientia_movil.models.PlanEstudioTitulo;

import java.util.ArrayList;

public interface PlanEstudioTituloListener {
    public void onPlanEstudioTituloLoaded(ArrayList<PlanEstudioTitulo> data);
}
