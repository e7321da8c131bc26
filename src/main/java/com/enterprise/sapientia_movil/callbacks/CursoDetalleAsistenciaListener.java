package com.enterprise.sapientia_movil.callbacks;

import com.enterprise.sapientia_movil.models.Asistencia;

import java.util.ArrayList;

/**
 * Receives attendance rows for one course, with the kind of attendance they list.
 */
public interface CursoDetalleAsistenciaListener {
    public void onCursoDetalleAsistenciaLoaded(ArrayList<Asistencia> data, int tipoAsistencias);
}
