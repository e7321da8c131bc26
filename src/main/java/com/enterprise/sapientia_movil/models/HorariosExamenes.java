/*
 * Holds one exam-schedule record: occasion, activity date, start time, classroom, subject and
 * subject code. All six are kept as the strings the JSON gives. A new instance has every field set
 * to "". initWithJSON overwrites only the fields whose keys are present, and print writes the six
 * values to the Android debug log.
 */
package com.enterprise.sapientia_movil.models;

import android.util.Log;

import org.json.JSONObject;

public class HorariosExamenes {

    /**
     * Not read here: initWithJSON takes one record object, not the wrapper holding records under
     * this key.
     */
    public static final String REGISTROS = "records";

    public static final String OPORTUNIDAD = "oportunidad";
    public static final String FECHA_ACTIVIDAD = "fecha_actividad";
    public static final String HORA_INICIO = "hora_inicio";
    public static final String AULA = "aula";
    public static final String ASIGNATURA = "asignatura";
    public static final String ASIGNATURA_CODIGO = "asignatura_codigo";


    private String oportunidad;
    private String fechaActividad;
    private String horaInicio;
    private String aula;
    private String asignatura;
    private String asignaturaCodigo;

    /**
     * Empty strings rather than null let print and the getters show "" for any key the JSON
     * lacked.
     */
    public HorariosExamenes(){
        oportunidad = "";
        fechaActividad = "";
        horaInicio = "";
        aula = "";
        asignatura = "";
        asignaturaCodigo = "";
    }

    /**
     * Each field changes only if its key is present; otherwise the constructor's "" or an earlier
     * value stays. An exception from any read, or a null json, is caught here. Its trace is
     * printed and later keys are skipped, leaving the object partly updated.
     */
    public void initWithJSON(JSONObject json) {
        try {

            if (json.has(OPORTUNIDAD)) {
                oportunidad = json.getString(OPORTUNIDAD);
            }

            if (json.has(FECHA_ACTIVIDAD)) {
                fechaActividad = json.getString(FECHA_ACTIVIDAD);
            }

            if (json.has(HORA_INICIO)) {
                horaInicio = json.getString(HORA_INICIO);
            }

            if (json.has(AULA)) {
                aula = json.getString(AULA);
            }

            if (json.has(ASIGNATURA)) {
                asignatura = json.getString(ASIGNATURA);
            }

            if (json.has(ASIGNATURA_CODIGO)) {
                asignaturaCodigo = json.getString(ASIGNATURA_CODIGO);
            }

        } catch (Exception error) {
            error.printStackTrace();
        }

    }

    public String getOportunidad() {
        return oportunidad;
    }

    public String getFechaActividad() {
        return fechaActividad;
    }

    public String getHoraInicio() {
        return horaInicio;
    }

    public String getAula() {
        return aula;
    }

    public String getAsignatura() {
        return asignatura;
    }

    public String getAsignaturaCodigo() {
        return asignaturaCodigo;
    }

    public void setOportunidad(String oportunidad){
        this.oportunidad = oportunidad;
    }

    public void setFechaActividad(String fechaActividad) {
        this.fechaActividad = fechaActividad;
    }

    public void setHoraInicio(String horaInicio) {
        this.horaInicio = horaInicio;
    }

    public void setAula(String aula) {
        this.aula = aula;
    }

    public void setAsignatura(String asignatura) {
        this.asignatura = asignatura;
    }

    public void setAsignaturaCodigo(String asignaturaCodigo) {
        this.asignaturaCodigo = asignaturaCodigo;
    }

    /**
     * The separator goes under tag "TituloPrinting" and every value under tag "Horario". Filtering
     * the log by "Horario" therefore shows the values without the separator.
     */
    public void print(){
        Log.d("TituloPrinting", "******************");
        Log.d("Horario", "Oportunidad: " + getOportunidad());
        Log.d("Horario","Fecha Actividad: " + getFechaActividad());
        Log.d("Horario","Hora Inicio: " + getHoraInicio());
        Log.d("Horario","Aula: " + getAula());
        Log.d("Horario","Asignatura: " + getAsignatura());
        Log.d("Horario","Asignatura Codigo: " + getAsignaturaCodigo());

    }
}
