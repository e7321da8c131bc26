/*
 * Holds one study plan: its id and career text read from a JSON object, plus lists of subjects,
 * prerequisite records and degrees that callers fill through the setters. A prerequisite lookup
 * first turns a subject id into its name through the subject list, then filters the prerequisite
 * list by that name and by the kind of requirement. Only the id and career pass through the
 * Parcelable path, so an object rebuilt from a parcel has null lists until the setters run. The
 * print methods dump each list to the Android debug log and need the matching list set first.
 */
package com.enterprise.sapientia_movil.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.enterprise.sapientia_movil.loggin.Show;

import java.util.ArrayList;

import org.json.JSONObject;

public class PlanEstudio implements Parcelable{

    public static final String REGISTROS = "records";
    /**
     * Keys looked up in the plan's JSON object by initWithJSON.
     */
    public static final String PLAN_DE_ESTUDIO_ID = "pe_plan_estudio_ver_id";
    public static final String CARRERA = "carrera";

    private String plan_de_estudio_id;
    private String carrera;
    /**
     * Neither constructor sets these lists, so they start null; every method that iterates one of
     * them needs it set first through its setter.
     */
    private ArrayList<PlanEstudioAsignatura> asignaturaList;
    private ArrayList<PlanEstudioCorrelatividades> correlatividadesList;
    private ArrayList<PlanEstudioTitulo> titulosList;


    // Versión "Parcel" de esta clase
    public PlanEstudio(Parcel pPlanEstudio){
        // Reads in the same order writeToParcel writes, id first and then career; swapping either
        // side would mix the two values.
        plan_de_estudio_id = pPlanEstudio.readString();
        carrera = pPlanEstudio.readString();
    }

    public PlanEstudio(){
        // Empty strings keep both getters non-null when the JSON lacks a key.
        plan_de_estudio_id = "";
        carrera = "";
    }

