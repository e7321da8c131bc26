/*
 * Models one survey question read from JSON: ids, text, an emoticon flag kept as a string, an
 * order value, and a list of answer options, each built by OpcionPreguntaEncuesta.initWithJSON. An
 * observation and an answered flag are not read from JSON and change only through their setters.
 */
package com.enterprise.sapientia_movil.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreguntaEncuesta {

    public static final String ENCUESTA_PREGUNTA_ID = "enc_encuesta_pregunta_id";
    public static final String PREGUNTA_ID = "enc_pregunta_id";
    public static final String ENCUESTA_PREGUNTA = "texto_pregunta";
    public static final String ENCUESTA_PREGUNTA_EMOTICON = "pregunta_con_emoticones";
    public static final String ENCUESTA_ORDEN = "orden";
    public static final String ENCUESTA_OPCIONES = "opciones";

    /**
     * These stay null when their key is absent, unlike the empty-string defaults in the study-plan
     * models.
     */
    private String encuestaPreguntaId;
    private String preguntaId;
    private String pregunta;
    private String tieneEmoticon;
    private String orden;
    private String observacion;
    /**
     * The list is created once with the object, so each initWithJSON call appends to it; call
     * initWithJSON once per instance to avoid repeated options.
     */
    private ArrayList<OpcionPreguntaEncuesta> opciones = new ArrayList<>();
    private boolean preguntaContestada = false;

    public void initWithJSON(JSONObject pPreguntaEncuestaJSON){
        try {
            if(pPreguntaEncuestaJSON.has(ENCUESTA_PREGUNTA_ID)){
                encuestaPreguntaId = pPreguntaEncuestaJSON.getString(ENCUESTA_PREGUNTA_ID);
            }
            if(pPreguntaEncuestaJSON.has(PREGUNTA_ID)){
                preguntaId = pPreguntaEncuestaJSON.getString(PREGUNTA_ID);
            }
            if(pPreguntaEncuestaJSON.has(ENCUESTA_PREGUNTA)){
                pregunta = pPreguntaEncuestaJSON.getString(ENCUESTA_PREGUNTA);
            }
            if(pPreguntaEncuestaJSON.has(ENCUESTA_PREGUNTA_EMOTICON)){
                tieneEmoticon = pPreguntaEncuestaJSON.getString(ENCUESTA_PREGUNTA_EMOTICON);
            }
            if(pPreguntaEncuestaJSON.has(ENCUESTA_ORDEN)){
                orden = pPreguntaEncuestaJSON.getString(ENCUESTA_ORDEN);
            }
            if(pPreguntaEncuestaJSON.has(ENCUESTA_OPCIONES)){

                // Options are added in array order. If an element is not an object, the
                // JSONException stops the loop, and the options added before it stay in the list.
                JSONArray lJSONArrayOpciones = pPreguntaEncuestaJSON.getJSONArray(ENCUESTA_OPCIONES);

                for(int j=0;j<lJSONArrayOpciones.length();j++){
                    JSONObject lJSONOpcion = lJSONArrayOpciones.getJSONObject(j);
                    OpcionPreguntaEncuesta lOpcion = new OpcionPreguntaEncuesta();
                    lOpcion.initWithJSON(lJSONOpcion);
                    opciones.add(lOpcion);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getEncuestaPreguntaId() {
        return encuestaPreguntaId;
    }
    public String getPreguntaId() {
        return preguntaId;
    }
    public String getPregunta() {
        return pregunta;
    }
    public String getTieneEmoticon() {
        return tieneEmoticon;
    }
    public String getOrden() {
        return orden;
    }
    /**
     * Returns the live list, so changes made by the caller show up in this question.
     */
    public ArrayList<OpcionPreguntaEncuesta> getOpciones() {
        return opciones;
    }

    public boolean isPreguntaContestada() {
        return preguntaContestada;
    }

    public void setPreguntaContestada(boolean preguntaContestada) {
        this.preguntaContestada = preguntaContestada;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String pObservacion) {
        this.observacion = pObservacion;
    }
}
