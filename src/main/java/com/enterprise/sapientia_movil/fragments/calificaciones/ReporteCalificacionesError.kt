package com.enterprise.sapientia_movil.fragments.calificaciones

/**
 * Wraps any failure of the grades report download, keeping the original exception as the cause.
 */
class ReporteCalificacionesError(message: String, cause: Throwable?) : Throwable(message, cause)
