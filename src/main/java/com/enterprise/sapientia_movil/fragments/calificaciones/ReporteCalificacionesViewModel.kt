/*
 * Connects the grade report repository to the UI. verReporte starts the fetch through
 * launchDataLoad, and the resulting body appears in responsePdfFile.
 */
package com.enterprise.sapientia_movil.fragments.calificaciones

import com.enterprise.sapientia_movil.base.BaseViewModel
import com.enterprise.sapientia_movil.extras.singleArgViewModelFactory

class ReporteCalificacionesViewModel(private val repository: ReporteCalificacionesRepository) : BaseViewModel() {

    /**
     * This exposes the repository's mutable holder itself, not the read-only respueta view.
     */
    val responsePdfFile = repository._respuesta
    fun verReporte() {
        launchDataLoad {
            repository.getReporteCalificaciones()
        }
    }

    companion object {
        val FACTORY = singleArgViewModelFactory(::ReporteCalificacionesViewModel)
    }

}
