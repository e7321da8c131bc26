package com.enterprise.sapientia_movil.models

/**
 * Wraps an Int id without boxing where possible; -1 means no period selected.
 */
@JvmInline // Para optimización de memoria de Kotlin
value class PeriodoLectivoSeleccionado(val value: Int)
