/*
 * Holds the request parameter names, sort values and service URLs shared by the network code.
 * Every URL is url_base followed by a path, and some add a format query. Each value is a constant
 * expression of literals, so the compiler inlines it into the classes that use it; changing a
 * value means rebuilding those classes too.
 */
package com.enterprise.sapientia_movil.json;

public class Endpoints {

    /**
     * ASC is the ascending token, and fecha is a property name to sort by.
     */
    public static final String ASCENDENTE = "ASC";
    public static final String SORT_PROPIEDAD_FECHA = "fecha";

    public static final String RESPUESTA_ENCUESTA = "respuesta";
    /**
     * Bracketed names such as s[...] and p[...] are used as field names exactly as written,
     * grouping related fields under one prefix.
     */
    public static final String ENCUESTA_ID = "s[enc_encuesta_id]";

    public static final String KEY_ID_CURSO = "s[id]";


    public static final String KEY_LIMIT = "p[limit]";
    public static final String LIMIT_ALL = "all";

    //Key del periodo lectivo para obtener las evaluaciones del curso del periodo actual
    public static final String KEY_PERIODO_LECTIVO_ID = "s[cal_periodo_lectivo_id]";

    public static final String KEY_ID_CURSO_ACTUAL = "idCursoActual";

    //Key de la asignatura para obtener las correlatividades
    public static final String KEY_ID_ASIGNATURA_ACTUAL = "idAsignaturaActual";

    //Key del plan de estudio
    public static final String KEY_PLAN_ESTUDIO_ID = "s[pe_plan_estudio_ver_id]";

    public static final String KEY_PLAN_ESTUDIO_CORRELATIVIDAD = " s[correlatividad]";

    // Ordenamiento de resultados descendente o ascendente variable.
    public static final String KEY_SORT_DIRECTION = "sort[direction]";

    // Propiedad por la que se ordenan los resultados.
    public static final String KEY_SORT_PROPERTY = "sort[property]";


    private static final String PREF_NAME = "SapientiaMovil";

    /**
     * Ends with a slash, so each path below is appended without one; a path that starts with a
     * slash would produce a double slash.
     */
    public static final String url_base = "https://portal.example/";

    /**
     * The format query is part of the constant; for example, url_get_encuestas is the base
     * followed by encuestas/encuestas/get-encuestas?format=json.
     */
    public static final String url_get_resultado_encuesta = url_base + "encuestas/encuestas/get-encuesta-resultados" + "?format=json";
    public static final String url_get_detalle_encuesta = url_base + "encuestas/encuestas/get-encuesta-by-id" + "?format=json";
    public static final String url_get_encuestas = url_base + "encuestas/encuestas/get-encuestas" + "?format=json";
    public static final String url_post_respuesta_encuesta = url_base + "encuestas/encuestas/post-encuesta" + "?format=json";
    public static final String url_get_id_usuario = url_base + "encuestas/encuestas/get_data_user" + "?format=jsonr";
    /**
     * URLs from here down carry no query string.
     */
    public static final String url_get_plan_estudio_correlatividades = url_base + "carreras/planes/correlatividades";
    public static final String url_get_datos_personales = url_base + "personas/perfil/persona";
    public static final String url_get_datos_cursos = url_base + "cursos/cursos/index";
    public static final String url_get_promedios = url_base + "notas/notas/promedios";
    public static final String url_get_plan_estudio_titulos = url_base + "carreras/planes/titulos";
    public static final String url_get_plan_estudio_asignaturas = url_base + "carreras/planes/asignaturas";
    public static final String url_get_plan_estudio = url_base + "carreras/combos/pe-plan-estudio-ver";
    public static final String url_get_inscripciones_carrera = url_base + "inscripciones/al-ins-carrera/index";
    public static final String url_get_inscripciones_cursos = url_base + "inscripciones/al-ins-cursos/index";
    public static final String url_get_tipo_documento= url_base + "login/per-doc-tipo";
    public static final String url_get_paises = url_base + "login/dir-pais";
    public static final String url_get_calificaciones = url_base + "notas/notas/index";
    public static final String url_get_horarios_cursos = url_base + "cursos/cursos/get-horario";
    public static final String url_get_horarios_examenes = url_base + "horarios/examenes/por-inscripcion";
    public static final String url_get_asistencia_cursos = url_base + "cursos/cursos/get-asistencia";
    public static final String url_get_evaluaciones_cursos= url_base + "cursos/cursos/get-evaluaciones";
    public static final String url_get_asistencia_cursos_tipos = url_base + "cursos/cursos/get-asistencia-por-tipo";
    public static final String url_get_combo_periodos_lectivos = url_base + "cursos/combos/periodo-lectivo";




    public static final String url_signin = url_base + "login/m-try";
    public static final String url_signup = url_base + "login/m-signup";
    public static final String url_recover_password = url_base + "login/m-recover-password";
    public static final String url_reset_password = url_base + "adm/password/cambiar-password";

    public static final String KEY_USER_OBJECT = "UserDataObjectJson";
    /**
     * Credenciales[...] keys group credential fields under one bracketed prefix, as post[...] does
     * for the three password fields.
     */
    public static final String KEY_DOC_NUMBER = "Credenciales[cedula]";
    public static final String KEY_MATRICULA = "Credenciales[matricula]";
    public static final String KEY_PASSWORD = "Credenciales[contrasenha]";
    public static final String KEY_CONFIRM_PASSWORD = "post[confirmacion]";
    public static final String KEY_LAST_PASSWORD = "post[contrasena_actual]";
    public static final String KEY_NEW_PASSWORD = "post[contrasena]";
    public static final String KEY_SISTEMA = "sistema";
    public static final String KEY_FOREIGN_USER = "usuarioExtranjero";
    public static final String KEY_PAIS = "Credenciales[dirPaisId]";
    public static final String KEY_TIPO_DOC = "Credenciales[perDocTipoId]";
    public static final String KEY_TIPO_DOC_ID = "tipoDocumentoId";
    public static final String KEY_PER_PERSONA_ID = "per_persona_id";
    public static final String KEY_ADM_USUARIO_ID = "adm_usuario_id";
    public static final String KEY_PAIS_ID = "paisId";
    public static final String KEY_ID_PLANES_ESTUDIO_CARRERA = "idPlanesEstudioCarrera";





}
