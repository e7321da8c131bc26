/*
 * Holds one semester average, a semester number and its average, filled from a JSON object or
 * rebuilt from a Parcel. The two fields go through the Parcel as an int then a float, in that
 * order both ways.
 */
package com.enterprise.sapientia_movil.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.enterprise.sapientia_movil.loggin.Show;

import java.math.BigDecimal;

import org.json.JSONObject;

public class PromedioSemestral implements Parcelable{

    public static final String SEMESTRE = "semestre";
    public static final String PROMEDIO = "promedio";

    public static final Creator<PromedioSemestral> CREATOR = new Creator<PromedioSemestral>() {
        @Override
        public PromedioSemestral createFromParcel(Parcel parcel) {
            Show.m("PromedioSemestral creado desde parcel");
            return new PromedioSemestral(parcel);
        }

        @Override
        public PromedioSemestral[] newArray(int i) {
            return new PromedioSemestral[i];
        }
    };

    private int semestre;
    private float promedio;

    /**
     * Must read in the order writeToParcel writes: semester int, then average float.
     */
    public PromedioSemestral(Parcel parcel) {
        semestre = parcel.readInt();
        promedio = parcel.readFloat();
    }

    public PromedioSemestral(){
        semestre = 0;
        promedio = 0;
    }

    /**
     * Both keys are optional, and an absent one leaves the field unchanged, 0 for a new instance.
     * A value of the wrong type throws, and the exception is caught and printed.
     */
    public void initWithJSON(JSONObject promedioSemestral){
        try {
            if (promedioSemestral.has(SEMESTRE)){
                semestre = promedioSemestral.getInt(SEMESTRE);
            }
            if (promedioSemestral.has(PROMEDIO)){
                // The double goes through BigDecimal.valueOf and is narrowed to float, so 16.5
                // keeps its exact value and 13.1 is rounded to the nearest float.
                promedio = BigDecimal.valueOf(promedioSemestral.getDouble(PROMEDIO)).floatValue();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public int getSemestre() {
        return semestre;
    }

    public float getPromedio() {
        return promedio;
    }

    public void setSemestre(int semestre) {
        this.semestre = semestre;
    }

    public void setPromedio(float promedio) {
        this.promedio = promedio;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(semestre);
        parcel.writeFloat(promedio);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
