/*
 * Single-method callback that receives an ArrayList of Horario objects.
 */
package com.enterprise.sapientia_movil.callbacks;

import com.enterprise.sapientia_movil.models.Horario;

import java.util.ArrayList;

public interface CursoDetalleHorariosListener {
    public void onCursoDetalleHorariosLoaded(ArrayList<Horario> data);
}
