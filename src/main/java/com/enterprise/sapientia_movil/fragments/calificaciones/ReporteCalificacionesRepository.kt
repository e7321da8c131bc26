/*
 * Fetches the grade report body from the network and publishes it through LiveData. Callers run
 * the suspend method and then read the result from the exposed LiveData, while failures surface as
 * exceptions instead.
 */
package com.enterprise.sapientia_movil.fragments.calificaciones

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.enterprise.sapientia_movil.network.RetrofitNetwork

import kotlinx.coroutines.CancellationException

import okhttp3.ResponseBody

class ReporteCalificacionesRepository(val network: RetrofitNetwork) {

    val _respuesta: MutableLiveData<ResponseBody> = MutableLiveData()

    val respueta: LiveData<ResponseBody>
        get() = _respuesta

    suspend fun getReporteCalificaciones() {
        try {

            // Setting value directly requires this coroutine to run on the main thread, as
            // LiveData demands.
            _respuesta.value = network.getReporteCalificaciones()

        } catch (e: CancellationException) {
            // Cancellation is rethrown untouched so coroutine cancellation still propagates rather
            // than turning into a ReporteCalificacionesError.
            throw e
        } catch (e: Throwable) {
            // Any other failure is rethrown wrapped with the cause kept.
            throw ReporteCalificacionesError("No se pudo obtener el reporte: ", e)
        }
    }

}
