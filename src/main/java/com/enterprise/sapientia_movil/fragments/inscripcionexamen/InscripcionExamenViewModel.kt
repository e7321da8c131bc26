/*
 * Loads academic periods and exams from the shared network service and exposes them, along with
 * enrollment results and error messages, as LiveData. fetchExamenesDisponibles records the chosen
 * period, tags each fetched exam with it and stores the list. examenes then shows only the exams
 * of that period, or all of them while none is selected. Every failure is turned into a message on
 * errorHandling rather than thrown.
 */
package com.enterprise.sapientia_movil.fragments.inscripcionexamen

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.enterprise.sapientia_movil.base.BaseViewModel
import com.enterprise.sapientia_movil.models.Examen
import com.enterprise.sapientia_movil.models.PeriodoLectivo
import com.enterprise.sapientia_movil.models.PeriodoLectivoSeleccionado
import com.enterprise.sapientia_movil.models.ningunPeriodoSeleccionado
import com.enterprise.sapientia_movil.network.RetrofitNetwork
import com.enterprise.sapientia_movil.network.networkService
import com.enterprise.sapientia_movil.network.response.PostInscripcionExamenResponse
import java.util.concurrent.CancellationException

class InscripcionExamenViewModel : BaseViewModel() {

    companion object {
        /**
         * Kept in the companion, so all instances share one network client.
         */
        val network: RetrofitNetwork = networkService
    }

    /**
     * Every catch block fills this with postValue, so it can be set from any thread.
     */
    val _errorHandling = MutableLiveData<String>()
    val errorHandling: LiveData<String>
        get() = _errorHandling

    val _periodosLectivos = MutableLiveData<List<PeriodoLectivo>>()
    val periodosLectivos: LiveData<List<PeriodoLectivo>>
        get() = _periodosLectivos

    /**
     * Starts at the ningunPeriodoSeleccionado sentinel, which examenes treats as "show every
     * exam".
     */
    val periodoLectivoSeleccionado = MutableLiveData(PeriodoLectivoSeleccionado(ningunPeriodoSeleccionado))

    val _examenes = MutableLiveData<List<Examen>>()
    val examenes: LiveData<List<Examen>>
        get() {
            // The outer switchMap reacts to selection changes and the inner one to list changes.
            // Example: selection 3 with exams tagged 3, 3 and 5 yields the two exams tagged 3.
            return Transformations.switchMap(periodoLectivoSeleccionado) { seleccionado ->
                // Sin periodo seleccionado se muestran todos los exámenes
                if (seleccionado == PeriodoLectivoSeleccionado(ningunPeriodoSeleccionado)) {
                    return@switchMap _examenes
                }
                val filtrados = Transformations.switchMap(_examenes) { exams ->
                    val periodoFiltrado = MutableLiveData<List<Examen>>()
                    periodoFiltrado.value = exams.filter {
                        it.idPeriodoLectivo == seleccionado.value
                    }
                    periodoFiltrado
                }
                filtrados
            }
        }

    val _resultadoInscripcion = MutableLiveData<PostInscripcionExamenResponse>()
    val resultadoInscripcion: LiveData<PostInscripcionExamenResponse>
        get() = _resultadoInscripcion

    /**
     * Publishes the fetched periods; any failure goes to errorHandling.
     */
    suspend fun refreshPeriodosLectivos() {
        launchDataLoad {
            try {
                val response = network.fetchPeriodosLectivos()
                Log.d("TEST", "Se obtienen periodos: ${response.records.size}")
                _periodosLectivos.value =
                    response.records
            } catch (e: Throwable) {
                _errorHandling.postValue("No se pudieron obtener periodos lectivos. Causa: ${e.localizedMessage}")
            }
        }
    }

    /**
     * A CancellationException is swallowed, so an abandoned request reports no error.
     */
    suspend fun fetchExamenesDisponibles(idPeriodoLectivoSeleccionado: Int) {
        launchDataLoad {
            // Posted before the request, so the filter moves to the new period even when the fetch
            // fails.
            periodoLectivoSeleccionado.postValue(PeriodoLectivoSeleccionado(idPeriodoLectivoSeleccionado))
            try {
                val response = network.fetchExamenesPeriodoLectivo(idPeriodoLectivoSeleccionado)
                // Stamped here because the examenes filter matches on idPeriodoLectivo.
                response.records.forEach { it.idPeriodoLectivo = idPeriodoLectivoSeleccionado }
                _examenes.value =
                    response.records
            } catch (e: CancellationException) {
                // Cancelación: se ignora
            } catch (e: Throwable) { // Error en otro caso
                _errorHandling.postValue("No se pueden obtener exámenes para el periodo lectivo seleccionado. Causa: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Publishes the server's response for one exam enrollment on resultadoInscripcion; failures go
     * to errorHandling.
     */
    suspend fun postInscripcionExamen(examenFinalId: Int, periodoLectivoId: Int) {
        launchDataLoad {
            try {
                val response = network.inscribirExamen(examenFinalId, periodoLectivoId)
                _resultadoInscripcion.postValue(
                    response
                )
            } catch (e: Throwable) {
                _errorHandling.postValue("No se pudo realizar la inscripción al examen. Causa: ${e.localizedMessage}")
            }
        }
    }
}
