/*
 * Keeps exam registration data in step between the network and local storage, and exposes it as
 * LiveData. A refresh replaces the stored academic periods, a fetch replaces the stored exams for
 * one period, and a post publishes the registration result. periodoLectivoSeleccionado is the
 * shared state: the fetch sets it, and getExamenes switches on it to choose what to emit. Every
 * network or storage failure is rethrown as InscripcionExamenError with a Spanish message.
 */
package com.enterprise.sapientia_movil.fragments.inscripcionexamen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.enterprise.sapientia_movil.database.dao.ExamenesDao
import com.enterprise.sapientia_movil.database.dao.PeriodoLectivoDao
import com.enterprise.sapientia_movil.models.Examen
import com.enterprise.sapientia_movil.models.PeriodoLectivoSeleccionado
import com.enterprise.sapientia_movil.models.ningunPeriodoSeleccionado
import com.enterprise.sapientia_movil.network.RetrofitNetwork
import com.enterprise.sapientia_movil.network.response.PostInscripcionExamenResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InscripcionExamenRepository(val network: RetrofitNetwork, val periodoLectivoDao: PeriodoLectivoDao, val examenesDao: ExamenesDao) {
    val periodosLectivos = periodoLectivoDao.getPeriodosLectivosLiveData()

    /**
     * Starts at the none-selected value, so getExamenes emits every stored exam until a period is
     * fetched.
     */
    val periodoLectivoSeleccionado = MutableLiveData(PeriodoLectivoSeleccionado(ningunPeriodoSeleccionado))

    /**
     * Starts as an unsuccessful response with an empty message until a registration is posted.
     */
    val resultadoInscripcionExamen = MutableLiveData<PostInscripcionExamenResponse>(PostInscripcionExamenResponse(false, ""))

    fun getExamenes(): LiveData<List<Examen>> {
        return Transformations.switchMap(periodoLectivoSeleccionado) { seleccionado ->
            var examenes = examenesDao.getExamenesPeriodoLectivo()
            // Filtering happens only for a real selection; the none-selected value passes the
            // stored exams through unchanged.
            if (seleccionado != PeriodoLectivoSeleccionado(ningunPeriodoSeleccionado)) {
                // Each new emission of stored exams is filtered again. For example, with selection
                // 3, only exams whose idPeriodoLectivo is 3 are emitted.
                examenes = Transformations.switchMap(examenes) { examenes ->
                    MutableLiveData<List<Examen>>().apply {
                        value = examenes.filter {
                            it.idPeriodoLectivo == seleccionado.value
                        }
                    }
                }
            }
            examenes
        }
    }

    suspend fun refreshPeriodosLectivos() {
        try {
            val response = network.fetchPeriodosLectivos()
            // An empty response clears the stored periods instead of leaving old ones in place.
            if (response.records.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    periodoLectivoDao.deleteAndInsertPeriodosLectivos(response.records)
                }
            } else {
                withContext(Dispatchers.IO) {
                    periodoLectivoDao.deletePeriodosLectivos()
                }
            }
        } catch (e: Throwable){
            throw InscripcionExamenError("No se pudieron obtener periodos lectivos", e)
        }
    }

    suspend fun fetchExamenesDePeriodoLectivo(idPeriodoLectivoSeleccionado : Int) {
        // The selection is posted before the request, so the exam filter switches even if the
        // fetch then fails.
        periodoLectivoSeleccionado.postValue(PeriodoLectivoSeleccionado(idPeriodoLectivoSeleccionado))
        try {
            val response = network.fetchExamenesPeriodoLectivo(idPeriodoLectivoSeleccionado)
            //Guardo el id de periodo lectivo en cada examen para conocer despues para que periodo lectivo se obtuvo cada examen
            response.records.forEach {
                it.idPeriodoLectivo = idPeriodoLectivoSeleccionado
            }
            withContext(Dispatchers.IO) {
                // Replaces every stored exam with this period's exams inside a single DAO call.
                examenesDao.deleteAndInsertExamenes(response.records)
            }
        } catch (e:Throwable){
            throw InscripcionExamenError("No se pueden obtener exámenes para el periodo lectivo seleccionado", e)
        }
    }

    suspend fun postInscripcionExamen(examenFinalId: Int, periodoLectivoId: Int) {
        try {
            val response = network.inscribirExamen(examenFinalId, periodoLectivoId)
            // postValue lets observers receive the response from whatever thread this coroutine is
            // running on.
            resultadoInscripcionExamen.postValue(response)
        } catch (e: Throwable){
            throw InscripcionExamenError("No se pudo realizar la inscripción al examen", e)
        }
    }
}
