/*
 * Holds one country record, its id and name, read from JSON. Both fields start as "", and
 * initWithJSON overwrites each one only when its key is present, so a record without nombre keeps
 * the earlier name.
 */
package com.enterprise.sapientia_movil.models;

import org.json.JSONObject;

public class Paises {

    /**
     * Not read here; initWithJSON takes a single record object.
     */
    public static final String REGISTROS = "records";
    public static final String PAIS_ID = "dir_pais_id";
    public static final String NOMBRE = "nombre";

    private String pais_id;
    private String nombre;

    public Paises(){
        pais_id = "";
        nombre = "";
    }

    /**
     * An exception from any read, or a null json, is caught and printed, and any key not yet read
     * is skipped.
     */
    public void initWithJSON(JSONObject json) {
        try {

            if (json.has(PAIS_ID)) {
                pais_id = json.getString(PAIS_ID);
            }

            if (json.has(NOMBRE)) {
                nombre = json.getString(NOMBRE);
            }

        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public String getPais_id() {
        return pais_id;
    }

    public void setPais_id(String pais_id) {
        this.pais_id = pais_id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void print(){

    }
}
