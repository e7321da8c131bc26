/*
 * Single-method callback that receives an ArrayList of PlanEstudioAsignatura objects.
 */
package com.enterprise.sapientia_movil.callbacks;

import com.enterprise.sapientia_movil.models.PlanEstudioAsignatura;

import java.util.ArrayList;

public interface PlanEstudioAsignaturaListener {
    public void onPlanEstudioAsignaturaLoaded(ArrayList<PlanEstudioAsignatura> data);
}
