/*
 * Holds one grade record parsed from JSON, keeping every value, including scores and grades, as a
 * string. The no-arg constructor sets all nine fields to empty strings, and initWithJSON then
 * fills those whose keys appear in the given object. The getters and setters read or replace
 * single fields, and print dumps the current values to the debug log. It implements neither
 * Parcelable nor Serializable, so it cannot be put into an Intent or Bundle as it stands.
 */
package com.enterprise.sapientia_movil.models;

import android.util.Log;

import org.json.JSONObject;

public class Calificaciones {

    /* Constantes Statics*/
    public static final String REGISTROS = "records";
    /**
     * These are the JSON keys read by initWithJSON. The ASIGNATURA_CODIGO key fills the
     * codigo_asignatura field, so key and field names do not match word for word.
     */
    public static final String ID_ACTA = "doc_acta_detalle_id";
    public static final String PUNTAJE_FINAL = "puntaje_final";
    public static final String NOTA = "nota";
    public static final String NOTA_EN_LETRAS = "en_letras";
    public static final String CURSO = "curso";
    public static final String ASIGNATURA_CODIGO = "asignatura_codigo";
    public static final String ASIGNATURA = "asignatura";
    public static final String DOC_NUMERO = "doc_nro";
    public static final String FECHA = "fecha";


    private String id_acta;
    private String puntaje_final;
    private String nota;
    private String nota_en_letras;
    private String curso;
    private String codigo_asignatura;
    private String asignatura;
    private String doc_nro;
    private String fecha;


    /**
     * Because the fields start as empty strings rather than null, print and the getters show ""
     * for any key the JSON lacked.
     */
    public Calificaciones() {
        this.id_acta = "";
        this.puntaje_final = "";
        this.nota = "";
        this.nota_en_letras = "";
        this.curso = "";
        this.codigo_asignatura = "";
        this.asignatura = "";
        this.doc_nro = "";
        this.fecha = "";
    }


    /**
     * Copies each present key into its field and leaves absent keys at their current value. For
     * example, {"nota": 4, "asignatura": "Fisica"} sets nota to "4" through getString's coercion
     * and asignatura to "Fisica", and the other seven fields stay as they were.
     */
    public void initWithJSON(JSONObject jsonObject) {

        try {

            if (jsonObject.has(ID_ACTA)) {
                this.id_acta = jsonObject.getString(ID_ACTA);
            }
            if (jsonObject.has(PUNTAJE_FINAL)) {
                this.puntaje_final = jsonObject.getString(PUNTAJE_FINAL);
            }
            if (jsonObject.has(NOTA)) {
                this.nota = jsonObject.getString(NOTA);
            }
            if (jsonObject.has(NOTA_EN_LETRAS)) {
                this.nota_en_letras = jsonObject.getString(NOTA_EN_LETRAS);
            }
            if (jsonObject.has(CURSO)) {
                this.curso = jsonObject.getString(CURSO);
            }
            if (jsonObject.has(ASIGNATURA_CODIGO)) {
                this.codigo_asignatura = jsonObject.getString(ASIGNATURA_CODIGO);
            }
            if (jsonObject.has(ASIGNATURA)) {
                this.asignatura = jsonObject.getString(ASIGNATURA);
            }
            if (jsonObject.has(DOC_NUMERO)) {
                this.doc_nro = jsonObject.getString(DOC_NUMERO);
            }
            if (jsonObject.has(FECHA)) {
                this.fecha = jsonObject.getString(FECHA);
            }

        } catch (Exception e) {
            // A failing key ends the parse there. Earlier fields keep the values just read, later
            // ones are untouched, and only a stack trace records it.
            e.printStackTrace();
        }

    }

    /**
     * @return the id_acta
     */
    public String getId_acta() {
        return id_acta;
    }

    /**
     * @param id_acta the id_acta to set
     */
    public void setId_acta(String id_acta) {
        this.id_acta = id_acta;
    }

    /**
     * @return the puntaje_final
     */
    public String getPuntaje_final() {
        return puntaje_final;
    }

    /**
     * @param puntaje_final the puntaje_final to set
     */
    public void setPuntaje_final(String puntaje_final) {
        this.puntaje_final = puntaje_final;
    }

    /**
     * @return the nota
     */
    public String getNota() {
        return nota;
    }

    /**
     * @param nota the nota to set
     */
    public void setNota(String nota) {
        this.nota = nota;
    }

    /**
     * @return the nota_en_letras
     */
    public String getNotaEnLetras() {
        // Backs the "en_letras" JSON key; the getter is named getNotaEnLetras, while its setter
        // keeps the underscore form setNota_en_letras.
        return nota_en_letras;
    }

    /**
     * @param nota_en_letras the nota_en_letras to set
     */
    public void setNota_en_letras(String nota_en_letras) {
        this.nota_en_letras = nota_en_letras;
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
     * @return the codigo_asignatura
     */
    public String getCodigo_asignatura() {
        return codigo_asignatura;
    }

    /**
     * @param codigo_asignatura the codigo_asignatura to set
     */
    public void setCodigo_asignatura(String codigo_asignatura) {
        this.codigo_asignatura = codigo_asignatura;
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
     * @return the doc_nro
     */
    public String getDoc_nro() {
        return doc_nro;
    }

    /**
     * @param doc_nro the doc_nro to set
     */
    public void setDoc_nro(String doc_nro) {
        this.doc_nro = doc_nro;
    }

    /**
     * @return the fecha
     */
    public String getFecha() {
        return fecha;
    }

    /**
     * @param fecha the fecha to set
     */
    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    /**
     * Logs every field on its own debug line under a single tag, between two star dividers. It
     * reads through the getters, so the output shows exactly what callers would get.
     */
    public void print() {
        Log.d("Calificaciones Printing","******************");
        Log.d("Calificaciones Printing","ID Acta: " + getId_acta());
        Log.d("Calificaciones Printing","Puntaje Final: " + getPuntaje_final());
        Log.d("Calificaciones Printing","Nota: " + getNota());
        Log.d("Calificaciones Printing","Nota en letras: " + getNotaEnLetras());
        Log.d("Calificaciones Printing","curso: " + getCurso());
        Log.d("Calificaciones Printing","Codigo Asignatura: " + getCodigo_asignatura());
        Log.d("Calificaciones Printing","Asignatura: " + getAsignatura());
        Log.d("Calificaciones Printing","Doc. Numero: " + getDoc_nro());
        Log.d("Calificaciones Printing","Fecha: " + getFecha());

        Log.d("Calificaciones Printing","******************");
    }
}
