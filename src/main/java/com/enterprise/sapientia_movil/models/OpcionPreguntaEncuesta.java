/*
 * Holds one answer option of a survey question as read from JSON: id, text, emoticon URL, order,
 * vote total and percentage. It also keeps a selected flag that the app sets itself. With no
 * constructor, the strings stay null, total and porcentaje stay 0 and the flag stays false until
 * initWithJSON runs. After loading, only the percentage and the selection can be changed.
 */
package com.enterprise.sapientia_movil.models;

import org.json.JSONException;
import org.json.JSONObject;

public class OpcionPreguntaEncuesta {

    public static final String ENCUESTA_OPCION_ID = "enc_opcion_id";
    public static final String ENCUESTA_TEXTO_OPCION = "texto_opcion";
    public static final String ENCUESTA_URL_EMOTICON = "url_emoticon";
    public static final String ENCUESTA_ORDEN = "orden";
    public static final String ENCUESTA_TOTAL = "total";
    public static final String ENCUESTA_PORCENTAJE = "porcentaje";


    private String opcionId;
    private String textoOpcion;
    private String urlEmoticon;
    private String orden;
    private int total;
    private int porcentaje;
    private boolean opcionSeleoccionada;

    /**
     * Each field is set only when its key is present. total and porcentaje are read as ints, so a
     * value that cannot be read as an int raises JSONException and stops reading at that key. Only
     * JSONException is caught, so a null json throws NullPointerException to the caller.
     */
    public void initWithJSON(JSONObject json) {
        try {

            if (json.has(ENCUESTA_OPCION_ID)) {
                opcionId = json.getString(ENCUESTA_OPCION_ID);
            }

            if (json.has(ENCUESTA_TEXTO_OPCION)) {
                textoOpcion = json.getString(ENCUESTA_TEXTO_OPCION);
            }

            if (json.has(ENCUESTA_URL_EMOTICON)) {
                urlEmoticon = json.getString(ENCUESTA_URL_EMOTICON);
            }

            if (json.has(ENCUESTA_ORDEN)) {
                orden = json.getString(ENCUESTA_ORDEN);
            }

            if (json.has(ENCUESTA_TOTAL)) {
                total = json.getInt(ENCUESTA_TOTAL);
            }

            if (json.has(ENCUESTA_PORCENTAJE)) {
                porcentaje = json.getInt(ENCUESTA_PORCENTAJE);
            }

        } catch (JSONException error) {
            error.printStackTrace();
        }
    }

    public String getOpcionId() {
        return opcionId;
    }

    public String getTextoOpcion() {
        return textoOpcion;
    }

    public String getUrlEmoticon() {
        return urlEmoticon;
    }

    public String getOrden() {
        return orden;
    }

    public void setOpcionSeleccionada(boolean opcionSeleccionada){
        this.opcionSeleoccionada = opcionSeleccionada;
    }

    public boolean isOpcionSeleoccionada(){
        return opcionSeleoccionada;
    }

    public int getTotal() {
        return total;
    }

    public int getPorcentaje() {
        return porcentaje;
    }

    public void setPorcentaje(int porcentaje) {
        this.porcentaje = porcentaje;
    }
}
