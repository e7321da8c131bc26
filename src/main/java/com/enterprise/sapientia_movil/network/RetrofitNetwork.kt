/*
 * Declares the server's Retrofit endpoints as suspend functions, each sent as a POST with the
 * reply deserialized into the declared return type. The exam listing sends the period id as a
 * query parameter, while enrollment sends the exam and period ids as form fields. The report call
 * returns the raw body, streamed rather than buffered in memory.
 */
package com.enterprise.sapientia_movil.network

import com.enterprise.sapientia_movil.models.EstadoCuenta
import com.enterprise.sapientia_movil.network.response.InscripcionExamenResponse
import com.enterprise.sapientia_movil.network.response.PeriodosLectivosResponse
import com.enterprise.sapientia_movil.network.response.PostInscripcionExamenResponse

import okhttp3.ResponseBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming

interface RetrofitNetwork {

    @POST("cuentas/estados/get")
    suspend fun fetchEstadoCuenta(): EstadoCuenta

    @POST("insexamen/inscripcion/get-periodos")
    suspend fun fetchPeriodosLectivos(): PeriodosLectivosResponse

    @POST("insexamen/inscripcion/get-examenes")
    suspend fun fetchExamenesPeriodoLectivo(
            @Query("s[cal_periodo_lectivo_id]") cal_periodo_lectivo_id: Int
    ): InscripcionExamenResponse

    /**
     * Retrofit requires FormUrlEncoded for the Field parameters below and rejects the method
     * without it.
     */
    @FormUrlEncoded
    @POST("insexamen/inscripcion/examen-post")
    suspend fun inscribirExamen(
            @Field("s[eval_examen_final_id]") examenFinalId: Int,
            @Field("s[cal_periodo_lectivo_id]") periodoLectivoId: Int
    ): PostInscripcionExamenResponse

    //datos para generar el reporte de calificaciones
    @Streaming
    @POST("notas/notas/exportar-ui")
    suspend fun getReporteCalificaciones(): ResponseBody



}
