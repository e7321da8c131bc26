/*
 * Models one prerequisite record of a study plan as seven strings, filled from a JSON record by
 * initWithJSON or rebuilt from a Parcel. writeToParcel writes the fields in a fixed order that the
 * Parcel constructor reads back. PlanEstudio filters lists of these records by comparing
 * getCorrelatividad with PARA_CURSAR or PARA_RENDIR and getElemento with a subject's name.
 */
package com.enterprise.sapientia_movil.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.enterprise.sapientia_movil.loggin.Show;

import org.json.JSONObject;

/**
 * Las Correlatividades del plan de estudio.
 */
public class PlanEstudioCorrelatividades implements Parcelable{

    public static final String REGISTROS = "records";
    /**
     * Values compared against correlatividad by PlanEstudio; the comparison is exact and
     * case-sensitive, so "para cursar" would match neither.
     */
    public static final String PARA_CURSAR = "Para Cursar";
    public static final String PARA_RENDIR = "Para Rendir";
    /**
     * PlanEstudio's lookups find a record only when this value equals PARA_CURSAR or PARA_RENDIR.
     */
    private String correlatividad;
    public static final String CORRELATIVIDAD = "correlatividad";
    /**
     * A subject name, not an id; PlanEstudio matches it against
     * PlanEstudioAsignatura.getAsignatura.
     */
    private String elemento;
    public static final String ELEMENTO = "elemento";
    private String elemento_periodo;
    public static final String ELEMENTO_PERIODO = "elemento_periodo";
    private String requisito;
    public static final String REQUISITO = "requisito";
    private String correlativa;
    public static final String CORRELATIVA = "correlativa";
    private String cursada_anho;
    public static final String CURSADA_ANHO = "cursada_anho";
    private String orden_tipo;
    public static final String ORDEN_TIPO = "orden_tipo";

    /**
     * Reads the seven strings in the order writeToParcel writes them; a new field must go in at
     * the same position in both methods.
     */
    public PlanEstudioCorrelatividades(Parcel pPlanEstudioCorrelatividades){
        correlatividad = pPlanEstudioCorrelatividades.readString();
        elemento = pPlanEstudioCorrelatividades.readString();
        elemento_periodo = pPlanEstudioCorrelatividades.readString();
        requisito = pPlanEstudioCorrelatividades.readString();
        correlativa = pPlanEstudioCorrelatividades.readString();
        cursada_anho = pPlanEstudioCorrelatividades.readString();
        orden_tipo = pPlanEstudioCorrelatividades.readString();
    }

    public PlanEstudioCorrelatividades(){
        // Empty strings let PlanEstudio call equals on getCorrelatividad and getElemento for
        // records whose JSON lacked those keys.
        correlatividad = "";
        elemento = "";
        elemento_periodo = "";
        requisito = "";
        correlativa = "";
        cursada_anho = "";
        orden_tipo = "";
    }

