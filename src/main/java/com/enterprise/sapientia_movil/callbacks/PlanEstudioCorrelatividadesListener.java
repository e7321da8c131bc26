/*
 * Single-method callback that receives an ArrayList of PlanEstudioCorrelatividades objects from
 * its caller.
 */
package com.enterprise.sapientia_movil.callbacks;

import com.enterprise.sapientia_movil.models.PlanEstudioCorrelatividades;

import java.util.ArrayList;

public interface PlanEstudioCorrelatividadesListener {
    public void onPlanEstudioCorrelatividadesLoaded(ArrayList<PlanEstudioCorrelatividades> data);
}
