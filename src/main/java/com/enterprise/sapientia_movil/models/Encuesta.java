/*
 * Holds a survey's header fields parsed from a JSON object, keeping the id and total as ints and
 * every other value as a string.
 */
package com.enterprise.sapientia_movil.models;

import org.json.JSONException;
import org.json.JSONObject;

public class Encuesta {

	/**
	 * With no constructor, the string fields start as null and the ints as 0, so a missing key
	 * leaves null or 0 rather than an empty string.
	 */
	private int idEncuesta;
	private String nombre;
	private String dirigidaA;
	private String visualizarResultado;
	private String fechaCierre;
	private String estado;
	private int total;

	public static final String ENCUESTA_ID = "enc_encuesta_id";
	public static final String ENCUESTA_NOMBRE = "nombre";
	public static final String ENCUESTA_DIRIGIDA_A = "dirigida_a";
	public static final String ENCUESTA_VISUALIZAR_RESULTADOS = "visualizar_resultados";
	public static final String ENCUESTA_FECHA_CIERRE = "fecha_cierre";
	public static final String ENCUESTA_ESTADO = "estado";
	public static final String ENCUESTA_TOTAL = "total";
	public static final String REGISTROS = "records";

	/**
	 * Keys are read in the order below; getInt coerces numeric strings, so "7" gives 7, but a
	 * value such as "abc" throws, the exception is printed and every later field keeps its
	 * default.
	 */
	public void initWithJSON(JSONObject encuestaJSON) {

		try {
			if (encuestaJSON.has(ENCUESTA_ID)) {
				idEncuesta = encuestaJSON.getInt(ENCUESTA_ID);
			}

			if (encuestaJSON.has(ENCUESTA_NOMBRE)) {
				nombre = encuestaJSON.getString(ENCUESTA_NOMBRE);
			}

			if (encuestaJSON.has(ENCUESTA_DIRIGIDA_A)) {
				dirigidaA = encuestaJSON.getString(ENCUESTA_DIRIGIDA_A);
			}

			if (encuestaJSON.has(ENCUESTA_VISUALIZAR_RESULTADOS)) {
				visualizarResultado = encuestaJSON
						.getString(ENCUESTA_VISUALIZAR_RESULTADOS);
			}

			if (encuestaJSON.has(ENCUESTA_FECHA_CIERRE)) {
				fechaCierre = encuestaJSON.getString(ENCUESTA_FECHA_CIERRE);
			}

			if (encuestaJSON.has(ENCUESTA_ESTADO)) {
				estado = encuestaJSON.getString(ENCUESTA_ESTADO);
			}

			if (encuestaJSON.has(ENCUESTA_TOTAL)) {
				total = encuestaJSON.getInt(ENCUESTA_TOTAL);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int getIdEncuesta() {
		return idEncuesta;
	}

	public String getNombre() {
		return nombre;
	}

	public String getDirigidaA() {
		return dirigidaA;
	}

	public String getVisualizarResultado() {
		return visualizarResultado;
	}

	public String getFechaCierre() {
		return fechaCierre;
	}

	public String getEstado() {
		return estado;
	}

	public int getTotal() {
		return total;
	}

}
