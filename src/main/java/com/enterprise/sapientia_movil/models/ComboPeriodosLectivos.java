/*
 * Holds one period choice, an id and a display text, parsed from JSON. Both fields start empty,
 * and initWithJSON overwrites only those whose keys are present.
 */
package com.enterprise.sapientia_movil.models;

import android.util.Log;

import org.json.JSONObject;

public class ComboPeriodosLectivos {

    public static final String REGISTROS = "records";
    public static final String PERIODO_ID = "cal_periodo_lectivo_id";
    public static final String PERIODO_LECTIVO = "periodo_lectivo";

    private String periodoId;
    private String periodoLectivo;

    public ComboPeriodosLectivos(){
        periodoId = "";
        periodoLectivo = "";
    }

    /**
     * A failure while reading stops parsing with any earlier value kept, and the error is only
     * printed as a stack trace.
     */
    public void initWithJSON(JSONObject jsonObject) {

        try {

            if (jsonObject.has(PERIODO_ID)) {
                this.periodoId = jsonObject.getString(PERIODO_ID);
            }
            if (jsonObject.has(PERIODO_LECTIVO)) {
                this.periodoLectivo = jsonObject.getString(PERIODO_LECTIVO);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return the periodoId
     */
    public String getPeriodoId() {
        return periodoId;
    }

    public String getPeriodoLectivo() { return periodoLectivo;}

    /**
     * @param periodoId the periodoId to set
     */
    public void setPeriodoId(String periodoId) {
        this.periodoId = periodoId;
    }

    public void setPeriodoLectivo(String periodoLectivo) {this.periodoLectivo = periodoLectivo;}

    /**
     * Writes one star divider and the two fields to the debug log; the divider uses a different
     * tag from the two field lines.
     */
    public void print() {
        Log.d("TituloPrinting","******************");
        Log.d("Periodo","ID Periodo: " + getPeriodoId());
        Log.d("Periodo","Periodo Lectivo: " + getPeriodoLectivo());
    }
}
