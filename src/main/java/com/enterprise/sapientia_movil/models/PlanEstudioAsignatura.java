/*
 * Models one subject of a study plan as seven strings read from a JSON record, with getters,
 * setters and a debug dump. Every field starts as an empty string. initWithJSON overwrites all
 * seven in one pass, so a key absent from the record resets that field to empty instead of keeping
 * an earlier value. PlanEstudio matches subjects by getAsignatura_id and reads getAsignatura for
 * the name.
 */
package com.enterprise.sapientia_movil.models;

import android.util.Log;

import org.json.JSONObject;

/**
 * Asignatura del plan de estudio.
 */
public class PlanEstudioAsignatura {
    public static final String REGISTROS = "records";
    /**
     * PlanEstudio.getAsignaturaById compares this with equals, so with the empty default a subject
     * that has no id matches only an empty query.
     */
    private String asignatura_id = "";
    public static final String ASIGNATURA_ID = "pe_asignatura_prop_id";
    /**
     * Kept as the text the JSON gives; no numeric parsing happens here, and the same holds for the
     * weekly hours.
     */
    private String cursada_anho = "";
    public static final String CURSADA_ANHO = "cursada_anho";
    private String cant_horas_semanales = "";
    public static final String CANT_HORAS_SEMANALES = "cnt_horas_semanales";
    private String periodo = "";
    public static final String PERIODO = "periodo";
    private String asignatura = "";
    public static final String ASIGNATURA = "asignatura";
    private String codigo = "";
    public static final String CODIGO = "codigo";
    private String componente = "";
    public static final String COMPONENTE = "componente";

    /**
     * Fields keep their empty-string defaults until initWithJSON or the setters run.
     */
    public PlanEstudioAsignatura(){

    }

    public void initWithJSON(JSONObject pPlanEstudioAsignaturaJson) {

        try{

            // optString gives "" for a missing key, so a record without e.g. "periodo" still fills
            // every other field.
            asignatura_id = pPlanEstudioAsignaturaJson.optString(ASIGNATURA_ID);
            cursada_anho = pPlanEstudioAsignaturaJson.optString(CURSADA_ANHO);
            cant_horas_semanales = pPlanEstudioAsignaturaJson.optString(CANT_HORAS_SEMANALES);
            periodo = pPlanEstudioAsignaturaJson.optString(PERIODO);
            asignatura = pPlanEstudioAsignaturaJson.optString(ASIGNATURA);
            codigo = pPlanEstudioAsignaturaJson.optString(CODIGO);
            componente = pPlanEstudioAsignaturaJson.optString(COMPONENTE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getAsignatura_id() {
        return asignatura_id;
    }

    public void setAsignatura_id(String pAsignatura_id) {
        this.asignatura_id = pAsignatura_id;
    }

    public String getCursada_anho() {
        return cursada_anho;
    }

    public void setCursada_anho(String pCursada_anho) {
        this.cursada_anho = pCursada_anho;
    }

    public String getCant_horas_semanales() {
        return cant_horas_semanales;
    }

    public void setCant_horas_semanales(String pCant_horas_semanales) {
        this.cant_horas_semanales = pCant_horas_semanales;
    }

    public String getPeriodo() {
        return periodo;
    }

    public void setPeriodo(String pPeriodo) {
        this.periodo = pPeriodo;
    }

    public String getAsignatura() {
        return asignatura;
    }

    public void setAsignatura(String pAsignatura) {
        this.asignatura = pAsignatura;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String pCodigo) {
        this.codigo = pCodigo;
    }

    public String getComponente() {
        return componente;
    }

    public void setComponente(String pComponente) {
        this.componente = pComponente;
    }
    /**
     * Writes each field on its own debug line under a single tag, starting with a separator line;
     * the output has no closing separator.
     */
    public void print() {
        Log.d("Asignatura Printing", "******************");
        Log.d("Asignatura Printing", "ID Asignatura: "+getAsignatura_id());
        Log.d("Asignatura Printing", "A\u00f1o Cursado: "+getCursada_anho());
        Log.d("Asignatura Printing", "Cant horas: "+getCant_horas_semanales());
        Log.d("Asignatura Printing", "Periodo: "+getPeriodo());
        Log.d("Asignatura Printing", "Asignatura: "+getAsignatura());
        Log.d("Asignatura Printing", "Codigo: "+getCodigo());
        Log.d("Asignatura Printing", "Componente: "+getComponente());
    }
}
