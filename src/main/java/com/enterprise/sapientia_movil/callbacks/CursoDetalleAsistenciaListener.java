package com.enterprise.sapientia_movil.callbacks;

import com.enterprise.sapientia_movil.models.Asistencia;

import java.util.ArrayList;

/**
 * Receives attendance rows plus the class total for one course.
 */
public interface CursoDetalleAsistenciaListener {
    public void onCursoDetalleAsistenciaLoaded(ArrayList<Asistencia> data, int totalClases);
}
