/*
 * Carries two identifiers, a person id and a user id, read from JSON and passed between components
 * as a Parcelable. Both start as "", and initWithJSON overwrites each one only when its key is
 * present. The Parcel constructor reads them in the order writeToParcel writes them: personaId
 * first, then usuarioId.
 */
package com.enterprise.sapientia_movil.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.enterprise.sapientia_movil.loggin.Show;

import org.json.JSONObject;

public class IdUsuario implements android.os.Parcelable {

    public static final Parcelable.Creator<IdUsuario>CREATOR = new Parcelable.Creator<IdUsuario>(){
        public IdUsuario createFromParcel(Parcel in) {
            Show.m("Creado desde parcel :Evaluacion");
            return new IdUsuario(in);
        }
        public IdUsuario[] newArray(int size) {
            return new IdUsuario[size];
        }
    };

    public static final String USUARIO_ID = "adm_usuario_id";
    public static final String PERSONA_ID = "per_persona_id";

    private String personaId;
    private String usuarioId;

    /**
     * Both values are strings, so swapping this order without changing writeToParcel would
     * silently exchange the two ids.
     */
    public IdUsuario(Parcel source){
        personaId = source.readString();
        usuarioId = source.readString();
    }

    public IdUsuario(){
        personaId = "";
        usuarioId = "";
    }

    public void initWithJSON(JSONObject json) {
        try {

            if (json.has(PERSONA_ID)) {
                personaId = json.getString(PERSONA_ID);
            }

            if (json.has(USUARIO_ID)) {
                usuarioId = json.getString(USUARIO_ID);
            }

        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(personaId);
        parcel.writeString(usuarioId);

    }
}
