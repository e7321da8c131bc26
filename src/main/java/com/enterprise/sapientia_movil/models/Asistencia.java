/*
 * Holds one attendance record received as JSON, with every value kept as a string, and lets it
 * travel between Android components as a Parcelable. A record starts from the no-arg constructor
 * with all fields empty, and initWithJSON then copies in whichever known keys are present. The
 * Parcel constructor and writeToParcel form a matched pair that read and write the nine strings in
 * one fixed order. The String constants are the JSON keys that initWithJSON looks up.
 */
package com.enterprise.sapientia_movil.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.enterprise.sapientia_movil.loggin.Show;

import org.json.JSONObject;

public class Asistencia implements Parcelable {

    /* Constantes Statics */
    public static final String REGISTROS = "records";
    /**
     * Each key constant here is looked up by initWithJSON for its matching field, so changing a
     * value here changes which JSON member is read.
     */
    public static final String ID_ASISTENCIA = "asis_clase_id";
    public static final String FECHA_ASISTENCIA = "fecha";
    public static final String CANTIDAD_HORAS_CATEDRAS = "cnt_horas_catedras";
    public static final String ESTADO = "estado";
    public static final String IMPACTA_ASISTENCIA = "impacta_asistencia";
    public static final String ASISTENCIA_CARGADA = "asistencia_cargada";
    public static final String CANTIDAD_HORAS_ASISTIDAS = "cnt_horas_asistidas";
    public static final String TIPO_CLASE = "tipo_clase";
    public static final String PORC_ASISTENCIA = "porc_asistencia";

    /**
     * All nine fields are Strings, including counts and percentages, so numeric values arrive as
     * text and need parsing before any arithmetic.
     */
    private String asistencia_id;

    private String fecha_asistencia;
    private String cantidad_horas_catedras;

    private String estado;

    private String impacta_asistencia;
    private String asistencia_cargada;

    private String cantidad_horas_asistidas;
    private String tipo_clase;
    private String porcentaje_asistencia;

    /**
     * Every field starts as an empty string, so a field whose key never appears in the JSON reads
     * as "" rather than null.
     */
    public Asistencia() {

        this.asistencia_id = "";
        this.fecha_asistencia = "";
        this.cantidad_horas_catedras = "";
        this.estado = "";
        this.impacta_asistencia = "";
        this.asistencia_cargada = "";
        this.cantidad_horas_asistidas = "";
        this.tipo_clase = "";
        this.porcentaje_asistencia = "";

    }

    /**
     * Rebuilds a record from a Parcel by reading the nine strings in exactly the order
     * writeToParcel wrote them. Adding, removing or reordering a field on one side only would
     * shift every later value into the wrong field.
     */
    public Asistencia(Parcel parcel) {
        asistencia_id = parcel.readString();
        fecha_asistencia = parcel.readString();
        cantidad_horas_catedras = parcel.readString();
        estado = parcel.readString();
        impacta_asistencia = parcel.readString();
        asistencia_cargada = parcel.readString();
        cantidad_horas_asistidas = parcel.readString();
        tipo_clase = parcel.readString();
        porcentaje_asistencia = parcel.readString();
    }

    /**
     * The Android Parcelable mechanism uses this factory to recreate records: createFromParcel
     * hands the Parcel to the Parcel constructor, and newArray allocates a typed array of the
     * requested size.
     */
    public static final Creator<Asistencia> CREATOR = new Creator<Asistencia>() {
        @Override
        public Asistencia createFromParcel(Parcel in) {
            Show.m("Creado desde parcel :Evaluacion");
            return new Asistencia(in);
        }

        @Override
        public Asistencia[] newArray(int size) {
            return new Asistencia[size];
        }
    };


