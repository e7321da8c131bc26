/*
 * Holds one address parsed from a JSON object, with every field kept as a string.
 */
package com.enterprise.sapientia_movil.models;

import org.json.JSONObject;

public class DireccionUsuario {
	
	public static final String CALLE = "calle";
	public static final String CASA_NUMERO = "casa_nro";
	public static final String NOMBRE_TIPO_DIR = "nombreTipoDir";
	public static final String TOTAL_PATH = "totalPath";
	public static final String ES_PRINCIPAL = "es_principal";

	private String calle = "";
	private String casaNumero = "";
	private String nombreTipoDir = "";
	private String totalPath = "";
	private String esPrincipal = "";

	/**
	 * Each key is optional and a missing one keeps the empty-string default; getString also turns
	 * numbers or booleans into text, so es_principal is stored as, for example, "true" or "1"
	 * rather than as a boolean. Exceptions are printed, not thrown, and fields read before the
	 * failure keep their new values.
	 */
	public void initWithJSON(JSONObject dataJSON) {
		try {
			if (dataJSON.has(CALLE)) {
				calle = dataJSON.getString( CALLE );
			}
			
			if (dataJSON.has(CASA_NUMERO)) {
				casaNumero = dataJSON.getString( CASA_NUMERO );
			}
			
			if (dataJSON.has(NOMBRE_TIPO_DIR)) {
				nombreTipoDir = dataJSON.getString( NOMBRE_TIPO_DIR );
			}
			
			if (dataJSON.has(TOTAL_PATH)) {
				totalPath = dataJSON.getString( TOTAL_PATH );
			}
			
			if (dataJSON.has(ES_PRINCIPAL)) {
				esPrincipal = dataJSON.getString( ES_PRINCIPAL );
			}
			
			
		} catch ( Exception e ) {
			e.printStackTrace();
		}

	}

	public String getCalle() {
		return calle;
	}

	public String getCasaNumero() {
		return casaNumero;
	}

	public String getNombreTipoDir() {
		return nombreTipoDir;
	}

	public String getTotalPath() {
		return totalPath;
	}

	public String getEsPrincipal() {
		return esPrincipal;
	}

}
