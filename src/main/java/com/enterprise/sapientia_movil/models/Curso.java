/*
 * Holds one course record parsed from JSON: sixteen string fields plus three lists of evaluations,
 * attendance records and schedules. The whole graph is Parcelable, so it can be passed between
 * Android components. The no-arg constructor sets every string to "" and every list to a new empty
 * list. initWithJSON fills only the string fields, so the lists must be filled separately through
 * their getters or setters. writeToParcel and the Parcel constructor must stay in step: the
 * sixteen strings go first in a fixed order, then the three typed lists in the order evaluations,
 * attendance, schedules.
 */
package com.enterprise.sapientia_movil.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.enterprise.sapientia_movil.loggin.Show;

import java.util.ArrayList;

import org.json.JSONObject;

public class Curso implements Parcelable {

    /* Constantes Statics */
    public static final String REGISTROS = "records";
    /**
     * These are the JSON keys initWithJSON looks up. PORCENTAJE_ASISTENCIA uses the same
     * "porc_asistencia" key as Asistencia.PORC_ASISTENCIA.
     */
    public static final String ID_CURSO = "prg_curso_id";
    public static final String CODIGO = "codigo";
    public static final String SECCION = "seccion";
    public static final String TURNO = "turno";
    public static final String PERIODO_LECTIVO_ID = "periodo_lectivo_id";
    public static final String ANHO_ACADEMICO = "anho_academico";
    public static final String PERIODO_LECTIVO_ORDEN = "periodo_lectivo_orden";
    public static final String PERIODO_LECTIVO = "periodo_lectivo";
    public static final String ASIGNATURA = "asignatura";
    public static final String CURSO = "curso";
    public static final String FECHA_INSCRIPCION = "fecha_inscripcion";
    public static final String PUNTAJE_ACUMULADO = "puntaje_acumulado";
    public static final String PORCENTAJE_ASISTENCIA = "porc_asistencia";
    public static final String CARRERA = "carrera";
    public static final String CODIGO_CARRERA = "carrera_codigo";
    public static final String PORCENTAJE_REQUERIDO = "porc_requerido";

    /**
     * Every scalar field is a String, including year, order, score and percentage values. Any
     * comparison or sort on them is therefore textual unless they are parsed first; for example,
     * "10" sorts before "9".
     */
    private String idCurso;
    private String codigo;
    private String seccion;
    private String turno;
    private String periodoLectivoId;
    private String anhoAcademico;
    private String periodoLectivoOrden;
    private String periodoLectivo;
    private String asignatura;
    private String curso;
    private String fechaInscripcion;
    private String puntajeAcumulado;
    private String porcentajeAsistencia;
    private String carrera;
    private String codigoCarrera;
    private String porcentajeRequerido;

    /**
     * These child collections are not read from the course JSON, and they reach the Parcel as
     * typed lists after all the strings.
     */
    private ArrayList<Evaluacion> evaluacionCursoList;
    private ArrayList<Asistencia> asistenciaCursoList;
    private ArrayList<Horario> horarioList;

    /**
     * Gives every string "" and every list a fresh empty ArrayList, so on a new object the getters
     * return no nulls and callers can add to the lists straight away.
     */
    public Curso() {
        this.idCurso = "";
        this.codigo = "";
        this.seccion = "";
        this.turno = "";
        this.periodoLectivoId = "";
        this.anhoAcademico = "";
        this.periodoLectivoOrden = "";
        this.periodoLectivo = "";
        this.asignatura = "";
        this.curso = "";
        this.fechaInscripcion = "";
        this.puntajeAcumulado = "";
        this.porcentajeAsistencia = "";
        this.carrera = "";
        this.codigoCarrera = "";
        this.porcentajeRequerido = "";
        this.evaluacionCursoList = new ArrayList<>();
        this.asistenciaCursoList = new ArrayList<>();
        this.horarioList = new ArrayList<>();
    }