    public void initWithJSON(JSONObject pPlanEstudioJson) {
        try{
            // Each key is read only when present, so a missing key keeps the current value instead
            // of throwing; any other JSON error is printed, and the fields set before it keep
            // their new values.
            if(pPlanEstudioJson.has(PLAN_DE_ESTUDIO_ID)){
                plan_de_estudio_id = pPlanEstudioJson.getString(PLAN_DE_ESTUDIO_ID);
            }
            if(pPlanEstudioJson.has(CARRERA)){
                carrera = pPlanEstudioJson.getString(CARRERA);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getPlan_de_estudio_id() {
        return plan_de_estudio_id;
    }

    public void setPlan_de_estudio_id(String pPlan_de_estudio_id) {
        this.plan_de_estudio_id = pPlan_de_estudio_id;
    }

    public String getCarrera() {
        return carrera;
    }

    public void setCarrera(String pCarrera) {
        this.carrera = pCarrera;
    }

    public ArrayList<PlanEstudioAsignatura> getAsignaturaList() {
        return asignaturaList;
    }

    public void setAsignaturaList(ArrayList<PlanEstudioAsignatura> pdAsignaturaList) {
        this.asignaturaList = pdAsignaturaList;
    }

    public ArrayList<PlanEstudioCorrelatividades> getCorrelatividadesList() {
        return correlatividadesList;
    }

    public void setCorrelatividadesList(ArrayList<PlanEstudioCorrelatividades> pCorrelatividadesList) {
        this.correlatividadesList = pCorrelatividadesList;
    }

    public ArrayList<PlanEstudioTitulo> getTitulosList() {
        return titulosList;
    }

    public void setTitulosList(ArrayList<PlanEstudioTitulo> pTitulosList) {
        this.titulosList = pTitulosList;
    }

    /**
     * Devuelve el nombre de la materia a partir de su id.
     * @param pAsignaturaId ID de la que se quiere buscar
     * @return Nombre de la materia
     */

    public String getAsignaturaById(String pAsignaturaId){
        // Scans the whole list without stopping, so with duplicate ids the last match wins, and
        // with no match the result is null. Example: entries (10, Algebra) and (10, Algebra II)
        // give Algebra II for id 10.
        String lAsignatura = null;

        for(PlanEstudioAsignatura lPlanEstudioAsignatura : this.getAsignaturaList()){
            if(lPlanEstudioAsignatura.getAsignatura_id().equals(pAsignaturaId)){
                lAsignatura = lPlanEstudioAsignatura.getAsignatura();
            }
        }

        return lAsignatura;
    }

    public ArrayList<PlanEstudioCorrelatividades> getCorrelatividadesParaRendirList(String pStringAsignaturaId) {

        // Buscamos nombre de asignatura a partir de su Id
        String lAsignatura = getAsignaturaById(pStringAsignaturaId);

        ArrayList<PlanEstudioCorrelatividades> lPlanEstudioCorrelatividadesList = getCorrelatividadesList();
        ArrayList<PlanEstudioCorrelatividades> lListCorrelativasPorRendir = new ArrayList<>();

        // An unknown id gives a null name, and the method then returns an empty list instead of
        // matching records against null.
        if(lAsignatura != null){
            for (PlanEstudioCorrelatividades lCorrelativa : lPlanEstudioCorrelatividadesList) {

                if (lCorrelativa.getCorrelatividad().equals(PlanEstudioCorrelatividades.PARA_RENDIR)) {

                    // Prerequisite records name their subject by text, not by id, so the match
                    // uses the name found above. Example: id 10 maps to Algebra; a record with
                    // correlatividad "Para Rendir" and elemento "Algebra" is kept, and one with
                    // "Para Cursar" is skipped.
                    if (lCorrelativa.getElemento().equals(lAsignatura)) {
                        lListCorrelativasPorRendir.add(lCorrelativa);
                    }
                }
            }
        }
        return lListCorrelativasPorRendir;
    }

    public ArrayList<PlanEstudioCorrelatividades> getCorrelatividadesParaCursarList(String pStringAsignaturaId) {

        // Buscamos nombre de asignatura a partir de su Id
        String lAsignatura = getAsignaturaById(pStringAsignaturaId);

        ArrayList<PlanEstudioCorrelatividades> lPlanEstudioCorrelatividadesList = getCorrelatividadesList();
        ArrayList<PlanEstudioCorrelatividades> lListCorrelativasParaCursar = new ArrayList<>();

        // Same filter as the exam lookup above, but it keeps only PARA_CURSAR records for the
        // subject's name.
        if(lAsignatura != null){
            for (PlanEstudioCorrelatividades lCorrelativa : lPlanEstudioCorrelatividadesList) {

                if (lCorrelativa.getCorrelatividad().equals(PlanEstudioCorrelatividades.PARA_CURSAR)) {

                    if (lCorrelativa.getElemento().equals(lAsignatura)) {
                        lListCorrelativasParaCursar.add(lCorrelativa);
                    }
                }
            }
        }
        return lListCorrelativasParaCursar;
    }

    public void printPlanEstudioAsignatura() {
        ArrayList<PlanEstudioAsignatura> asignaturaList = getAsignaturaList();
        Log.d("Asignaturas Printing", "******************");
        // Logs three fields per subject under one tag, with an empty line between entries.
        for(int i=0; i<asignaturaList.size(); i++){
            Log.d("Asignaturas Printing", "Asignatura: "+asignaturaList.get(i).getAsignatura());
            Log.d("Asignaturas Printing", "Periodo: "+asignaturaList.get(i).getPeriodo());
            Log.d("Asignaturas Printing", "A\u00f1o: "+asignaturaList.get(i).getCursada_anho());
            Log.d("Asignaturas Printing", "");
        }
        Log.d("Asignaturas Printing", "******************");
    }

    public void printPlanEstudioCorrelatividades() {
        ArrayList<PlanEstudioCorrelatividades> listaCorrelatividades = getCorrelatividadesList();
        Log.d("Correlatividades", "******************");
        for(int i=0; i<listaCorrelatividades.size(); i++){
            Log.d("Correlatividades", "Correlatividad: "+listaCorrelatividades.get(i).getCorrelatividad());
            Log.d("Correlatividades", "Elemento: "+listaCorrelatividades.get(i).getElemento());
            Log.d("Correlatividades", "Elemento Periodo: "+listaCorrelatividades.get(i).getElemento_periodo());
            Log.d("Correlatividades", "Requisito: "+listaCorrelatividades.get(i).getRequisito());
            Log.d("Correlatividades", "Correlativa: "+listaCorrelatividades.get(i).getCorrelativa());
            Log.d("Correlatividades", "A\u00f1o cursado: "+listaCorrelatividades.get(i).getCursada_anho());
            Log.d("Correlatividades", "Tipo Orden: "+listaCorrelatividades.get(i).getOrden_tipo());
            Log.d("Correlatividades", "");
        }
        Log.d("Correlatividades", "******************");
    }

    public void printPlanEstudioTitulos() {
        ArrayList<PlanEstudioTitulo> listaTitulos = getTitulosList();
        Log.d("Titulos Printing", "******************");
        for(int i=0; i<listaTitulos.size(); i++){
            Log.d("Titulos Printing", "Titulo: "+listaTitulos.get(i).getTitulo());
            Log.d("Titulos Printing", "Tipo: "+listaTitulos.get(i).getTipo_titulo());
        }
        Log.d("Titulos Printing", "******************");
    }


    /**
     * Factory Android uses to rebuild instances through the Parcel constructor.
     */
    public static final Creator<PlanEstudio> CREATOR = new Creator<PlanEstudio>() {

        @Override
        public PlanEstudio createFromParcel(Parcel pParcel) {
            Show.m("Plan estudio creado desde parcel");
            return new PlanEstudio(pParcel);
        }
        @Override
        public PlanEstudio[] newArray(int pSize) {
            return new PlanEstudio[pSize];
        }
    };
    @Override
    public int describeContents() {
        Show.m("LLamada al metodo describeContensts del Modelo Curso [Parcelable method]");
        // Zero signals that the parcel holds no file descriptors.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel pParcel, int i) {
        // Only these two strings are written and the three lists are not; the write order must
        // match the read order in the Parcel constructor.
        pParcel.writeString(plan_de_estudio_id);
        pParcel.writeString(carrera);
    }

    public  void print(){

    }
}
