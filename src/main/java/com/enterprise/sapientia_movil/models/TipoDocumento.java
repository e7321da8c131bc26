/*
 * Holds one document type, an id and a name, copied from a JSON object under fixed keys.
 */
package com.enterprise.sapientia_movil.models;

import org.json.JSONObject;

public class TipoDocumento {

    public static final String REGISTROS = "records";
    public static final String TIPO_DOC_ID = "per_doc_tipo_id";
    public static final String NOMBRE_DOC = "nombre";

    private String tipo_doc_id;
    private String nombre_doc;

    /**
     * Empty strings keep the getters from returning null before initWithJSON runs.
     */
    public TipoDocumento() {

        this.tipo_doc_id = "";
        this.nombre_doc = "";
    }

    /**
     * Both keys are optional and an absent one keeps the current value. org.json's getString
     * coerces other values to text, so a numeric id 3 is stored as "3".
     */
    public void initWithJSON(JSONObject object){
        try {
            if (object.has(TIPO_DOC_ID)){
                tipo_doc_id = object.getString(TIPO_DOC_ID);
            }
            if (object.has(NOMBRE_DOC)){
                nombre_doc = object.getString(NOMBRE_DOC);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getTipo_doc_id() {
        return tipo_doc_id;
    }

    public void setTipo_doc_id(String tipo_doc_id) {
        this.tipo_doc_id = tipo_doc_id;
    }

    public String getNombre_doc() {
        return nombre_doc;
    }

    public void setNombre_doc(String nombre_doc) {
        this.nombre_doc = nombre_doc;
    }

    public void print(){}
}
