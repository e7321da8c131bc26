/*
 * Holds enrolment data of two kinds in one class. A career enrolment is filled by
 * initInscripcionCarrerasWithJSON and a course enrolment by initInscripcionCursosWithJSON, and
 * each kind has its own log dump. Every field starts as "", and each init method overwrites only
 * fields whose keys appear in the record. The two kinds share fecha_inscripcion,
 * estado_inscripcion, carrera and persona_id. Calling both init methods on one instance therefore
 * lets the later call replace those four values while leaving the other kind's fields alone.
 */
package com.enterprise.sapientia_movil.models;

import android.util.Log;

import org.json.JSONObject;

public class Inscripciones {

    /**
     * Not read by this class: both init methods take one record object, not the wrapper that holds
     * records under this key.
     */
    public static final String REGISTROS = "records";

    /**
     * Keys of a career-enrolment record. FECHA_INSCRIPCION, ESTADO_INSCRIPCION, CARRERA and
     * PERSONA_ID are also read by initInscripcionCursosWithJSON, into the same fields.
     */
    public static final String ID_INSCRIPCION_CARRERA = "al_ins_carrera_id";
    public static final String FECHA_INSCRIPCION = "fecha_inscripcion";
    public static final String ESTADO_INSCRIPCION = "estado_inscripcion";
    public static final String TIPO_INSCRIPCION = "tipo_inscripcion";
    public static final String ALUMNO_ID = "al_alumno_id";
    public static final String MATRICULA = "sisunica_matricula";
    public static final String CARRERA = "carrera";
    public static final String PERSONA_ID = "per_persona_id";
    public static final String ALUMNO = "alumno";
    public static final String PERIODO = "periodo";
    public static final String ANHO_ACADEMICO = "anho_academico";
    public static final String INSCRIPCIONES_A_CURSOS = "inscripciones_a_cursos";

    /**
     * Keys for course-enrolment records; they appear alongside the shared keys listed above.
     */
    public static final String ID_INSCRIPCION_CURSO = "al_ins_curso_id";
    public static final String INCIDENCIAS = "incidencias";
    public static final String NOMBRE_GENERICO = "nombre_generico";
    public static final String CURSO_ASIGNATURA_ID = "prg_curso_asig_id";
    public static final String CODIGO_CURSO = "codigo_curso";
    public static final String SECCION = "seccion";
    public static final String TURNO = "turno";
    public static final String ASIGNATURA = "pe_asignatura";
    public static final String CALENDARIO_PERIODO = "cal_periodo_generico";


    /**
     * carrera_id receives the career-enrolment id from al_ins_carrera_id, while the career value
     * itself goes to carrera.
     */
    private String carrera_id;
    private String fecha_inscripcion;
    private String estado_inscripcion;
    private String tipo_inscripcion;
    private String alumno_id;
    private String matricula;
    private String carrera;
    private String persona_id;
    private String alumno;
    private String periodo;
    private String anho_academico;
    private String inscripciones_a_cursos;
    /**
     * curso_id receives the course-enrolment id from al_ins_curso_id. curso_asignatura_id holds
     * the separate prg_curso_asig_id.
     */
    private String curso_id;
    private String incidencias;
    private String nombre_generico;
    private String curso_asignatura_id;
    private String codigo_curso;
    private String seccion;
    private String turno;
    private String asignatura;
    private String calendario_periodo;

    /**
     * All fields start as "" so that getters and both print methods show empty text, not null, for
     * anything the JSON never supplied.
     */
    public Inscripciones(){
        carrera_id = "";
        fecha_inscripcion = "";
        estado_inscripcion = "";
        tipo_inscripcion = "";
        alumno_id = "";
        matricula = "";
        carrera = "";
        persona_id = "";
        alumno = "";
        periodo = "";
        anho_academico = "";
        inscripciones_a_cursos = "";
        curso_id = "";
        incidencias = "";
        nombre_generico = "";
        curso_asignatura_id = "";
        codigo_curso = "";
        seccion = "";
        turno = "";
        asignatura = "";
        calendario_periodo = "";

    }

