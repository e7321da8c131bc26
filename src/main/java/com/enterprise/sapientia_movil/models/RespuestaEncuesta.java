/*
 * Builds a survey answer meant for Gson, whose @SerializedName annotations give the JSON keys. A
 * header holds the survey id, the user id and an optional observation; addOpcionToRespuesta
 * appends one chosen option per call. Both parts are plain data holders with no checks.
 */
package com.enterprise.sapientia_movil.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RespuestaEncuesta {

    private CabeceraEncuesta encuesta;
    private ArrayList<OpcionesEncuesta> opciones;

    /**
     * The options list starts empty and grows only through addOpcionToRespuesta.
     */
    public RespuestaEncuesta(CabeceraEncuesta encuesta){

        this.encuesta = encuesta;
        opciones = new ArrayList<>();
    }

    public CabeceraEncuesta getEncuesta() {
        return encuesta;
    }

    public void setEncuesta(CabeceraEncuesta encuesta) {
        this.encuesta = encuesta;
    }

    /**
     * No duplicate check; adding the same option twice sends it twice.
     */
    public void addOpcionToRespuesta(OpcionesEncuesta opcion) {
        this.opciones.add(opcion);
    }

    public ArrayList<OpcionesEncuesta> getOpciones() {
        return opciones;
    }

    /**
     * observacionEncuesta stays null until its setter is called, and Gson by default leaves null
     * fields out of its output, so the "observacion" key may be absent.
     */
    public static class CabeceraEncuesta {
        @SerializedName("enc_encuesta_id")
        private int encuestaId;
        @SerializedName("adm_usuario_id")
        private String admUsuarioId;
        @SerializedName("observacion")
        private String observacionEncuesta;

        public CabeceraEncuesta(int encuestaId, String admUsuarioId){
            this.encuestaId = encuestaId;
            this.admUsuarioId = admUsuarioId;
        }

        public void setObservacionEncuesta(String observacionEncuesta) {
            this.observacionEncuesta = observacionEncuesta;
        }

    }

    public static class OpcionesEncuesta {
        @SerializedName("enc_pregunta_id")
        private String encPreguntaId;
        @SerializedName("enc_encuesta_pregunta_id")
        private String encuestaPreguntaId;
        @SerializedName("enc_opcion_id")
        private String opcionId;
        @SerializedName("observacion")
        private String observacionPregunta;

        /**
         * observacionPregunta starts as "", so each option is serialized with an empty
         * "observacion" even if the setter is never called.
         */
        public OpcionesEncuesta(String encPreguntaId,
                                String encuestaPreguntaId,
                                String opcionId){

            this.encPreguntaId = encPreguntaId;
            this.encuestaPreguntaId = encuestaPreguntaId;
            this.opcionId = opcionId;
            this.observacionPregunta = "";
        }

        public void setObservacionPregunta(String observacionPregunta) {
            this.observacionPregunta = observacionPregunta;
        }

        public String getEncuestaPreguntaId() {
            return encuestaPreguntaId;
        }
    }

}
