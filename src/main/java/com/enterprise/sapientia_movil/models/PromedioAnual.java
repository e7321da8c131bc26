/*
 * Holds one yearly average, a course number and its average, filled from a JSON object or rebuilt
 * from a Parcel. The Parcel constructor reads an int then a float, the same order writeToParcel
 * writes them.
 */
package com.enterprise.sapientia_movil.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.enterprise.sapientia_movil.loggin.Show;

import java.math.BigDecimal;

import org.json.JSONObject;

public class PromedioAnual implements Parcelable{

    public static final String CURSO = "curso";
    public static final String PROMEDIO = "promedio";

    public static final Creator<PromedioAnual> CREATOR = new Creator<PromedioAnual>() {
        @Override
        public PromedioAnual createFromParcel(Parcel parcel) {
            Show.m("PromedioAnual creado desde parcel");
            return new PromedioAnual(parcel);
        }

        @Override
        public PromedioAnual[] newArray(int i) {
            return new PromedioAnual[i];
        }
    };

    private int curso;
    private float promedio;

    /**
     * The read order must match writeToParcel: int first, then float.
     */
    public PromedioAnual(Parcel parcel) {
        curso = parcel.readInt();
        promedio = parcel.readFloat();
    }

    public PromedioAnual(){
        curso = 0;
        promedio = 0;
    }

    /**
     * Each key is optional; an absent key keeps the current value, which is 0 on a new instance.
     * If a value has the wrong type, the exception is caught and printed, and a course already
     * read stays set.
     */
    public void initWithJSON(JSONObject promedioAnual){
        try {
            if (promedioAnual.has(CURSO)){
                curso = promedioAnual.getInt(CURSO);
            }
            if (promedioAnual.has(PROMEDIO)){
                // BigDecimal.valueOf builds the decimal from the double's string form, then
                // floatValue narrows it; 15.75 stays exactly 15.75, while 14.3 becomes the nearest
                // float.
                promedio = BigDecimal.valueOf(promedioAnual.getDouble(PROMEDIO)).floatValue();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public int getCurso() {
        return curso;
    }

    public float getPromedio() {
        return promedio;
    }

    public void setCurso(int curso) {
        this.curso = curso;
    }

    public void setPromedio(float promedio) {
        this.promedio = promedio;
    }

    @Override
    public int describeContents() {
        Show.m("LLamada al metodo describeContensts del Modelo PromedioAnual [Parcelable method]");
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Show.m("LLamada al metodo writeToParcel del Modelo PromedioAnual [Parcelable method]");
        parcel.writeInt(curso);
        parcel.writeFloat(promedio);
    }
}