    /**
     * Reads the twelve career-enrolment keys, each only if present, so a missing key keeps "" or
     * an earlier value. An exception from any read, or a null json, is caught. Its trace is
     * printed and the rest of the keys are skipped, so fields assigned before the failure keep
     * their new values. Course-only fields such as curso_id and seccion are not touched.
     */
    public void initInscripcionCarrerasWithJSON(JSONObject json) {
        try {

            if (json.has(ID_INSCRIPCION_CARRERA)) {
                carrera_id = json.getString(ID_INSCRIPCION_CARRERA);
            }

            if (json.has(FECHA_INSCRIPCION)) {
                fecha_inscripcion = json.getString(FECHA_INSCRIPCION);
            }

            if (json.has(ESTADO_INSCRIPCION)) {
                estado_inscripcion = json.getString(ESTADO_INSCRIPCION);
            }

            if (json.has(TIPO_INSCRIPCION)) {
                tipo_inscripcion = json.getString(TIPO_INSCRIPCION);
            }

            if (json.has(ALUMNO_ID)) {
                alumno_id = json.getString(ALUMNO_ID);
            }

            if (json.has(MATRICULA)) {
                matricula = json.getString(MATRICULA);
            }

            // carrera is also written by the course method, so the value left here depends on
            // which init method ran last on this instance.
            if (json.has(CARRERA)) {
                carrera = json.getString(CARRERA);
            }

            // persona_id is shared with the course method in the same way as carrera.
            if (json.has(PERSONA_ID)) {
                persona_id = json.getString(PERSONA_ID);
            }

            if (json.has(ALUMNO)) {
                alumno = json.getString(ALUMNO);
            }

            if (json.has(PERIODO)) {
                periodo = json.getString(PERIODO);
            }

            if (json.has(ANHO_ACADEMICO)) {
                anho_academico = json.getString(ANHO_ACADEMICO);
            }

            // Whatever value sits under this key is stored in one String field. It is not parsed
            // into further Inscripciones objects here.
            if (json.has(INSCRIPCIONES_A_CURSOS)) {
                inscripciones_a_cursos = json.getString(INSCRIPCIONES_A_CURSOS);
            }

        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Reads course-enrolment keys with the same present-only, stop-on-exception behaviour as the
     * career method. It leaves carrera_id, tipo_inscripcion, alumno_id, matricula, alumno,
     * periodo, anho_academico and inscripciones_a_cursos untouched. On a fresh instance those stay
     * "", and after a career load they keep the career values.
     */
    public void initInscripcionCursosWithJSON(JSONObject json) {
        try {

            if (json.has(ID_INSCRIPCION_CURSO)) {
                curso_id = json.getString(ID_INSCRIPCION_CURSO);
            }

            // Shared key: a value read here replaces the one set by
            // initInscripcionCarrerasWithJSON on the same instance.
            if (json.has(FECHA_INSCRIPCION)) {
                fecha_inscripcion = json.getString(FECHA_INSCRIPCION);
            }

            if (json.has(ESTADO_INSCRIPCION)) {
                estado_inscripcion = json.getString(ESTADO_INSCRIPCION);
            }

            if (json.has(INCIDENCIAS)) {
                incidencias = json.getString(INCIDENCIAS);
            }

            if (json.has(CARRERA)) {
                carrera = json.getString(CARRERA);
            }

            if (json.has(NOMBRE_GENERICO)) {
                nombre_generico = json.getString(NOMBRE_GENERICO);
            }

            // Shared with the career method; the last init call wins.
            if (json.has(PERSONA_ID)) {
                persona_id = json.getString(PERSONA_ID);
            }

            if (json.has(CURSO_ASIGNATURA_ID)) {
                curso_asignatura_id = json.getString(CURSO_ASIGNATURA_ID);
            }

            if (json.has(SECCION)) {
                seccion = json.getString(SECCION);
            }

            if (json.has(TURNO)) {
                turno = json.getString(TURNO);
            }

            if (json.has(ASIGNATURA)) {
                asignatura = json.getString(ASIGNATURA);
            }

            if (json.has(CALENDARIO_PERIODO)) {
                calendario_periodo = json.getString(CALENDARIO_PERIODO);
            }

        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public String getCarrera_id() {
        return carrera_id;
    }

    public void setCarrera_id(String carrera_id) {
        this.carrera_id = carrera_id;
    }

    public String getFecha_inscripcion() {
        return fecha_inscripcion;
    }

    public void setFecha_inscripcion(String fecha_inscripcion) {
        this.fecha_inscripcion = fecha_inscripcion;
    }

    public String getEstado_inscripcion() {
        return estado_inscripcion;
    }

    public void setEstado_inscripcion(String estado_inscripcion) {
        this.estado_inscripcion = estado_inscripcion;
    }

    public String getTipo_inscripcion() {
        return tipo_inscripcion;
    }

    public void setTipo_inscripcion(String tipo_inscripcion) {
        this.tipo_inscripcion = tipo_inscripcion;
    }

    public String getAlumno_id() {
        return alumno_id;
    }

    public void setAlumno_id(String alumno_id) {
        this.alumno_id = alumno_id;
    }

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public String getCarrera() {
        return carrera;
    }

    public void setCarrera(String carrera) {
        this.carrera = carrera;
    }

    public String getPersona_id() {
        return persona_id;
    }

    public void setPersona_id(String persona_id) {
        this.persona_id = persona_id;
    }

    public String getAlumno() {
        return alumno;
    }

    public void setAlumno(String alumno) {
        this.alumno = alumno;
    }

    public String getPeriodo() {
        return periodo;
    }

    public void setPeriodo(String periodo) {
        this.periodo = periodo;
    }

    public String getAnho_academico() {
        return anho_academico;
    }

    public void setAnho_academico(String anho_academico) {
        this.anho_academico = anho_academico;
    }

    public String getInscripciones_a_cursos() {
        return inscripciones_a_cursos;
    }

    public void setInscripciones_a_cursos(String inscripciones_a_cursos) {
        this.inscripciones_a_cursos = inscripciones_a_cursos;
    }

    public String getCurso_id() {
        return curso_id;
    }

    public void setCurso_id(String curso_id) {
        this.curso_id = curso_id;
    }

    public String getIncidencias() {
        return incidencias;
    }

    public void setIncidencias(String incidencias) {
        this.incidencias = incidencias;
    }

    public String getNombre_generico() {
        return nombre_generico;
    }

    public void setNombre_generico(String nombre_generico) {
        this.nombre_generico = nombre_generico;
    }

    public String getCurso_asignatura_id() {
        return curso_asignatura_id;
    }

    public void setCurso_asignatura_id(String curso_asignatura_id) {
        this.curso_asignatura_id = curso_asignatura_id;
    }

    public String getCodigo_curso() {
        return codigo_curso;
    }

    public void setCodigo_curso(String codigo_curso) {
        this.codigo_curso = codigo_curso;
    }

    public String getSeccion() {
        return seccion;
    }

    public void setSeccion(String seccion) {
        this.seccion = seccion;
    }

    public String getTurno() {
        return turno;
    }

    public void setTurno(String turno) {
        this.turno = turno;
    }

    public String getAsignatura() {
        return asignatura;
    }

    public void setAsignatura(String asignatura) {
        this.asignatura = asignatura;
    }

    public String getCalendario_periodo() {
        return calendario_periodo;
    }

    public void setCalendario_periodo(String calendario_periodo) {
        this.calendario_periodo = calendario_periodo;
    }

    /**
     * Logs the fields the career method fills, between separator lines, under one tag. A field
     * whose key was missing prints as empty.
     */
    public void printInscripcionesCarrera(){

        Log.d("InscripcionesCarrera ",  "******************");
        Log.d("InscripcionesCarrera ", "ID Carrera: " + getCarrera_id());
        Log.d("InscripcionesCarrera ","Fecha Inscripcion: " + getFecha_inscripcion());
        Log.d("InscripcionesCarrera ","Estado Inscripcion: " + getEstado_inscripcion());
        Log.d("InscripcionesCarrera ","Tipo Inscripcion: " + getTipo_inscripcion());
        Log.d("InscripcionesCarrera ", "Alumno ID: " + getAlumno_id());
        Log.d("InscripcionesCarrera ", "Matricula: " + getMatricula());
        Log.d("InscripcionesCarrera ", "Carrera: " + getCarrera());
        Log.d("InscripcionesCarrera ", "Persona ID: " + getPersona_id());
        Log.d("InscripcionesCarrera ","Alumno: " + getAlumno());
        Log.d("InscripcionesCarrera ","Periodo: " + getPeriodo());
        Log.d("InscripcionesCarrera ", "Año Academico: " + getAnho_academico());
        Log.d("InscripcionesCarrera ", "Inscripciones a cursos: " + getInscripciones_a_cursos());
        Log.d("InscripcionesCarrera ", "******************");

    }

    /**
     * Uses the same tag as printInscripcionesCarrera, trailing space included, so a log filter
     * must match "InscripcionesCarrera " exactly and then shows both dumps together. codigo_curso
     * is not part of this dump.
     */
    public void printInscripcionesCursos(){

        Log.d("InscripcionesCarrera ",  "******************");
        Log.d("InscripcionesCarrera ", "ID Curso: " + getCurso_id());
        Log.d("InscripcionesCarrera ","Fecha Inscripcion: " + getFecha_inscripcion());
        Log.d("InscripcionesCarrera ","Estado Inscripcion: " + getEstado_inscripcion());
        Log.d("InscripcionesCarrera ","Incidencias: " + getIncidencias());
        Log.d("InscripcionesCarrera ", "Carrera: " + getCarrera());
        Log.d("InscripcionesCarrera ", "Nombre generico: " + getNombre_generico());
        Log.d("InscripcionesCarrera ", "Persona ID: " + getPersona_id());
        Log.d("InscripcionesCarrera ","Curso Asignatura: " + getCurso_asignatura_id());
        Log.d("InscripcionesCarrera ","Seccion: " + getSeccion());
        Log.d("InscripcionesCarrera ","Turno: " + getTurno());
        Log.d("InscripcionesCarrera ", "Asignatura: " + getAsignatura());
        Log.d("InscripcionesCarrera ", "Calendario Periodo: " + getCalendario_periodo());
        Log.d("InscripcionesCarrera ", "******************");

    }
}