    /**
     * Reads back what writeToParcel wrote: the sixteen strings in the same order, followed by the
     * three typed lists. Changing the order in one method but not the other shifts every later
     * value into the wrong field.
     */
    public Curso(Parcel parcel) {
        idCurso = parcel.readString();
        codigo = parcel.readString();
        seccion = parcel.readString();
        turno = parcel.readString();
        periodoLectivoId = parcel.readString();
        anhoAcademico = parcel.readString();
        periodoLectivoOrden = parcel.readString();
        periodoLectivo = parcel.readString();
        asignatura = parcel.readString();
        curso = parcel.readString();
        fechaInscripcion = parcel.readString();
        puntajeAcumulado = parcel.readString();
        porcentajeAsistencia = parcel.readString();
        carrera = parcel.readString();
        codigoCarrera = parcel.readString();
        porcentajeRequerido = parcel.readString();

        // The lists are created before reading because readTypedList fills a list the caller
        // supplies instead of returning a new one.
        evaluacionCursoList = new ArrayList<>();
        asistenciaCursoList = new ArrayList<>();
        horarioList = new ArrayList<>();

        // Each list is rebuilt by passing its element type's CREATOR to readTypedList. The three
        // calls must keep the order of the writeTypedList calls, because a typed list in the
        // Parcel carries no marker of its element type.
        parcel.readTypedList(evaluacionCursoList, Evaluacion.CREATOR);
        parcel.readTypedList(asistenciaCursoList, Asistencia.CREATOR);
        parcel.readTypedList(horarioList, Horario.CREATOR);
    }

    /**
     * Copies each present key into its string field and leaves missing keys unchanged; the three
     * lists are never touched. For example, {"prg_curso_id": 12, "seccion": "B"} sets idCurso to
     * "12" through getString's coercion and seccion to "B", and the other fourteen strings keep
     * their earlier values.
     */
    public void initWithJSON(JSONObject jsonObject) {

        try {

            if (jsonObject.has(ID_CURSO)) {
                this.idCurso = jsonObject.getString(ID_CURSO);
            }
            if (jsonObject.has(CODIGO)) {
                this.codigo = jsonObject.getString(CODIGO);
            }
            if (jsonObject.has(SECCION)) {
                this.seccion = jsonObject.getString(SECCION);
            }
            if (jsonObject.has(TURNO)) {
                this.turno = jsonObject.getString(TURNO);
            }
            if (jsonObject.has(PERIODO_LECTIVO_ID)) {
                this.periodoLectivoId = jsonObject.getString(PERIODO_LECTIVO_ID);
            }
            if (jsonObject.has(ANHO_ACADEMICO)) {
                this.anhoAcademico = jsonObject.getString(ANHO_ACADEMICO);
            }
            if (jsonObject.has(PERIODO_LECTIVO_ORDEN)) {
                this.periodoLectivoOrden = jsonObject.getString(PERIODO_LECTIVO_ORDEN);
            }
            if (jsonObject.has(PERIODO_LECTIVO)) {
                this.periodoLectivo = jsonObject.getString(PERIODO_LECTIVO);
            }
            if (jsonObject.has(ASIGNATURA)) {
                this.asignatura = jsonObject.getString(ASIGNATURA);
            }
            if (jsonObject.has(CURSO)) {
                this.curso = jsonObject.getString(CURSO);
            }
            if (jsonObject.has(FECHA_INSCRIPCION)) {
                this.fechaInscripcion = jsonObject.getString(FECHA_INSCRIPCION);
            }
            if (jsonObject.has(PUNTAJE_ACUMULADO)) {
                this.puntajeAcumulado = jsonObject.getString(PUNTAJE_ACUMULADO);
            }
            if (jsonObject.has(PORCENTAJE_ASISTENCIA)) {
                this.porcentajeAsistencia = jsonObject.getString(PORCENTAJE_ASISTENCIA);
            }
            if (jsonObject.has(CARRERA)) {
                this.carrera = jsonObject.getString(CARRERA);
            }
            if (jsonObject.has(CODIGO_CARRERA)) {
                this.codigoCarrera = jsonObject.getString(CODIGO_CARRERA);
            }
            if (jsonObject.has(PORCENTAJE_REQUERIDO)) {
                this.porcentajeRequerido = jsonObject.getString(PORCENTAJE_REQUERIDO);
            }

        } catch (Exception e) {
            // If reading a key fails, parsing stops there. Fields already set keep the new values,
            // the remaining ones keep the old values, and the error only reaches the stack trace.
            e.printStackTrace();
        }

    }