    /**
     * Overwrites only the fields whose keys are present, so a partial JSON object can be layered
     * on top of the current values. Android's getString coerces non-string values to text, so
     * {"asis_clase_id": 7, "estado": "P"} gives asistencia_id "7" and estado "P", while the other
     * seven fields keep what they had.
     */
    public void initWithJSON(JSONObject jsonObject) {

        try {

            if (jsonObject.has(ID_ASISTENCIA)) {
                this.asistencia_id = jsonObject.getString(ID_ASISTENCIA);
            }
            if (jsonObject.has(FECHA_ASISTENCIA)) {
                this.fecha_asistencia = jsonObject.getString(FECHA_ASISTENCIA);
            }
            if (jsonObject.has(CANTIDAD_HORAS_CATEDRAS)) {
                this.cantidad_horas_catedras = jsonObject.getString(CANTIDAD_HORAS_CATEDRAS);
            }
            if (jsonObject.has(ESTADO)) {
                this.estado = jsonObject.getString(ESTADO);
            }
            if (jsonObject.has(IMPACTA_ASISTENCIA)) {
                this.impacta_asistencia = jsonObject.getString(IMPACTA_ASISTENCIA);
            }
            if (jsonObject.has(ASISTENCIA_CARGADA)) {
                this.asistencia_cargada = jsonObject.getString(ASISTENCIA_CARGADA);
            }
            if (jsonObject.has(CANTIDAD_HORAS_ASISTIDAS)) {
                this.cantidad_horas_asistidas = jsonObject.getString(CANTIDAD_HORAS_ASISTIDAS);
            }
            if (jsonObject.has(TIPO_CLASE)) {
                this.tipo_clase = jsonObject.getString(TIPO_CLASE);
            }
            if (jsonObject.has(PORC_ASISTENCIA)) {
                this.porcentaje_asistencia = jsonObject.getString(PORC_ASISTENCIA);
            }

        } catch (Exception e) {
            // Any failure stops parsing at that key. Fields read before it keep their new values,
            // the rest keep their old ones, and the caller is not told.
            e.printStackTrace();
        }

    }

    /**
     * @return the asistencia_id
     */
    public String getAsistencia_id() {
        return asistencia_id;
    }

    /**
     * @param asistencia_id the asistencia_id to set
     */
    public void setAsistencia_id(String asistencia_id) {
        this.asistencia_id = asistencia_id;
    }

    /**
     * @return the fecha_asistencia
     */
    public String getFecha_asistencia() {
        return fecha_asistencia;
    }

    /**
     * @param fecha_asistencia the fecha_asistencia to set
     */
    public void setFecha_asistencia(String fecha_asistencia) {
        this.fecha_asistencia = fecha_asistencia;
    }

    /**
     * @return the cantidad_horas_catedras
     */
    public String getCantidad_horas_catedras() {
        return cantidad_horas_catedras;
    }

    /**
     * @param cantidad_horas_catedras the cantidad_horas_catedras to set
     */
    public void setCantidad_horas_catedras(String cantidad_horas_catedras) {
        this.cantidad_horas_catedras = cantidad_horas_catedras;
    }

    /**
     * @return the estado
     */
    public String getEstado() {
        return estado;
    }

    /**
     * @param estado the estado to set
     */
    public void setEstado(String estado) {
        this.estado = estado;
    }

    /**
     * @return the impacta_asistencia
     */
    public String getImpacta_asistencia() {
        return impacta_asistencia;
    }

    /**
     * @param impacta_asistencia the impacta_asistencia to set
     */
    public void setImpacta_asistencia(String impacta_asistencia) {
        this.impacta_asistencia = impacta_asistencia;
    }

    /**
     * @return the asistencia_cargada
     */
    public String getAsistencia_cargada() {
        return asistencia_cargada;
    }

    /**
     * @param asistencia_cargada the asistencia_cargada to set
     */
    public void setAsistencia_cargada(String asistencia_cargada) {
        this.asistencia_cargada = asistencia_cargada;
    }

    /**
     * @return the cantidad_horas_asistidas
     */
    public String getCantidad_horas_asistidas() {
        return cantidad_horas_asistidas;
    }

    /**
     * @param cantidad_horas_asistidas the cantidad_horas_asistidas to set
     */
    public void setCantidad_horas_asistidas(String cantidad_horas_asistidas) {
        this.cantidad_horas_asistidas = cantidad_horas_asistidas;
    }

    /**
     * @return the tipo_clase
     */
    public String getTipo_clase() {
        return tipo_clase;
    }

    /**
     * @return the porcentaje_asistencia
     */
    public String getPorcentaje_asistencia() {
        return porcentaje_asistencia;
    }

    /**
     * @param tipo_clase the tipo_clase to set
     */
    public void setTipo_clase(String tipo_clase) {
        this.tipo_clase = tipo_clase;
    }

    /**
     * @param porcentaje_asistencia the porcentaje_asistencia to set
     */
    public void setPorcentaje_asistencia(String porcentaje_asistencia) {
        this.porcentaje_asistencia = porcentaje_asistencia;
    }

    /**
     * Returns 0 because the record writes only strings and holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the nine fields in the order the Parcel constructor reads them back. A field set to
     * null through a setter is written as a null string and comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(asistencia_id);
        dest.writeString(fecha_asistencia);
        dest.writeString(cantidad_horas_catedras);
        dest.writeString(estado);
        dest.writeString(impacta_asistencia);
        dest.writeString(asistencia_cargada);
        dest.writeString(cantidad_horas_asistidas);
        dest.writeString(tipo_clase);
        dest.writeString(porcentaje_asistencia);
    }

    public void print() {
    }
}
