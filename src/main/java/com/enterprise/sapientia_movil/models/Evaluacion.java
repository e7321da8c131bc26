/*
 * Holds one graded activity, with id, name, date, start time, maximum and achieved score, type and
 * form, all as strings, filled either from a JSON object or from a Parcel. As a Parcelable it can
 * pass between Android components: writeToParcel writes the eight fields and the Parcel
 * constructor reads them back in the same order, with CREATOR joining the two. Setters let callers
 * change any field after parsing, and print dumps every value to the debug log.
 */
package com.enterprise.sapientia_movil.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.enterprise.sapientia_movil.loggin.Show;

import org.json.JSONObject;

public class Evaluacion implements Parcelable {

	/**
	 * JSON keys read by initWithJSON; each one is optional in the incoming object.
	 */
	public static final String ID_EVALUACION = "eval_actividad_id";
	public static final String ACTIVIDAD = "actividad";
	public static final String FECHA_ACTIVIDAD = "fecha_actividad";
	public static final String HORA_INICIO = "hora_inicio";
	public static final String PUNTAJE_ACTIVIDAD = "puntaje_actividad";
	public static final String TIPO_ACTIVIDAD = "tipo_actividad";
	public static final String FORMA_ACTIVIDAD = "forma_actividad";
	public static final String PUNTAJE_REALIZADO = "puntaje_realizado";
	public static final String REGISTROS = "records";

	private String actividad_id;
	private String actividad;
	private String fecha_actividad;
	private String hora_inicio;
	private String puntaje_actividad;
	private String tipo_actividad;
	private String forma_actividad;
	private String puntaje_realizado;

	/**
	 * Must read the eight strings in exactly the order writeToParcel writes them; since all are
	 * strings, swapping two reads would silently move values between fields instead of failing.
	 */
	public Evaluacion(Parcel inputParcel) {
		actividad_id = inputParcel.readString();
		actividad = inputParcel.readString();
		fecha_actividad = inputParcel.readString();
		hora_inicio = inputParcel.readString();
		puntaje_actividad = inputParcel.readString();
		tipo_actividad = inputParcel.readString();
		forma_actividad = inputParcel.readString();
		puntaje_realizado = inputParcel.readString();
	}

	/**
	 * Starts every field as an empty string so getters return "" for any key initWithJSON does not
	 * find.
	 */
	public Evaluacion() {
		actividad_id = "";
		actividad = "";
		fecha_actividad = "";
		hora_inicio = "";
		puntaje_actividad = "";
		tipo_actividad = "";
		forma_actividad = "";
		puntaje_realizado = "";
	}