    /**
     * @return the idCurso
     */
    public String getIdCurso() {
        return idCurso;
    }

    /**
     * @param idCurso the idCurso to set
     */
    public void setIdCurso(String idCurso) {
        this.idCurso = idCurso;
    }

    /**
     * @return the codigo
     */
    public String getCodigo() {
        return codigo;
    }

    /**
     * @param codigo the codigo to set
     */
    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    /**
     * @return the seccion
     */
    public String getSeccion() {
        return seccion;
    }

    /**
     * @param seccion the seccion to set
     */
    public void setSeccion(String seccion) {
        this.seccion = seccion;
    }

    /**
     * @return the turno
     */
    public String getTurno() {
        return turno;
    }

    /**
     * @param turno the turno to set
     */
    public void setTurno(String turno) {
        this.turno = turno;
    }

    /**
     * @return the periodoLectivoId
     */
    public String getPeriodoLectivoId() {
        return periodoLectivoId;
    }

    /**
     * @param periodoLectivoId the periodoLectivoId to set
     */
    public void setPeriodoLectivoId(String periodoLectivoId) {
        this.periodoLectivoId = periodoLectivoId;
    }

    /**
     * @return the anhoAcademico
     */
    public String getAnhoAcademico() {
        return anhoAcademico;
    }

    /**
     * @param anhoAcademico the anhoAcademico to set
     */
    public void setAnhoAcademico(String anhoAcademico) {
        this.anhoAcademico = anhoAcademico;
    }

    /**
     * @return the periodoLectivoOrden
     */
    public String getPeriodoLectivoOrden() {
        return periodoLectivoOrden;
    }

    /**
     * @param periodoLectivoOrden the periodoLectivoOrden to set
     */
    public void setPeriodoLectivoOrden(String periodoLectivoOrden) {
        this.periodoLectivoOrden = periodoLectivoOrden;
    }

    /**
     * @return the periodoLectivo
     */
    public String getPeriodoLectivo() {
        return periodoLectivo;
    }

    /**
     * @param periodoLectivo the periodoLectivo to set
     */
    public void setPeriodoLectivo(String periodoLectivo) {
        this.periodoLectivo = periodoLectivo;
    }

    /**
     * @return the asignatura
     */
    public String getAsignatura() {
        return asignatura;
    }

    /**
     * @param asignatura the asignatura to set
     */
    public void setAsignatura(String asignatura) {
        this.asignatura = asignatura;
    }

    /**
     * @return the curso
     */
    public String getCurso() {
        return curso;
    }

    /**
     * @param curso the curso to set
     */
    public void setCurso(String curso) {
        this.curso = curso;
    }

    /**
     * @return the fechaInscripcion
     */
    public String getFechaInscripcion() {
        return fechaInscripcion;
    }

    /**
     * @param fechaInscripcion the fechaInscripcion to set
     */
    public void setFechaInscripcion(String fechaInscripcion) {
        this.fechaInscripcion = fechaInscripcion;
    }

    /**
     * @return the puntajeAcumulado
     */
    public String getPuntajeAcumulado() {
        return puntajeAcumulado;
    }

    /**
     * @param puntajeAcumulado the puntajeAcumulado to set
     */
    public void setPuntajeAcumulado(String puntajeAcumulado) {
        this.puntajeAcumulado = puntajeAcumulado;
    }

    /**
     * @return the porcentajeAsistencia
     */
    public String getPorcentajeAsistencia() {
        return porcentajeAsistencia;
    }

    /**
     * @param porcentajeAsistencia the porcentajeAsistencia to set
     */
    public void setPorcentajeAsistencia(String porcentajeAsistencia) {
        this.porcentajeAsistencia = porcentajeAsistencia;
    }

    /**
     * @return the carrera
     */
    public String getCarrera() {
        return carrera;
    }

