/*
 * Single-method callback that receives an ArrayList of PlanEstudio objects.
 */
package com.enterprise.sapientia_movil.callbacks;

import com.enterprise.sapientia_movil.models.PlanEstudio;

import java.util.ArrayList;

public interface PlanEstudioListener {
    public void onPlanEstudioLoaded(ArrayList<PlanEstudio> data);
}