	/**
	 * Copies each present key as a string, so a numeric score such as 10 is stored as "10"; absent
	 * keys keep their current value. Any exception is printed and fields after the failing key
	 * stay as they were.
	 */
	public void initWithJSON(JSONObject arg0_JSON) {

		try {
			if (arg0_JSON.has(ID_EVALUACION)) {
				actividad_id = arg0_JSON.getString(ID_EVALUACION);
			}

			if (arg0_JSON.has(ACTIVIDAD)) {
				actividad = arg0_JSON.getString(ACTIVIDAD);
			}

			if (arg0_JSON.has(FECHA_ACTIVIDAD)) {
				fecha_actividad = arg0_JSON.getString(FECHA_ACTIVIDAD);
			}

			if (arg0_JSON.has(HORA_INICIO)) {
				hora_inicio = arg0_JSON.getString(HORA_INICIO);
			}

			if (arg0_JSON.has(PUNTAJE_ACTIVIDAD)) {
				puntaje_actividad = arg0_JSON.getString(PUNTAJE_ACTIVIDAD);
			}

			if (arg0_JSON.has(TIPO_ACTIVIDAD)) {
				tipo_actividad = arg0_JSON.getString(TIPO_ACTIVIDAD);
			}

			if (arg0_JSON.has(FORMA_ACTIVIDAD)) {
				forma_actividad = arg0_JSON.getString(FORMA_ACTIVIDAD);
			}

			if (arg0_JSON.has(PUNTAJE_REALIZADO)) {
				puntaje_realizado = arg0_JSON.getString(PUNTAJE_REALIZADO);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public String getActividad_id() {
		return actividad_id;
	}

	public void setActividad_id(String actividad_id) {
		this.actividad_id = actividad_id;
	}

	public String getActividad() {
		return actividad;
	}

	public void setActividad(String actividad) {
		this.actividad = actividad;
	}

	public String getFecha_actividad() {
		return fecha_actividad;
	}

	public void setFecha_actividad(String fecha_actividad) {
		this.fecha_actividad = fecha_actividad;
	}

	public String getHoraInicio() {
		return hora_inicio;
	}

	public void setHora_inicio(String hora_inicio) {
		this.hora_inicio = hora_inicio;
	}

	public String getPuntaje_actividad() {
		return puntaje_actividad;
	}

	public void setPuntaje_actividad(String puntaje_actividad) {
		this.puntaje_actividad = puntaje_actividad;
	}

	public String getTipo_actividad() {
		return tipo_actividad;
	}

	public void setTipo_actividad(String tipo_actividad) {
		this.tipo_actividad = tipo_actividad;
	}

	public String getForma_actividad() {
		return forma_actividad;
	}

	public void setForma_actividad(String forma_actividad) {
		this.forma_actividad = forma_actividad;
	}

	public String getPuntaje_realizado() {
		return puntaje_realizado;
	}

	public void setPuntaje_realizado(String puntaje_realizado) {
		this.puntaje_realizado = puntaje_realizado;
	}

	/**
	 * Logs each field on its own line under one tag, after a separator line.
	 */
	public void print() {
		Log.d("Evaluaciones Printing", "******************");
		Log.d("Evaluaciones Printing", "ID Actividad: " + this.getActividad_id());
		Log.d("Evaluaciones Printing", "Actividad: " + this.getActividad());
		Log.d("Evaluaciones Printing", "Fecha Actividad: " + this.getFecha_actividad());
		Log.d("Evaluaciones Printing", "Hora Inicio: " + this.getHoraInicio());
		Log.d("Evaluaciones Printing", "Puntaje Actividad: " + this.getPuntaje_actividad());
		Log.d("Evaluaciones Printing", "Tipo: " + this.getTipo_actividad());
		Log.d("Evaluaciones Printing", "Forma : " + this.getForma_actividad());
		Log.d("Evaluaciones Printing", "Puntaje Realizado: " + this.getPuntaje_realizado());
	}

	/**
	 * No file descriptors are written, so no special content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Field order here defines the parcel layout read back by the Parcel constructor; a new field
	 * must be added at the same position in both.
	 */
	@Override
	public void writeToParcel(Parcel outputParcel, int flags) {
		outputParcel.writeString(actividad_id);
		outputParcel.writeString(actividad);
		outputParcel.writeString(fecha_actividad);
		outputParcel.writeString(hora_inicio);
		outputParcel.writeString(puntaje_actividad);
		outputParcel.writeString(tipo_actividad);
		outputParcel.writeString(forma_actividad);
		outputParcel.writeString(puntaje_realizado);

	}

	/**
	 * Required by Parcelable: createFromParcel calls Show.m with a message and then rebuilds the
	 * object through the Parcel constructor, while newArray returns an array of the requested size
	 * whose entries are null.
	 */
	public static final Parcelable.Creator<Evaluacion> CREATOR = new Creator<Evaluacion>() {
		public Evaluacion createFromParcel(Parcel parcel) {
			Show.m("Creado desde parcel :Evaluacion");
			return new Evaluacion(parcel);
		}

		public Evaluacion[] newArray(int size) {
			return new Evaluacion[size];
		}
	};
}
