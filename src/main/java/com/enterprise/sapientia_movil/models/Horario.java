/*
 * Holds one class-schedule record read from JSON and passes it between Android components as a
 * Parcelable. An instance starts empty, with every field set to "", or is rebuilt from a Parcel;
 * initWithJSON then copies in whichever of the six keys the record has. A Parcel carries no field
 * names, so the Parcel constructor and writeToParcel must handle the six strings in the same
 * order. getDay turns a numeric day code into a Spanish day name.
 */
package com.enterprise.sapientia_movil.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.enterprise.sapientia_movil.loggin.Show;

import org.json.JSONObject;

public class Horario implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor, which reads values back in the order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<Horario>CREATOR = new Parcelable.Creator<Horario>(){
        public Horario createFromParcel(Parcel in) {
            Show.m("Creado desde parcel :Evaluacion");
            return new Horario(in);
        }
        public Horario[] newArray(int size) {
            return new Horario[size];
        }
    };

    /**
     * Not read by this class: initWithJSON expects a single record object, not the wrapper that
     * holds records under this key.
     */
    public static final String REGISTROS = "records";

    public static final String ID_HORARIO = "prg_curso_horario_id";
    public static final String DIA_SEMANA = "dia_semana";
    public static final String HORA_INICIO = "hora_inicio";
    public static final String HORA_FIN = "hora_fin";
    public static final String CANTIDAD_HORAS_CATEDRAS = "cnt_horas_catedras";
    public static final String ESPACIO = "espacio";

    /**
     * Day codes are strings because dia_semana keeps the raw JSON string and getDay compares with
     * equals.
     */
    private static final String LUNES = "1";
    private static final String MARTES = "2";
    private static final String MIERCOLES = "3";
    private static final String JUEVES = "4";
    private static final String VIERNES = "5";
    private static final String SABADO = "6";
    private static final String DOMINGO = "7";

    private String horario_id;
    private String dia_semana;
    private String hora_inicio;
    private String hora_fin;
    private String cantidad_horas_catedras;
    private String espacio;

    /**
     * The read order must match writeToParcel exactly. Since every value is a String, a mismatch
     * would silently put values in the wrong fields.
     */
    public Horario(Parcel source){
        horario_id = source.readString();
        dia_semana = source.readString();
        hora_inicio = source.readString();
        hora_fin = source.readString();
        cantidad_horas_catedras = source.readString();
        espacio = source.readString();
    }

    /**
     * Starting every field at "" makes the getters return "" rather than null for keys the JSON
     * never supplied.
     */
    public Horario(){
        horario_id = "";
        dia_semana = "";
        hora_inicio = "";
        hora_fin = "";
        cantidad_horas_catedras = "";
        espacio = "";
    }

    /**
     * Only keys present in the record overwrite a field; missing keys keep their previous value.
     * If a read throws, the trace is printed and the remaining keys are skipped, so fields
     * assigned before the failure keep their new values.
     */
    public void initWithJSON(JSONObject json) {
        try {

            if (json.has(ID_HORARIO)) {
                horario_id = json.getString(ID_HORARIO);
            }

            if (json.has(DIA_SEMANA)) {
                dia_semana = json.getString(DIA_SEMANA);
            }

            if (json.has(HORA_INICIO)) {
                hora_inicio = json.getString(HORA_INICIO);
            }

            if (json.has(HORA_FIN)) {
                hora_fin = json.getString(HORA_FIN);
            }

            if (json.has(CANTIDAD_HORAS_CATEDRAS)) {
                cantidad_horas_catedras = json.getString(CANTIDAD_HORAS_CATEDRAS);
            }

            if (json.has(ESPACIO)) {
                espacio = json.getString(ESPACIO);
            }

        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public String getHorario_id() {
        return horario_id;
    }

    public void setHorario_id(String horario_id) {
        this.horario_id = horario_id;
    }

    public String getDia_semana() {
        return dia_semana;
    }

    public void setDia_semana(String dia_semana) {
        this.dia_semana = dia_semana;
    }

    public String getHora_inicio() {
        return hora_inicio;
    }

    public void setHora_inicio(String hora_inicio) {
        this.hora_inicio = hora_inicio;
    }

    public String getHora_fin() {
        return hora_fin;
    }

    public void setHora_fin(String hora_fin) {
        this.hora_fin = hora_fin;
    }

    public String getCantidad_horas_catedras() {
        return cantidad_horas_catedras;
    }

    public void setCantidad_horas_catedras(String cantidad_horas_catedras) {
        this.cantidad_horas_catedras = cantidad_horas_catedras;
    }

    public String getEspacio() {
        return espacio;
    }

    public void setEspacio(String espacio) {
        this.espacio = espacio;
    }

    /**
     * Works from the argument, not from dia_semana. "1" gives "Lunes" and "6" gives "Sabado". Any
     * other value, including "7", null or "", falls through to "Domingo".
     */
    public String getDay(String dia){
        if (LUNES.equals(dia)){
            return "Lunes";
        }
        if (MARTES.equals(dia)){
            return "Martes";
        }
        if (MIERCOLES.equals(dia)){
            return "Miercoles";
        }
        if (JUEVES.equals(dia)){
            return "Jueves";
        }
        if (VIERNES.equals(dia)){
            return "Viernes";
        }
        if (SABADO.equals(dia)){
            return "Sabado";
        }
        return "Domingo";
    }


    public void print(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the Parcel constructor reads; the flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(horario_id);
        parcel.writeString(dia_semana);
        parcel.writeString(hora_inicio);
        parcel.writeString(hora_fin);
        parcel.writeString(cantidad_horas_catedras);
        parcel.writeString(espacio);
    }
}