    public void initWithJSON(JSONObject pPlanEstudioCorrelatividadesJson) {
        try{
            // Keys are read only when present, so a missing key keeps the empty default. A JSON
            // error stops the reading and leaves the later fields as they were, and its stack
            // trace is printed.
            if(pPlanEstudioCorrelatividadesJson.has(CORRELATIVIDAD)){
                correlatividad = pPlanEstudioCorrelatividadesJson.getString(CORRELATIVIDAD);
            }
            if(pPlanEstudioCorrelatividadesJson.has(ELEMENTO)) {
                elemento = pPlanEstudioCorrelatividadesJson.getString(ELEMENTO);
            }
            if(pPlanEstudioCorrelatividadesJson.has(ELEMENTO_PERIODO)) {
                elemento_periodo = pPlanEstudioCorrelatividadesJson.getString(ELEMENTO_PERIODO);
            }
            if(pPlanEstudioCorrelatividadesJson.has(REQUISITO)) {
                requisito = pPlanEstudioCorrelatividadesJson.getString(REQUISITO);
            }
            if(pPlanEstudioCorrelatividadesJson.has(CORRELATIVA)) {
                correlativa = pPlanEstudioCorrelatividadesJson.getString(CORRELATIVA);
            }
            if(pPlanEstudioCorrelatividadesJson.has(CURSADA_ANHO)) {
                cursada_anho = pPlanEstudioCorrelatividadesJson.getString(CURSADA_ANHO);
            }
            if(pPlanEstudioCorrelatividadesJson.has(ORDEN_TIPO)) {
                orden_tipo = pPlanEstudioCorrelatividadesJson.getString(ORDEN_TIPO);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCorrelatividad() {
        return correlatividad;
    }

    public void setCorrelatividad(String pCorrelatividad) {
        this.correlatividad = pCorrelatividad;
    }

    public String getElemento() {
        return elemento;
    }

    public void setElemento(String pElemento) {
        this.elemento = pElemento;
    }

    public String getElemento_periodo() {
        return elemento_periodo;
    }

    public void setElemento_periodo(String pElemento_periodo) {
        this.elemento_periodo = pElemento_periodo;
    }

    public String getRequisito() {
        return requisito;
    }

    public void setRequisito(String pRequisito) {
        this.requisito = pRequisito;
    }

    public String getCorrelativa() {
        return correlativa;
    }

    public void setCorrelativa(String pCorrelativa) {
        this.correlativa = pCorrelativa;
    }

    public String getCursada_anho() {
        return cursada_anho;
    }

    public void setCursada_anho(String pCursada_anho) {
        this.cursada_anho = pCursada_anho;
    }

    public String getOrden_tipo() {
        return orden_tipo;
    }

    public void setOrden_tipo(String pOrden_tipo) {
        this.orden_tipo = pOrden_tipo;
    }
    /**
     * Dumps all seven fields to the debug log under one tag.
     */
    public void print() {
        Log.d("Plan Estudio Printing", "******************");
        Log.d("Plan Estudio Printing", "Correlatividad: "+getCorrelatividad());
        Log.d("Plan Estudio Printing", "Elemento: "+getElemento());
        Log.d("Plan Estudio Printing", "Elemento Periodo: "+getElemento_periodo());
        Log.d("Plan Estudio Printing", "Requisito: "+getRequisito());
        Log.d("Plan Estudio Printing", "Correlativa: "+getCorrelativa());
        Log.d("Plan Estudio Printing", "Cursada en a\u00f1o: "+getCursada_anho());
        Log.d("Plan Estudio Printing", "Orden Tipo: "+getOrden_tipo());
    }

    /**
     * Android's parcel factory; createFromParcel logs through Show.m and then delegates to the
     * Parcel constructor.
     */
    public static final Creator<PlanEstudioCorrelatividades> CREATOR = new Creator<PlanEstudioCorrelatividades>(){

        @Override
        public PlanEstudioCorrelatividades createFromParcel(Parcel pParcel) {
            Show.m("Creado desde parcel :Plan Estudio Correlatividades");
            return new PlanEstudioCorrelatividades(pParcel);
        }
        @Override
        public PlanEstudioCorrelatividades[] newArray(int pSize) {
            return new PlanEstudioCorrelatividades[pSize];
        }
    };
    @Override
    public int describeContents() {
        // Returns zero because the parcel carries only strings and no file descriptors.
        Show.m("LLamada al metodo describeContensts del Modelo Correlatividades [Parcelable method]");
        return 0;
    }
    @Override
    public void writeToParcel(Parcel pParcel, int i) {
        // This order is the contract with the Parcel constructor; any mismatch would shift every
        // later field.
        pParcel.writeString(correlatividad);
        pParcel.writeString(elemento);
        pParcel.writeString(elemento_periodo);
        pParcel.writeString(requisito);
        pParcel.writeString(correlativa);
        pParcel.writeString(cursada_anho);
        pParcel.writeString(orden_tipo);
    }
}
