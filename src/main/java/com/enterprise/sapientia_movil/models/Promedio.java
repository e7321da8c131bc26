/*
 * Holds a career name with its yearly and semester averages, built from a JSON object and passed
 * between Android components as a Parcelable. initWithJSON reads an optional "carrera" string and
 * the required "anual" and "semestral" arrays, hands each array element to PromedioAnual or
 * PromedioSemestral to parse, and appends the results. Writing and reading a Parcel use a fixed
 * order: name, then yearly list, then semester list. The print methods send the contents to
 * logcat.
 */
package com.enterprise.sapientia_movil.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.enterprise.sapientia_movil.loggin.Show;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Promedio implements Parcelable{

    public static final String REGISTROS = "records";
    public static final String CARRERA = "carrera";
    public static final String ANUAL = "anual";
    public static final String SEMESTRAL = "semestral";

    /**
     * Android uses this factory to rebuild a Promedio from a Parcel; newArray returns an array of
     * the requested size with every slot null.
     */
    public static final Creator<Promedio> CREATOR = new Creator<Promedio>() {
        @Override
        public Promedio createFromParcel(Parcel parcel) {
            Show.m("Promedio creado desde parcel");
            return new Promedio(parcel);
        }

        @Override
        public Promedio[] newArray(int i) {
            return new Promedio[i];
        }
    };

    private String nombreCarrera;
    private ArrayList<PromedioAnual> promedioAnualArrayList;
    private ArrayList<PromedioSemestral> promedioSemestralArrayList;

    /**
     * Reads in the same order writeToParcel writes. Each list is created empty first because
     * readTypedList fills the list it is given.
     */
    public Promedio(Parcel parcel) {
        nombreCarrera = parcel.readString();
        promedioAnualArrayList = new ArrayList<>();
        parcel.readTypedList(promedioAnualArrayList, PromedioAnual.CREATOR);
        promedioSemestralArrayList = new ArrayList<>();
        parcel.readTypedList(promedioSemestralArrayList, PromedioSemestral.CREATOR);
    }

    /**
     * Starts with an empty name and empty lists, so the getters and print methods never meet null
     * on a new instance.
     */
    public Promedio(){
        nombreCarrera = "";
        promedioAnualArrayList = new ArrayList<>();
        promedioSemestralArrayList = new ArrayList<>();
    }

    @Override
    public int describeContents() {
        Show.m("LLamada al metodo " +
                "describeContensts del Modelo Promedio [Parcelable method]");
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Show.m("LLamada al metodo " +
                "writeToParcel del Modelo Promedio [Parcelable method]");
        // Changing this order without changing the Parcel constructor the same way would read
        // fields into the wrong places.
        parcel.writeString(nombreCarrera);
        parcel.writeTypedList(promedioAnualArrayList);
        parcel.writeTypedList(promedioSemestralArrayList);
    }

    /**
     * Appends to the current lists rather than replacing them, so calling it twice duplicates
     * entries. A missing "anual" or "semestral" key throws inside the try; the stack trace is
     * printed and the entries parsed before the failure stay in place.
     */
    public void initWithJSON(JSONObject data){
        try {
            JSONObject object;

            // Without the key the name keeps its current value, which is "" on a new instance.
            if (data.has(CARRERA)){
                nombreCarrera = data.getString(CARRERA);
            }
            // Promedios Anuales
            JSONArray anuales = data.getJSONArray(ANUAL);
            // Example: an "anual" array of two objects adds two PromedioAnual entries in array
            // order.
            for (int i = 0; i < anuales.length(); i++){
                object = anuales.getJSONObject(i);
                PromedioAnual promedioAnual = new PromedioAnual();
                promedioAnual.initWithJSON(object);
                promedioAnualArrayList.add(promedioAnual);
            }

            // Promedios Semestrales
            JSONArray semestrales = data.getJSONArray(SEMESTRAL);
            for (int i = 0; i < semestrales.length(); i++){
                object = semestrales.getJSONObject(i);
                PromedioSemestral promedioSemestral = new PromedioSemestral();
                promedioSemestral.initWithJSON(object);
                promedioSemestralArrayList.add(promedioSemestral);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getNombreCarrera() {
        return nombreCarrera;
    }

    /**
     * Returns the list held by this object, so a caller's changes to it change this Promedio.
     */
    public ArrayList<PromedioAnual> getPromedioAnualArrayList() {
        return promedioAnualArrayList;
    }

    public ArrayList<PromedioSemestral> getPromedioSemestralArrayList() {
        return promedioSemestralArrayList;
    }

    public void setNombreCarrera(String nombreCarrera) {
        this.nombreCarrera = nombreCarrera;
    }

    /**
     * Stores the given reference as is; a null list makes the print methods throw when they call
     * size().
     */
    public void setPromedioAnualArrayList(ArrayList<PromedioAnual> promedioAnualArrayList) {
        this.promedioAnualArrayList = promedioAnualArrayList;
    }

    public void setPromedioSemestralArrayList(ArrayList<PromedioSemestral> promedioSemestralArrayList) {
        this.promedioSemestralArrayList = promedioSemestralArrayList;
    }

    public void print(){
        Log.d("TituloPrinting", "******************");
        Log.d("Promedio", "Nombre Carrera: " + getNombreCarrera());
        this.printPromediosAnuales();
        this.printPromediosSemestral();
    }

    public void printPromediosAnuales(){
        ArrayList<PromedioAnual> promedioAnuals = this.getPromedioAnualArrayList();
        Log.d("Printing", "******************");
        // Each entry writes two log lines, one for the course and one for the average.
        for (int i = 0; i < promedioAnuals.size(); i++){
            Log.d("Promedio Anual", "Curso: " + promedioAnuals.get(i).getCurso());
            Log.d("Promedio Anual", "Promedio: " + promedioAnuals.get(i).getPromedio());
        }
        Log.d("Printing", "******************");
    }

    public void printPromediosSemestral(){
        ArrayList<PromedioSemestral> promedioSemestrals = this.getPromedioSemestralArrayList();
        Log.d("Printing", "******************");
        for (int i = 0; i < promedioSemestrals.size(); i++){
            Log.d("Promedio Semestral", "Semestre: " + promedioSemestrals.get(i).getSemestre());
            Log.d("Promedio Semestral", "Promedio: " + promedioSemestrals.get(i).getPromedio());
        }
        Log.d("Printing", "******************");
    }
}
