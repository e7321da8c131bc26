/*
 * Parses one survey detail: an optional header object into an Encuesta and an optional array of
 * questions into PreguntaEncuesta objects, each built by its own initWithJSON.
 */
package com.enterprise.sapientia_movil.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetalleEncuesta {

	private Encuesta encuesta;
	private ArrayList<PreguntaEncuesta> preguntasEncuesta = new ArrayList<PreguntaEncuesta>();
	
	public static final String ENCUESTA = "encuesta";
	public static final String PREGUNTAS = "preguntas";

	
	/**
	 * encuesta stays null when the ENCUESTA key is absent; questions are appended to the existing
	 * list, and an element that is not an object stops the loop with earlier questions kept.
	 */
	public void initWithJSON(JSONObject arg0_JSON) {
		
		try {
			if(arg0_JSON.has(ENCUESTA)){
				encuesta = new Encuesta();
				encuesta.initWithJSON(arg0_JSON.getJSONObject(ENCUESTA));
			}
			if(arg0_JSON.has(PREGUNTAS)){
				
				JSONArray preguntasList = arg0_JSON.getJSONArray(PREGUNTAS);
				JSONObject preguntaJSON;
				PreguntaEncuesta pregunta;
				
				for ( int i = 0; i < preguntasList.length(); i++ ) {
					preguntaJSON = preguntasList.getJSONObject( i );
					
					pregunta = new PreguntaEncuesta();
					pregunta.initWithJSON(preguntaJSON);
					
					preguntasEncuesta.add(pregunta);
				}	
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public Encuesta getEncuesta() {
		return encuesta;
	}

	public ArrayList<PreguntaEncuesta> getPreguntasEncuesta() {
		return preguntasEncuesta;
	}
}
