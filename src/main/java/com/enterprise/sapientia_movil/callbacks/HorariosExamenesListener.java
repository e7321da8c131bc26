/*
 * Single-method callback that receives an ArrayList of HorariosExamenes objects.
 */
package com.enterprise.sapientia_movil.callbacks;

import com.enterprise.sapientia_movil.models.HorariosExamenes;

import java.util.ArrayList;

public interface HorariosExamenesListener {
    public void onHorariosExamenesLoaded(ArrayList<HorariosExamenes> data);
}