    /**
     * @param carrera the carrera to set
     */
    public void setCarrera(String carrera) {
        this.carrera = carrera;
    }

    /**
     * @return the codigoCarrera
     */
    public String getCodigoCarrera() {
        return codigoCarrera;
    }

    /**
     * @param codigoCarrera the codigoCarrera to set
     */
    public void setCodigoCarrera(String codigoCarrera) {
        this.codigoCarrera = codigoCarrera;
    }

    /**
     * @return the porcentajeRequerido
     */
    public String getPorcentajeRequerido() {
        return porcentajeRequerido;
    }

    /**
     * @param porcentajeRequerido the porcentajeRequerido to set
     */
    public void setPorcentajeRequerido(String porcentajeRequerido) {
        this.porcentajeRequerido = porcentajeRequerido;
    }

    /**
     * @return the evaluacionCursoList
     */
    public ArrayList<Evaluacion> getEvaluacionCursoList() {
        // Returns the stored list itself, not a copy, so adding to it changes what this course
        // later writes to a Parcel.
        return evaluacionCursoList;
    }

    /**
     * @param evaluacionCursoList the evaluacionCursoList to set
     */
    public void setEvaluacionCursoList(ArrayList<Evaluacion> evaluacionCursoList) {
        // Stores the given list itself rather than a copy, so the caller and this course then
        // share it.
        this.evaluacionCursoList = evaluacionCursoList;
    }

    /**
     * @return the asistenciaCursoList
     */
    public ArrayList<Asistencia> getAsistenciaCursoList() {
        // Like the other list getters, this returns the stored list itself.
        return asistenciaCursoList;
    }

    /**
     * @param asistenciaCursoList the asistenciaCursoList to set
     */
    public void setAsistenciaCursoList(ArrayList<Asistencia> asistenciaCursoList) {
        this.asistenciaCursoList = asistenciaCursoList;
    }

    /**
     * @return the horarioList
     */
    public ArrayList<Horario> getHorarioList() {
        return horarioList;
    }

    /**
     * @param horarioList the horarioList to set
     */
    public void setHorarioList(ArrayList<Horario> horarioList) {
        this.horarioList = horarioList;
    }

    /**
     * The Parcelable mechanism uses this factory to recreate courses, including their nested
     * lists, through the Parcel constructor; newArray allocates a typed array of the requested
     * size.
     */
    public static final Creator<Curso> CREATOR = new Creator<Curso>() {
        @Override
        public Curso createFromParcel(Parcel in) {
            Show.m("Creado desde parcel :Curso");
            return new Curso(in);
        }

        @Override
        public Curso[] newArray(int size) {
            return new Curso[size];
        }
    };

    /**
     * Returns 0, declaring no special contents; the fields written here are strings and Parcelable
     * lists.
     */
    @Override
    public int describeContents() {
        Show.m("LLamada al metodo describeContensts del Modelo Curso [Parcelable method]");
        return 0;
    }

    /**
     * Writes the sixteen strings in declaration order and then the three lists. writeTypedList
     * stores each list's size and then writes each element through that element's own
     * writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Show.m("LLamada al metodo writeToParcel del Modelo Curso [Parcelable method]");
        dest.writeString(idCurso);
        dest.writeString(codigo);
        dest.writeString(seccion);
        dest.writeString(turno);
        dest.writeString(periodoLectivoId);
        dest.writeString( anhoAcademico);
        dest.writeString(periodoLectivoOrden);
        dest.writeString(periodoLectivo);
        dest.writeString(asignatura);
        dest.writeString(curso);
        dest.writeString(fechaInscripcion);
        dest.writeString(puntajeAcumulado);
        dest.writeString(porcentajeAsistencia);
        dest.writeString(carrera);
        dest.writeString(codigoCarrera);
        dest.writeString(porcentajeRequerido);

        // The lists go after all the strings because the Parcel constructor reads the strings
        // first. A new string field added after these lines would need a matching read after the
        // three readTypedList calls.
        dest.writeTypedList(evaluacionCursoList);
        dest.writeTypedList(asistenciaCursoList);
        dest.writeTypedList(horarioList);
    }

    public void print() {
    }
}
