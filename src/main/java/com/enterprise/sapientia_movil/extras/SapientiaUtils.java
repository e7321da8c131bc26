package com.enterprise.sapientia_movil.extras;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;

import com.android.volley.RequestQueue;
import com.enterprise.sapientia_movil.application.MyApplication;
import com.enterprise.sapientia_movil.database.DBSapientia;
import com.enterprise.sapientia_movil.json.Endpoints;
import com.enterprise.sapientia_movil.json.Parser;
import com.enterprise.sapientia_movil.json.Requestor;
import com.enterprise.sapientia_movil.models.Asistencia;
import com.enterprise.sapientia_movil.models.Calificaciones;
import com.enterprise.sapientia_movil.models.ComboPeriodosLectivos;
import com.enterprise.sapientia_movil.models.Curso;
import com.enterprise.sapientia_movil.models.DatosUsuario;
import com.enterprise.sapientia_movil.models.DetalleEncuesta;
import com.enterprise.sapientia_movil.models.Encuesta;
import com.enterprise.sapientia_movil.models.Evaluacion;
import com.enterprise.sapientia_movil.models.Horario;
import com.enterprise.sapientia_movil.models.HorariosExamenes;
import com.enterprise.sapientia_movil.models.Inscripciones;
import com.enterprise.sapientia_movil.models.Paises;
import com.enterprise.sapientia_movil.models.PlanEstudio;
import com.enterprise.sapientia_movil.models.PlanEstudioAsignatura;
import com.enterprise.sapientia_movil.models.PlanEstudioCorrelatividades;
import com.enterprise.sapientia_movil.models.PlanEstudioTitulo;
import com.enterprise.sapientia_movil.models.Promedio;
import com.enterprise.sapientia_movil.models.RespuestaEncuesta;
import com.enterprise.sapientia_movil.models.TipoDocumento;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Llamadas a los servicios del portal (una por tarea de tasks/) y utilidades de imagen.
 * Cada llamada arma los parámetros del formulario con los nombres de Endpoints, hace la petición
 * síncrona con Requestor y convierte el arreglo "records" de la respuesta en modelos. Las listas
 * nunca son null: sin respuesta o sin "records" se devuelve una lista vacía.
 */
public class SapientiaUtils {

