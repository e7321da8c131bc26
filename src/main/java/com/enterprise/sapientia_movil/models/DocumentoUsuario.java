/*
 * Holds one identity document entry and its principal flag, both read as strings from a JSON
 * object.
 */
package com.enterprise.sapientia_movil.models;

import org.json.JSONException;
import org.json.JSONObject;

public class DocumentoUsuario
{
	
	public static final String DOCUMENTO = "doc";
	public static final String PRINCIPAL = "principal";
	
	private String documento = "";
	private String principal = "";
	
	/**
	 * Missing keys keep empty strings; a JSONException is printed and the object keeps whatever it
	 * already held.
	 */
	public void initWithJSON(JSONObject documentoJSON)
	{
		try
		{
			if(documentoJSON.has(DOCUMENTO)){
				documento = documentoJSON.getString(DOCUMENTO);
			}
			
			if(documentoJSON.has(PRINCIPAL)){
				principal = documentoJSON.getString(PRINCIPAL);
			}
			
		} catch(JSONException e)
		{
			e.printStackTrace();
		}
	}

	public String getDocumento() {
		return documento;
	}

	public String getPrincipal() {
		return principal;
	}
}
