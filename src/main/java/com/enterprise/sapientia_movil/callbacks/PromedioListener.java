/*
 * Single-method callback that receives an ArrayList of Promedio objects.
 */
package com.enterprise.sapientia_movil.callbacks;

import com.enterprise.sapientia_movil.models.Promedio;

import java.util.ArrayList;

public interface PromedioListener {
    public void onPromediosLoaded(ArrayList<Promedio> data);
}
