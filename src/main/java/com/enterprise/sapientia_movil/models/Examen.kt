/*
 * Holds one exam record as Gson parses it from JSON. Each snake_case key is mapped to a camelCase
 * property through @SerializedName, and properties without the annotation are matched by their own
 * names. Every property except evalExamenFinalId and idPeriodoLectivo is nullable, so readers must
 * handle absent values.
 */
package com.enterprise.sapientia_movil.models

import com.google.gson.annotations.SerializedName

/**
 * Scores such as puntaje and puntajeAcumulado arrive as strings and need parsing before any
 * arithmetic. idPeriodoLectivo is the only var, so it can be assigned after parsing. Because it
 * has no annotation, Gson fills it only from a key spelled exactly idPeriodoLectivo.
 */
data class Examen(
    @SerializedName("eval_examen_final_id")
    val evalExamenFinalId: Int,
    @SerializedName("codigo_asignatura")
    val codigoAsignatura: String?,
    @SerializedName("al_ins_curso_id")
    val alInsCursoId: Int?,
    @SerializedName("puntaje_acumulado")
    val puntajeAcumulado: String?,
    @SerializedName("per_persona_id")
    val perPersonaId: Int?,
    val reduccion: Int?,
    @SerializedName("tipo_reduccion")
    val tipoReduccion: String?,
    val asignatura: String?,
    @SerializedName("codigo_curso")
    val codigoCurso: String?,
    @SerializedName("prg_curso_id")
    val prgCursoId: Int?,
    @SerializedName("porc_asistencia")
    val porcAsistencia: Int?,
    val oportunidad: String?,
    val examen: String?,
    val puntaje: String?,
    @SerializedName("eval_actividad_tipo_id")
    val evalActividadTipoId: Int?,
    @SerializedName("fecha_examen")
    val fechaExamen: String?,
    @SerializedName("fecha_ins")
    val fechaIns: String?,
    val horario: String?,
    @SerializedName("cursada_anho")
    val cursadaAnho: Int?,
    @SerializedName("pe_asignatura_prop_id")
    val peAsignaturaPropId: Int?,
    @SerializedName("pe_plan_estudio_ver_id")
    val pePlanEstudioVerId: Int?,
    @SerializedName("al_alumno_id")
    val alAlumnoId: Int?,
    val carrera: String?,
    @SerializedName("org_carrera_tipo_id")
    val orgCarreraTipoId: Int?,
    @SerializedName("org_ubicacion_id")
    val orgUbicacionId: Int?,
    @SerializedName("ubicacion_id_padre")
    val ubicacionIdPadre: Int?,
    val seccion: String?,
    val turno: String?,
    @SerializedName("org_carrera_id")
    val orgCarreraId: Int?,
    @SerializedName("org_unid_acad_id")
    val orgUnidAcadId: Int?,
    @SerializedName("pe_componente_tipo")
    val peComponenteTipo: String?,
    @SerializedName("pe_componente_id")
    val peComponenteId: Int?,
    val habilitado: Boolean?,
    val requisitos: List<String>?,
    var idPeriodoLectivo: Int,
)
