/*
 * Single-method callback that receives an ArrayList of Paises objects.
 */
package com.enterprise.sapientia_movil.callbacks;

import com.enterprise.sapientia_movil.models.Paises;

import java.util.ArrayList;

public interface PaisesListener {
    public void onPaisesLoaded(ArrayList<Paises> data);
}