    /**
     * Inicio de sesión; la respuesta se devuelve tal cual (Requestor guarda el cookie de sesión).
     */
    public static JSONObject signInSapientia(Context context, RequestQueue requestQueue, String documento, String password) {
        // The response is not parsed here. The caller reads the status and message from it.
        return Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_signin, credenciales(documento, Endpoints.KEY_PASSWORD, password));
    }

    /**
     * Inicio de sesión de un usuario extranjero: además del documento, el país de origen
     * (dir_pais_id) y el tipo de documento (per_doc_tipo_id).
     */
    public static JSONObject signInExtranjeroSapientia(Context context, RequestQueue requestQueue, String documento, String password,
                                                       String docOrigenId, String docTipoId) {
        // extranjero adds the country and document type to the same params object and returns it.
        RequestParams params = extranjero(credenciales(documento, Endpoints.KEY_PASSWORD, password), docOrigenId, docTipoId);
        return Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_signin, params);
    }

    public static JSONObject signUpSapientia(Context context, RequestQueue requestQueue, String documento, String matricula) {
        return Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_signup, credenciales(documento, Endpoints.KEY_MATRICULA, matricula));
    }

    public static JSONObject signUpForeignSapientia(Context context, RequestQueue requestQueue, String documento, String matricula,
                                                    String docOrigenId, String docTipoId) {
        RequestParams params = extranjero(credenciales(documento, Endpoints.KEY_MATRICULA, matricula), docOrigenId, docTipoId);
        return Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_signup, params);
    }

    public static JSONObject recoverPassword(Context context, RequestQueue requestQueue, String documento, String matricula) {
        return Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_recover_password, credenciales(documento, Endpoints.KEY_MATRICULA, matricula));
    }

    public static JSONObject recoverPasswordExtranjero(Context context, RequestQueue requestQueue, String documento, String matricula,
                                                       String docOrigenId, String docTipoId) {
        RequestParams params = extranjero(credenciales(documento, Endpoints.KEY_MATRICULA, matricula), docOrigenId, docTipoId);
        return Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_recover_password, params);
    }

    /**
     * Cambio de contraseña del usuario con sesión; true solo si el servidor responde "status": true.
     */
    public static boolean resetPassword(Context context, RequestQueue requestQueue, String lastPassword, String newPassword,
                                        String confirmPassword) {
        RequestParams params = new RequestParams();
        params.put(Endpoints.KEY_LAST_PASSWORD, lastPassword);
        params.put(Endpoints.KEY_NEW_PASSWORD, newPassword);
        params.put(Endpoints.KEY_CONFIRM_PASSWORD, confirmPassword);
        JSONObject response = Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_reset_password, params);
        return Parser.parseResetPasswordJSON(response);
    }

    /**
     * per_persona_id y adm_usuario_id del usuario con sesión; la respuesta se devuelve tal cual.
     */
    public static JSONObject getIdUsuario(Context context, RequestQueue requestQueue) {
        return Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_get_id_usuario, new RequestParams());
    }

    /**
     * Datos personales del usuario con sesión. Nunca devuelve null: sin respuesta, el objeto queda
     * vacío (isUserIsEmpty()).
     */
    public static DatosUsuario getDatosPersonales(Activity context, RequestQueue requestQueue) {
        JSONObject response = Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_get_datos_personales, new RequestParams());
        // The object is created before the response is checked, so the caller never gets null.
        DatosUsuario datosUsuario = new DatosUsuario();
        if (response != null) {
            datosUsuario.initWithJSON(response);
        }
        return datosUsuario;
    }

    /**
     * Cursos del alumno.
     */
    public static ArrayList<Curso> getCursos(Activity context, RequestQueue requestQueue) {
        RequestParams params = new RequestParams();
        // LIMIT_ALL asks for every row in one request, so the list is not cut to one page.
        params.put(Endpoints.KEY_LIMIT, Endpoints.LIMIT_ALL);
        JSONObject response = Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_get_datos_cursos, params);
        return records(response, Curso.REGISTROS, Curso::new, Curso::initWithJSON);
    }

    /**
     * Evaluaciones de un curso (filtro s[id]).
     */
    public static ArrayList<Evaluacion> getEvaluaciones(Activity context, RequestQueue requestQueue, String idCurso) {
        RequestParams params = new RequestParams();
        params.put(Endpoints.KEY_ID_CURSO, idCurso);
        JSONObject response = Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_get_evaluaciones_cursos, params);
        return records(response, Evaluacion.REGISTROS, Evaluacion::new, Evaluacion::initWithJSON);
    }

    /**
     * Horarios de un curso (filtro s[id]).
     */
    public static ArrayList<Horario> getHorarios(Activity context, RequestQueue requestQueue, String idCurso) {
        RequestParams params = new RequestParams();
        params.put(Endpoints.KEY_ID_CURSO, idCurso);
        JSONObject response = Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_get_horarios_cursos, params);
        return records(response, Horario.REGISTROS, Horario::new, Horario::initWithJSON);
    }

    /**
     * Asistencias de un curso (filtro s[id]).
     */
    public static ArrayList<Asistencia> getAsistencias(Activity context, RequestQueue requestQueue, String idCurso) {
        RequestParams params = new RequestParams();
        params.put(Endpoints.KEY_ID_CURSO, idCurso);
        JSONObject response = Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_get_asistencia_cursos, params);
        return records(response, Asistencia.REGISTROS, Asistencia::new, Asistencia::initWithJSON);
    }

    /**
     * Asistencias de un curso por tipo de clase (filtro s[id]).
     */
    public static ArrayList<Asistencia> getAsistenciasPorTipos(Activity context, RequestQueue requestQueue, String idCurso) {
        RequestParams params = new RequestParams();
        params.put(Endpoints.KEY_ID_CURSO, idCurso);
        JSONObject response = Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_get_asistencia_cursos_tipos, params);
        return records(response, Asistencia.REGISTROS, Asistencia::new, Asistencia::initWithJSON);
    }

    /**
     * Calificaciones ordenadas por fecha ascendente.
     */
    public static ArrayList<Calificaciones> getCalificaciones(Activity context, RequestQueue requestQueue) {
        RequestParams params = new RequestParams();
        // Sorting is asked of the server. The list keeps the order of "records".
        params.put(Endpoints.KEY_SORT_PROPERTY, Endpoints.SORT_PROPIEDAD_FECHA);
        params.put(Endpoints.KEY_SORT_DIRECTION, Endpoints.ASCENDENTE);
        params.put(Endpoints.KEY_LIMIT, Endpoints.LIMIT_ALL);
        JSONObject response = Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_get_calificaciones, params);
        return records(response, Calificaciones.REGISTROS, Calificaciones::new, Calificaciones::initWithJSON);
    }

    /**
     * Promedios por carrera. Nunca devuelve null.
     */
    public static ArrayList<Promedio> getPromedios(Activity context, RequestQueue requestQueue) {
        RequestParams params = new RequestParams();
        JSONObject response = Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_get_promedios, params);
        return records(response, Promedio.REGISTROS, Promedio::new, Promedio::initWithJSON);
    }

    /**
     * Planes de estudio del alumno.
     */
    public static ArrayList<PlanEstudio> getPlanEstudio(Activity context, RequestQueue requestQueue) {
        RequestParams params = new RequestParams();
        JSONObject response = Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_get_plan_estudio, params);
        return records(response, PlanEstudio.REGISTROS, PlanEstudio::new, PlanEstudio::initWithJSON);
    }

    /**
     * Asignaturas de un plan de estudio (filtro s[pe_plan_estudio_ver_id]).
     */
    public static ArrayList<PlanEstudioAsignatura> getPlanEstudioAsignatura(Activity context, RequestQueue requestQueue, String planEstudioId) {
        RequestParams params = new RequestParams();
        params.put(Endpoints.KEY_PLAN_ESTUDIO_ID, planEstudioId);
        params.put(Endpoints.KEY_LIMIT, Endpoints.LIMIT_ALL);
        JSONObject response = Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_get_plan_estudio_asignaturas, params);
        return records(response, PlanEstudioAsignatura.REGISTROS, PlanEstudioAsignatura::new, PlanEstudioAsignatura::initWithJSON);
    }

    /**
     * Títulos de un plan de estudio (filtro s[pe_plan_estudio_ver_id]).
     */
    public static ArrayList<PlanEstudioTitulo> getPlanEstudioTitulos(Activity context, RequestQueue requestQueue, String planEstudioId) {
        RequestParams params = new RequestParams();
        params.put(Endpoints.KEY_PLAN_ESTUDIO_ID, planEstudioId);
        JSONObject response = Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_get_plan_estudio_titulos, params);
        return records(response, PlanEstudioTitulo.REGISTROS, PlanEstudioTitulo::new, PlanEstudioTitulo::initWithJSON);
    }

    /**
     * Correlatividades de un plan de estudio (filtro s[pe_plan_estudio_ver_id]); las de cursar y
     * las de rendir llegan en la misma respuesta.
     */
    public static ArrayList<PlanEstudioCorrelatividades> getPlanEstudioCorrelatividades(Activity context, RequestQueue requestQueue, String planEstudioId) {
        RequestParams params = new RequestParams();
        params.put(Endpoints.KEY_PLAN_ESTUDIO_ID, planEstudioId);
        JSONObject response = Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_get_plan_estudio_correlatividades, params);
        return records(response, PlanEstudioCorrelatividades.REGISTROS, PlanEstudioCorrelatividades::new, PlanEstudioCorrelatividades::initWithJSON);
    }

    /**
     * Periodos lectivos para el combo de horarios de exámenes.
     */
    public static ArrayList<ComboPeriodosLectivos> getComboPeriodosLectivos(Activity context, RequestQueue requestQueue) {
        RequestParams params = new RequestParams();
        JSONObject response = Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_get_combo_periodos_lectivos, params);
        return records(response, ComboPeriodosLectivos.REGISTROS, ComboPeriodosLectivos::new, ComboPeriodosLectivos::initWithJSON);
    }

    /**
     * Horarios de exámenes de un periodo lectivo (filtro s[cal_periodo_lectivo_id]). Nunca devuelve
     * null.
     */
    public static ArrayList<HorariosExamenes> getHorariosExamenes(Activity context, RequestQueue requestQueue, String periodoLectivoId) {
        RequestParams params = new RequestParams();
        params.put(Endpoints.KEY_PERIODO_LECTIVO_ID, periodoLectivoId);
        JSONObject response = Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_get_horarios_examenes, params);
        return records(response, HorariosExamenes.REGISTROS, HorariosExamenes::new, HorariosExamenes::initWithJSON);
    }

    /**
     * Encuestas del usuario.
     */
    public static ArrayList<Encuesta> getEncuestas(Activity context, RequestQueue requestQueue, String perPersonaId, String admUsuarioId, String sistema) {
        RequestParams params = new RequestParams();
        params.put(Endpoints.KEY_PER_PERSONA_ID, perPersonaId);
        params.put(Endpoints.KEY_ADM_USUARIO_ID, admUsuarioId);
        params.put(Endpoints.KEY_SISTEMA, sistema);
        JSONObject response = Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_get_encuestas, params);
        return records(response, Encuesta.REGISTROS, Encuesta::new, Encuesta::initWithJSON);
    }

    /**
     * Inscripciones del alumno: tipo 5 son las inscripciones a carreras, tipo 2 las inscripciones
     * a cursos. Nunca devuelve null.
     */
    public static ArrayList<Inscripciones> getInscripciones(Activity context, RequestQueue requestQueue, int tipo) {
        // Any tipo other than 5, not just 2, uses the cursos URL and parser.
        String url = tipo == 5 ? Endpoints.url_get_inscripciones_carrera : Endpoints.url_get_inscripciones_cursos;
        JSONObject response = Requestor.requestSapientiaJSON(context, requestQueue, url, new RequestParams());
        // The same test picks the URL and the parser, so each response is read with its matching
        // init method.
        BiConsumer<Inscripciones, JSONObject> init = tipo == 5
                ? Inscripciones::initInscripcionCarrerasWithJSON : Inscripciones::initInscripcionCursosWithJSON;
        return records(response, Inscripciones.REGISTROS, Inscripciones::new, init);
    }

    /**
     * Detalle de una encuesta (filtro s[enc_encuesta_id]). Nunca devuelve null y siempre trae una
     * Encuesta (vacía si la respuesta no la tiene), porque la pantalla lee su nombre.
     */
    public static DetalleEncuesta getDetalleEncuestas(Activity context, RequestQueue requestQueue, int encuestaId) {
        RequestParams params = new RequestParams();
        // The id goes as a number under the encuesta filter key.
        params.put(Endpoints.ENCUESTA_ID, encuestaId);
        JSONObject response = Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_get_detalle_encuesta, params);
        return detalleEncuesta(response);
    }

    /**
     * Resultados de una encuesta (filtro s[enc_encuesta_id]), con la misma forma que
     * getDetalleEncuestas. Nunca devuelve null.
     */
    public static DetalleEncuesta getResultadoEncuestas(Activity context, RequestQueue requestQueue, int encuestaId) {
        RequestParams params = new RequestParams();
        params.put(Endpoints.ENCUESTA_ID, encuestaId);
        JSONObject response = Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_get_resultado_encuesta, params);
        return detalleEncuesta(response);
    }

    /**
     * Envía la respuesta de una encuesta. El cuerpo es el JSON de Gson del RespuestaEncuesta, sin
     * envoltorio, enviado como application/json:
     * {"encuesta":{"enc_encuesta_id":…,"adm_usuario_id":"…","observacion":"…"},
     *  "opciones":[{"enc_pregunta_id":"…","enc_encuesta_pregunta_id":"…","enc_opcion_id":"…","observacion":"…"}]}
     * (Gson omite los campos null). La respuesta se devuelve tal cual.
     */
    public static JSONObject postRespuestaEncuesta(Activity context, RequestQueue requestQueue, RespuestaEncuesta respuesta) {
        // The JSON keys are the Gson names of RespuestaEncuesta's fields. Renaming a field changes
        // the body the server receives.
        String data = new Gson().toJson(respuesta);
        // The raw string is sent instead of form params.
        return Requestor.requestSapientiaJSONWithRawString(context, requestQueue, Endpoints.url_post_respuesta_encuesta, data);
    }

    /**
     * Países para el registro de extranjeros; la lista también se guarda en la base local.
     * Nunca devuelve null.
     */
    public static ArrayList<Paises> getPaises(Activity context, RequestQueue requestQueue) {
        RequestParams params = new RequestParams();
        params.put(Endpoints.KEY_LIMIT, Endpoints.LIMIT_ALL);
        JSONObject response = Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_get_paises, params);
        ArrayList<Paises> list = records(response, Paises.REGISTROS, Paises::new, Paises::initWithJSON);
        // insertPaises receives the list even when it is empty because there was no response.
        MyApplication.getWritableDatabse().insertPaises(DBSapientia.PAISES, list, true);
        return list;
    }

    /**
     * Tipos de documento para el registro de extranjeros; la lista también se guarda en la base
     * local. Nunca devuelve null.
     */
    public static ArrayList<TipoDocumento> getTipoDocumento(Activity context, RequestQueue requestQueue) {
        JSONObject response = Requestor.requestSapientiaJSON(context, requestQueue, Endpoints.url_get_tipo_documento, new RequestParams());
        ArrayList<TipoDocumento> list = records(response, TipoDocumento.REGISTROS, TipoDocumento::new, TipoDocumento::initWithJSON);
        // tipos de documento are stored the same way as países, even when the list is empty.
        MyApplication.getWritableDatabse().insertTipoDocumento(DBSapientia.TIPOS_DOCUMENTOS, list, true);
        return list;
    }

    /**
     * Decodifica la imagen de path reducida para que quepa en maxWidth x maxHeight, manteniendo la
     * proporción. Devuelve null si el archivo no se puede decodificar.
     */
    public static Bitmap getResizedBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // An unreadable or non-image file leaves the sizes at 0 or -1.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }

        int inSampleSize = 1;
        // Doubles the sample size while half the image still covers both limits. Example:
        // 4000x3000 into 1000x1000 stops at 2, because 3000/4 = 750 is below 1000.
        while (options.outWidth / (inSampleSize * 2) >= maxWidth
                && options.outHeight / (inSampleSize * 2) >= maxHeight) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }

        // Continuing the example: the decoded 2000x1500 gives scale = min(0.5, 0.667) = 0.5, so
        // the result is 1000x750.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        // A scale of 1 or more means the image already fits. It is never enlarged.
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * Gira la imagen del drawable según la orientación EXIF del archivo en path. Devuelve null si
     * el drawable no tiene imagen o no se puede leer el EXIF.
     */
    public static Bitmap rotateImageIfRequired(BitmapDrawable drawable, String path) {
        // The pixels come from the drawable and the EXIF from path, so both must be the same
        // image.
        Bitmap bitmap = drawable.getBitmap();
        if (bitmap == null) {
            return null;
        }
        int orientation;
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag reads as ORIENTATION_NORMAL, so the bitmap is returned unrotated.
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        int degrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            // Normal, undefined and mirrored orientations all return the bitmap as is.
            default:
                return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // For 90 or 270 degrees the new bitmap swaps width and height. The source bitmap is left
        // as it is.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Credenciales[cedula] y el otro campo de credenciales (contraseña o matrícula).
     */
    private static RequestParams credenciales(String documento, String clave, String valor) {
        RequestParams params = new RequestParams();
        params.put(Endpoints.KEY_DOC_NUMBER, documento);
        // clave is KEY_PASSWORD or KEY_MATRICULA, depending on the caller.
        params.put(clave, valor);
        return params;
    }

    /**
     * Agrega a las credenciales de un extranjero su país de origen y su tipo de documento.
     */
    private static RequestParams extranjero(RequestParams params, String docOrigenId, String docTipoId) {
        // Mutates and returns the params given, so the credentials and these fields go in one
        // request.
        params.put(Endpoints.KEY_PAIS, docOrigenId);
        params.put(Endpoints.KEY_TIPO_DOC, docTipoId);
        return params;
    }

    /**
     * Un modelo nuevo por cada objeto del arreglo key de la respuesta; una lista vacía si no hay
     * respuesta o no lo trae.
     */
    private static <T> ArrayList<T> records(JSONObject response, String key, Supplier<T> nuevo, BiConsumer<T, JSONObject> init) {
        ArrayList<T> list = new ArrayList<>();
        // A missing key and a missing response both give an empty list, not null.
        if (response == null || !response.has(key)) {
            return list;
        }
        try {
            // A key present but not holding an array throws here and gives an empty list.
            JSONArray records = response.getJSONArray(key);
            for (int i = 0; i < records.length(); i++) {
                T model = nuevo.get();
                // An element that is not an object ends the loop. Models already added are kept: a
                // bad element 3 leaves elements 0 to 2.
                init.accept(model, records.getJSONObject(i));
                list.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private static DetalleEncuesta detalleEncuesta(JSONObject response) {
        // A null response becomes an empty object, so initWithJSON always receives one.
        JSONObject json = response != null ? response : new JSONObject();
        DetalleEncuesta detalleEncuesta = new DetalleEncuesta();
        try {
            if (!json.has(DetalleEncuesta.ENCUESTA)) {
                // The empty ENCUESTA is added to the response object itself, so initWithJSON
                // always finds that key.
                json.put(DetalleEncuesta.ENCUESTA, new JSONObject());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        detalleEncuesta.initWithJSON(json);
        return detalleEncuesta;
    }
}
