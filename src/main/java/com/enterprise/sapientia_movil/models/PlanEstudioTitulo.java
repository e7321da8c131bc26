/*
 * Models one degree granted by a study plan as a title and a title type. Both are filled from a
 * JSON record or a Parcel and written back to a Parcel in the same order.
 */
package com.enterprise.sapientia_movil.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Los Titulos del plan de estudio.
 */
public class PlanEstudioTitulo implements Parcelable{

    public static final String REGISTROS = "records";
    private String titulo;
    public static final String TITULO = "titulo";
    private String tipo_titulo;
    /**
     * The JSON key is titulo_tipo, the reverse of the field name tipo_titulo.
     */
    public static final String TIPO_TITULO = "titulo_tipo";

    /**
     * Reads titulo and then tipo_titulo, in the same order writeToParcel writes them.
     */
    public PlanEstudioTitulo(Parcel pPlanEstudioTitulo){
        titulo = pPlanEstudioTitulo.readString();
        tipo_titulo = pPlanEstudioTitulo.readString();
    }

    public PlanEstudioTitulo(){
        titulo = "";
        tipo_titulo = "";
    }

    public void initWithJSON(JSONObject pPlanEstudioTitulosJson) {

        try{
            // Missing keys keep the empty defaults; a JSON error is printed and stops the reading.
            if(pPlanEstudioTitulosJson.has(TITULO)){
                titulo = pPlanEstudioTitulosJson.getString(TITULO);
            }
            if(pPlanEstudioTitulosJson.has(TIPO_TITULO)){
                tipo_titulo = pPlanEstudioTitulosJson.getString(TIPO_TITULO);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String pTitulo) {
        this.titulo = pTitulo;
    }

    public String getTipo_titulo() {
        return tipo_titulo;
    }

    public void setTipo_titulo(String pTipo_titulo) {
        this.tipo_titulo = pTipo_titulo;
    }

    public static final Creator<PlanEstudioTitulo> CREATOR = new Creator<PlanEstudioTitulo>(){
        @Override
        public PlanEstudioTitulo createFromParcel(Parcel pParcel) {
            return new PlanEstudioTitulo(pParcel);
        }
        @Override
        public PlanEstudioTitulo[] newArray(int pSize) {
            return new PlanEstudioTitulo[pSize];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because only strings are written and there are no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel pParcel, int i) {
        pParcel.writeString(titulo);
        pParcel.writeString(tipo_titulo);
    }

    public void print() {

    }
}
