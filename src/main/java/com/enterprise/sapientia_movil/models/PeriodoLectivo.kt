package com.enterprise.sapientia_movil.models

import com.google.gson.annotations.SerializedName

/**
 * Gson fills periodoLectivoId from the JSON key cal_periodo_lectivo_id; toString yields only
 * periodo for display.
 */
data class PeriodoLectivo(
    @SerializedName("cal_periodo_lectivo_id")
    val periodoLectivoId: Int,
    val periodo: String
) {
    // Sobrescribir toString() para que muestre solo el nombre del periodo
    override fun toString(): String = periodo
}

// Usaremos -1 como centinela para 'Ninguno'.
val ningunPeriodoSeleccionado = PeriodoLectivoSeleccionado(-1).value
