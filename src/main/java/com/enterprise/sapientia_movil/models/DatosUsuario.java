/*
 * Holds a user's profile parsed from server JSON: personal text fields, lists of documents,
 * addresses, phones, study levels, professions, contacts and curriculum entries, plus course,
 * grade, enrolment, study-plan and term lists. initWithJSON fills the profile from one object and
 * initCursosWithJSON fills the course list from another, both appending to lists the constructor
 * already created, while the remaining lists change only through setters. Lookups scan the course
 * and study-plan lists by id, and the image helpers turn the stored picture path into a sized
 * Drawable or a bundled icon. Getters hand out the held list objects themselves, so callers share
 * this state.
 */
package com.enterprise.sapientia_movil.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.extras.SapientiaUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DatosUsuario {

    private static final String KEY_PACKAGE =
            DatosUsuario.class.getSimpleName();

    /**
     * Keys read from the nested object found under DATOS; each one is optional there, and a
     * missing key leaves the matching field at its empty-string default.
     */
    public static final String DATOS = "datos";
    public static final String NOMBRE_APELLIDO = "nombre_apellido";
    public static final String FECHA_NACIMIENTO = "fecha_nac";
    public static final String SEXO = "sexo";
    public static final String EMAIL = "email";
    public static final String ESTADO_CIVIL = "est_civil";
    public static final String RELIGION = "religion";
    public static final String NACIONALIDAD = "nacionalidad";
    public static final String LUGAR_ORIGEN = "lugar_origen";
    public static final String IMAGEN_PERFIL_PATH = "imagen_perfil";

    /**
     * Keys of the top-level arrays read by initWithJSON, paired with the key read inside each
     * element for the string lists: TELEFONOS/TELEFONO, ESTUDIOS/NIVEL_ESTUDIO,
     * PROFESIONES/NOMBRE_PROFESION, CONTACTOS/CONTACTO and CURRICULUM/EMPRESA.
     */
    public static final String DOCUMENTOS = "doc";
    public static final String DIRECCIONES = "dir";
    public static final String TELEFONOS = "tel";
    public static final String TELEFONO = "telef";
    public static final String ESTUDIOS = "est";
    public static final String NIVEL_ESTUDIO = "nivel_estudio";
    public static final String PROFESIONES = "prof";
    public static final String NOMBRE_PROFESION = "nombre";
    public static final String CONTACTOS = "cont";
    public static final String CONTACTO = "contacto";
    public static final String CURRICULUM = "cv";
    public static final String EMPRESA = "empresa";

    // I do not retrieve the period data from json

    // Datos Personales
    private String nombreApellido = "";
    private String fechaNacimiento = "";
    private String sexo = "";
    private String email = "";
    private String estadoCivil = "";
    private String religion = "";
    private String nacionalidad = "";
    private String lugarOrigen = "";
    /**
     * True from construction until initWithJSON gets past the personal fields without an
     * exception; nothing else sets it, so it stays true when the DATOS object is missing.
     */
    private boolean userIsEmpty;

    private String imagenPerfilPath = "";

    //Documentos
    private ArrayList<DocumentoUsuario> documentoUsuarioList = new ArrayList<DocumentoUsuario>();

    //Direcciones
    private ArrayList<DireccionUsuario> direccionUsuarioList = new ArrayList<DireccionUsuario>();
    /**
     * These four lists are created in the constructor and otherwise change only through their
     * setters or the list objects their getters return; neither JSON method fills them, so
     * getPlanEstudioCarreraById only finds plans placed there that way.
     */
    private ArrayList<Calificaciones> calificacionesList;
    private ArrayList<Inscripciones> inscripcionesCarreraList;
    private ArrayList<Inscripciones> inscripcionesCursosList;

    private ArrayList<PlanEstudio> planEstudioList;

    // Telefonos
    private ArrayList<String> telefonoList = new ArrayList<String>();

    // Estudios
    private ArrayList<String> nivelesEstudioList = new ArrayList<String>();

    // Profesiones
    private ArrayList<String> profesionList = new ArrayList<String>();

    // Contactos
    private ArrayList<String> contactoList = new ArrayList<String>();

    // Currriculums
    private ArrayList<String> curriculumList = new ArrayList<String>();

    /**
     * Filled by initCursosWithJSON and searched by getCursoById; setCursoList can replace it
     * outright.
     */
    private ArrayList<Curso> cursoList = new ArrayList<Curso>();
    /**
     * Each entry is a string map for one term, set only through setPeriodoLectivoList and logged
     * by printPeriodosLectivos.
     */
    private ArrayList<HashMap<String, String>> periodoLectivoList = new ArrayList<HashMap<String, String>>();

    /**
     * Resets every field to an empty string or a fresh empty list so getters on a new instance
     * never return null unless a setter later stores null; userIsEmpty starts true to mark that no
     * profile has been parsed yet.
     */
    public DatosUsuario() {
        nombreApellido = "";
        fechaNacimiento = "";
        sexo = "";
        email = "";
        estadoCivil = "";
        religion = "";
        nacionalidad = "";
        lugarOrigen = "";
        userIsEmpty = true;
        imagenPerfilPath = "";

        documentoUsuarioList = new ArrayList<DocumentoUsuario>();

        direccionUsuarioList = new ArrayList<DireccionUsuario>();

        cursoList = new ArrayList<Curso>();
        calificacionesList = new ArrayList<Calificaciones>();
        inscripcionesCarreraList = new ArrayList<Inscripciones>();
        inscripcionesCursosList = new ArrayList<Inscripciones>();

        planEstudioList = new ArrayList<PlanEstudio>();

        telefonoList = new ArrayList<String>();

        nivelesEstudioList = new ArrayList<String>();

        profesionList = new ArrayList<String>();

        contactoList = new ArrayList<String>();

        curriculumList = new ArrayList<String>();

        periodoLectivoList = new ArrayList<HashMap<String, String>>();
    }

    public void print() {

    }

    /**
     * Expects a DATOS object plus the DOCUMENTOS, DIRECCIONES, TELEFONOS, ESTUDIOS, PROFESIONES,
     * CONTACTOS and CURRICULUM arrays, read in that order inside one try, so the first missing or
     * mistyped one aborts the rest: with no TELEFONOS array, documents and addresses are stored
     * but phones, studies, professions, contacts and curriculum stay empty. Lists are appended to,
     * never cleared, so a second call adds to earlier entries.
     */
    public void initWithJSON(JSONObject dataJSON) {
        try {

            // getJSONObject throws when DATOS is absent or not an object, which skips every field
            // and list and leaves userIsEmpty true.
            JSONObject toDatosJSON = dataJSON.getJSONObject(DATOS);

            if (toDatosJSON.has(NOMBRE_APELLIDO)) {
                nombreApellido = toDatosJSON.getString(NOMBRE_APELLIDO);
            }

            if (toDatosJSON.has(FECHA_NACIMIENTO)) {
                fechaNacimiento = toDatosJSON.getString(FECHA_NACIMIENTO);
            }

            if (toDatosJSON.has(SEXO)) {
                sexo = toDatosJSON.getString(SEXO);
            }

            if (toDatosJSON.has(EMAIL)) {
                email = toDatosJSON.getString(EMAIL);
            }

            if (toDatosJSON.has(ESTADO_CIVIL)) {
                estadoCivil = toDatosJSON.getString(ESTADO_CIVIL);
            }

            if (toDatosJSON.has(RELIGION)) {
                religion = toDatosJSON.getString(RELIGION);
            }

            if (toDatosJSON.has(NACIONALIDAD)) {
                nacionalidad = toDatosJSON.getString(NACIONALIDAD);
            }

            if (toDatosJSON.has(LUGAR_ORIGEN)) {
                lugarOrigen = toDatosJSON.getString(LUGAR_ORIGEN);
            }

            // Set before any array is read, so a payload with a valid DATOS object but missing
            // arrays still counts as a non-empty user.
            userIsEmpty = false;

            JSONArray documentosList = dataJSON.getJSONArray(DOCUMENTOS);
            JSONObject documentoJSON;
            DocumentoUsuario documento;

            // Each element goes to DocumentoUsuario.initWithJSON, which tolerates missing keys, so
            // an element with no fields still adds an entry holding empty strings; an element that
            // is not an object throws and ends parsing.
            for (int i = 0; i < documentosList.length(); i++) {
                documentoJSON = documentosList.getJSONObject(i);

                documento = new DocumentoUsuario();
                documento.initWithJSON(documentoJSON);
                documentoUsuarioList.add(documento);
            }

            JSONArray direccionesList = dataJSON.getJSONArray(DIRECCIONES);
            JSONObject direccionJSON;
            DireccionUsuario direccion;

            for (int i = 0; i < direccionesList.length(); i++) {
                direccionJSON = direccionesList.getJSONObject(i);

                direccion = new DireccionUsuario();
                direccion.initWithJSON(direccionJSON);
                direccionUsuarioList.add(direccion);
            }

            JSONArray telefonosList = dataJSON.getJSONArray(TELEFONOS);
            JSONObject telefonoJSON;
            String telefono;

            // Each element must be an object carrying TELEFONO; a bare string element or a missing
            // key throws and ends parsing here, keeping phones already added.
            for (int i = 0; i < telefonosList.length(); i++) {
                telefonoJSON = telefonosList.getJSONObject(i);

                telefono = telefonoJSON.getString(TELEFONO);
                telefonoList.add(telefono);
            }

            // This local array shares the field's name, so the field has to be reached as
            // this.nivelesEstudioList below.
            JSONArray nivelesEstudioList = dataJSON.getJSONArray(ESTUDIOS);
            JSONObject nivelesEstudioJSON;
            String nivelEstudio;

            for (int i = 0; i < nivelesEstudioList.length(); i++) {
                nivelesEstudioJSON = nivelesEstudioList.getJSONObject(i);

                nivelEstudio = nivelesEstudioJSON.getString(NIVEL_ESTUDIO);
                this.nivelesEstudioList.add(nivelEstudio);
            }

            JSONArray profesionesList = dataJSON.getJSONArray(PROFESIONES);
            JSONObject profesionesJSON;
            String profesion;

            for (int i = 0; i < profesionesList.length(); i++) {
                profesionesJSON = profesionesList.getJSONObject(i);

                profesion = profesionesJSON.getString(NOMBRE_PROFESION);
                profesionList.add(profesion);
            }

            JSONArray contactosList = dataJSON.getJSONArray(CONTACTOS);
            JSONObject contactosJSON;
            String contacto;

            for (int i = 0; i < contactosList.length(); i++) {
                contactosJSON = contactosList.getJSONObject(i);

                contacto = contactosJSON.getString(CONTACTO);
                contactoList.add(contacto);
            }

            JSONArray curriculumsList = dataJSON.getJSONArray(CURRICULUM);
            JSONObject curriculumsJSON;
            String curriculum;

            for (int i = 0; i < curriculumsList.length(); i++) {
                curriculumsJSON = curriculumsList.getJSONObject(i);

                // Each curriculum element is reduced to its EMPRESA value; its other keys are
                // ignored.
                curriculum = curriculumsJSON.getString(EMPRESA);
                curriculumList.add(curriculum);
            }

        } catch (Exception e) {
            // Failures are only printed; the object keeps whatever was parsed before the failing
            // step, so callers can tell a partial load only by checking the lists or
            // isUserIsEmpty.
            e.printStackTrace();
        }

    }

    /**
     * Reads the array under the literal key "records" and appends one Curso per element, set up by
     * Curso.initWithJSON; if the key is missing or an element is not an object, the exception is
     * printed and courses added earlier stay in the list.
     */
    public void initCursosWithJSON(JSONObject arg0_JSON) {
        try {

            JSONArray cursosList = arg0_JSON.getJSONArray("records");
            JSONObject cursoJSON;
            Curso curso;

            for (int i = 0; i < cursosList.length(); i++) {
                cursoJSON = cursosList.getJSONObject(i);

                curso = new Curso();
                curso.initWithJSON(cursoJSON);
                cursoList.add(curso);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only for a non-null, non-empty path, so storing "" through setImagenPerfilPath counts
     * as having no image.
     */
    public boolean hasImage() {
        return !(getImagenPerfilPath() == null || getImagenPerfilPath()
                .isEmpty());
    }

    public String getNombreApellido() {
        return nombreApellido;
    }

    public String getFechaNacimiento() {
        return fechaNacimiento;
    }

    public String getSexo() {
        return sexo;
    }

    public String getEmail() {
        return email;
    }

    public String getEstadoCivil() {
        return estadoCivil;
    }

    public String getReligion() {
        return religion;
    }

    public String getNacionalidad() {
        return nacionalidad;
    }

    public String getLugarOrigen() {
        return lugarOrigen;
    }

    public boolean isUserIsEmpty() {
        return userIsEmpty;
    }

    public String getImagenPerfilPath() {
        return imagenPerfilPath;
    }

    public void setImagenPerfilPath(String imagenPerfilPath) {
        this.imagenPerfilPath = imagenPerfilPath;
    }

    /**
     * This and the other list getters return the held list itself rather than a copy, so adding to
     * the result changes this object.
     */
    public ArrayList<DocumentoUsuario> getDocumentoUsuarioList() {
        return documentoUsuarioList;
    }

    public ArrayList<DireccionUsuario> getDireccionUsuarioList() {
        return direccionUsuarioList;
    }

    public ArrayList<String> getTelefonoList() {
        return telefonoList;
    }

    public ArrayList<String> getNivelesEstudioList() {
        return nivelesEstudioList;
    }

    public ArrayList<String> getProfesionList() {
        return profesionList;
    }

    public ArrayList<String> getContactoList() {
        return contactoList;
    }

    public ArrayList<String> getCurriculumList() {
        return curriculumList;
    }

    public ArrayList<Curso> getCursoList() {
        return cursoList;
    }

    /**
     * Replaces the list reference; later initCursosWithJSON calls append to the list passed in
     * here.
     */
    public void setCursoList(ArrayList<Curso> arg0_cursoList) {
        cursoList = arg0_cursoList;
    }

    public ArrayList<HashMap<String, String>> getPeriodoLectivoList() {
        return periodoLectivoList;
    }

    public void setPeriodoLectivoList(
            ArrayList<HashMap<String, String>> periodoLectivoList) {
        this.periodoLectivoList = periodoLectivoList;
    }


    /**
     * Linear scan returning the first course whose getIdCurso() equals the argument, or null when
     * none does, so callers must check for null.
     */
    public Curso getCursoById(String arg0_idCurso) {
        for (int i = 0; i < cursoList.size(); i++) {
            if (cursoList.get(i).getIdCurso().equals(arg0_idCurso)) {
                return cursoList.get(i);
            }
        }

        return null;
    }

    /**
     * Same first-match scan over the study-plan list comparing getPlan_de_estudio_id(); returns
     * null when nothing matches or the list is empty.
     */
    public PlanEstudio getPlanEstudioCarreraById(String planEstudioId) {
        for (int i = 0; i < planEstudioList.size(); i++) {
            if (planEstudioList.get(i).getPlan_de_estudio_id().equals(planEstudioId)) {
                return planEstudioList.get(i);
            }
        }

        return null;
    }



public ArrayList<Calificaciones> getCalificacionesList() {
		return calificacionesList;
	}

	public void setCalificacionesList(ArrayList<Calificaciones> calificacionesList) {
		this.calificacionesList = calificacionesList;
	}

	public ArrayList<Inscripciones> getInscripcionesCarreraList() {
		return inscripcionesCarreraList;
	}

	public void setInscripcionesCarreraList(ArrayList<Inscripciones> inscripcionesCarreraList) {
		this.inscripcionesCarreraList = inscripcionesCarreraList;
	}

	public ArrayList<Inscripciones> getInscripcionesCursosList() {
		return inscripcionesCursosList;
	}

	public void setInscripcionesCursosList(ArrayList<Inscripciones> inscripcionesCursosList) {
		this.inscripcionesCursosList = inscripcionesCursosList;
	}

    public ArrayList<PlanEstudio> getPlanEstudioList() {
        return planEstudioList;
    }

    public void setPlanEstudioList(ArrayList<PlanEstudio> planEstudioList) {
            this.planEstudioList = planEstudioList;
    }

    /**
     * Full-size profile picture: asks getScaledImage for 512 by 512.
     */
    public Drawable getImage(Context arg0_context) {
        return getScaledImage(arg0_context, 512, 512);
    }

    /**
     * Small variant: 128 by 128 through the same loading path and fallback.
     */
    public Drawable getThumbnail(Context arg0_context) {
        return getScaledImage(arg0_context, 128, 128);
    }

    /**
     * Passes the stored path and requested size to SapientiaUtils.getResizedBitmap and wraps the
     * bitmap with the context's resources so screen density is applied. With no path, or when the
     * helper returns null, it returns the bundled account-circle icon instead, so a missing or
     * unreadable file still yields the default picture.
     */
    private Drawable getScaledImage(Context arg0_context,
                                    int arg1_width, int arg2_height) {
        if (hasImage()) {
            Bitmap bitmap = SapientiaUtils.getResizedBitmap(
                    getImagenPerfilPath(), arg1_width, arg2_height);

            if (bitmap != null) {
                return new BitmapDrawable(
                        arg0_context.getResources(), bitmap);
            }
        }

        return ContextCompat.getDrawable(arg0_context,
                R.drawable.ic_account_circle_white_48dp);
    }

    /**
     * Debug dump: logs a separator, calls print() on each course in list order, then logs another
     * separator.
     */
    void printCursos() {
        Log.d("Cursos Usuario Printing", "******************");
        for (int i = 0; i < cursoList.size(); i++) {
            cursoList.get(i).print();
        }
        Log.d("Cursos Usuario Printing", "******************");
    }

    /**
     * Logs each term map through HashMap.toString, giving lines such as "- Periodo Lectivo:
     * {key=value}", between separator lines.
     */
    void printPeriodosLectivos() {
        Log.d("Periodos Lectivos", "******************");
        for (int i = 0; i < periodoLectivoList.size(); i++) {
            Log.d("Periodos Lectivos", "- Periodo Lectivo: "
                    + periodoLectivoList.get(i).toString());
        }
        Log.d("Periodos Lectivos", "******************");
    }
    /**
     * Logs only the career name of each study plan, not its other fields.
     */
    void printPlanEstudio() {
        Log.d("Plan Estudio Printing", "******************");
        for (int i = 0; i < planEstudioList.size(); i++) {
            Log.d("Plan Estudio", "- Carrera: "
                    + planEstudioList.get(i).getCarrera());
        }
        Log.d("Plan Estudio Printing", "******************");

    }
}
