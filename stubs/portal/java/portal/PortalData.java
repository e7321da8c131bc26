// Stand-in for the university portal server (the "Sapientia" web portal the app talks to); run in-process
// by the tests and the start command. This part holds the run's state (a copy of stubs/portal/seed.json plus
// sessions) and answers each path from it: derived values (attendance shares, accumulated scores, averages,
// survey shares, amounts owed, correlatives by name) are computed here, not stored in the seed.
// Callers hold the lock on this object.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

class PortalData {

    static final class Reply {
        int status = 200;
        JsonElement json;
        byte[] pdf;
        String setCookie;
    }

    private static final String[] LETRAS = {"Cero", "Uno", "Dos", "Tres", "Cuatro", "Cinco"};

    private final JsonObject seed;
    private JsonObject db;
    private final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> mailed = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    PortalData(JsonObject seed) {
        this.seed = seed;
        reset();
    }

    void reset() {
        db = seed.deepCopy();
        sessions.clear();
        mailed.clear();
    }

    Reply answer(String path, Map<String, String> f, String body, boolean jsonBody, String token) {
        switch (path) {
            case "login/m-try": return ok(login(f));
            case "login/m-signup": return ok(signup(f));
            case "login/m-recover-password": return ok(recover(f));
            case "login/per-doc-tipo": return ok(records(db.getAsJsonArray("tipos_documento").deepCopy()));
            case "login/dir-pais": return ok(records(db.getAsJsonArray("paises").deepCopy()));
            default: break;
        }
        String doc = token == null ? null : sessions.get(token);
        JsonObject a = doc == null ? null : alumno(doc);
        if (a == null) {
            Reply r = new Reply();
            if (!known(path)) {
                r.status = 404;
                r.json = errores("Ruta desconocida: " + path);
            } else {
                r.status = 401;
                r.json = errores("Sesión expirada");
            }
            return r;
        }
        switch (path) {
            case "adm/password/cambiar-password": return ok(cambiarPassword(a, f));
            case "encuestas/encuestas/get_data_user": return ok(dataUser(a));
            case "personas/perfil/persona": return ok(perfil(a));
            case "cursos/cursos/index": return ok(records(listar(cursos(a), f)));
            case "cursos/cursos/get-evaluaciones": return ok(records(cursoLista(a, f, "evaluaciones")));
            case "cursos/cursos/get-horario": return ok(records(cursoLista(a, f, "horarios")));
            case "cursos/cursos/get-asistencia": return ok(records(asistencias(a, f)));
            case "cursos/cursos/get-asistencia-por-tipo": return ok(records(asistenciasPorTipo(a, f)));
            case "notas/notas/index": return ok(records(listar(calificaciones(a), f)));
            case "notas/notas/promedios": return ok(records(promedios(a)));
            case "carreras/combos/pe-plan-estudio-ver": return ok(records(planesCombo(a)));
            case "carreras/planes/asignaturas": return ok(records(planParte(a, f, "asignaturas")));
            case "carreras/planes/titulos": return ok(records(planParte(a, f, "titulos")));
            case "carreras/planes/correlatividades": return ok(records(correlatividades(a, f)));
            case "cursos/combos/periodo-lectivo": return ok(records(periodosCombo(a)));
            case "horarios/examenes/por-inscripcion": return ok(records(horariosExamenes(a, f)));
            case "inscripciones/al-ins-carrera/index": return ok(records(inscripcionesCarrera(a)));
            case "inscripciones/al-ins-cursos/index": return ok(records(inscripcionesCursos(a)));
            case "encuestas/encuestas/get-encuestas": return ok(records(encuestas(a)));
            case "encuestas/encuestas/get-encuesta-by-id": return ok(detalleEncuesta(a, f, false));
            case "encuestas/encuestas/get-encuesta-resultados": return ok(detalleEncuesta(a, f, true));
            case "encuestas/encuestas/post-encuesta": return ok(postEncuesta(a, f, body, jsonBody));
            case "cuentas/estados/get": return ok(estadoCuenta(a));
            case "insexamen/inscripcion/get-periodos": return ok(records(periodosExamen(a)));
            case "insexamen/inscripcion/get-examenes": return ok(examenes(a, f));
            case "insexamen/inscripcion/examen-post": return ok(inscribirExamen(a, f));
            case "notas/notas/exportar-ui": {
                Reply r = new Reply();
                r.pdf = PortalPdf.calificaciones(a, calificaciones(a));
                return r;
            }
            default: {
                Reply r = new Reply();
                r.status = 404;
                r.json = errores("Ruta desconocida: " + path);
                return r;
            }
        }
    }

    private static boolean known(String path) {
        return path.startsWith("adm/") || path.startsWith("encuestas/") || path.startsWith("personas/")
                || path.startsWith("cursos/") || path.startsWith("notas/") || path.startsWith("carreras/")
                || path.startsWith("horarios/") || path.startsWith("inscripciones/") || path.startsWith("insexamen/");
    }

    // ---------------------------------------------------------------- login, accounts

    private JsonObject login(Map<String, String> f) {
        JsonObject a = identificar(f);
        if (a == null) return fallo("Documento o contraseña incorrectos");
        if (a.get("contrasena").isJsonNull()) return fallo("Todavía no tiene una cuenta: regístrese con su documento y matrícula");
        if (!s(a, "contrasena").equals(f.get("Credenciales[contrasenha]"))) return fallo("Documento o contraseña incorrectos");
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, s(a, "documento"));
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("mensaje", "Bienvenido/a " + nombre(a));
        o.addProperty(COOKIE_MARK, token);
        return o;
    }

    private static final String COOKIE_MARK = "__set_cookie";

    private JsonObject signup(Map<String, String> f) {
        JsonObject a = identificar(f);
        if (a == null || !s(a, "matricula").equals(f.get("Credenciales[matricula]"))) {
            return fallo("Los datos ingresados no corresponden a ningún alumno");
        }
        if (!a.get("contrasena").isJsonNull()) return fallo("El alumno ya posee una cuenta");
        nuevaContrasena(a);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("mensaje", "Cuenta creada: le enviamos la contraseña a su correo electrónico");
        return o;
    }

    private JsonObject recover(Map<String, String> f) {
        JsonObject a = identificar(f);
        if (a == null || !s(a, "matricula").equals(f.get("Credenciales[matricula]"))) {
            return fallo("Los datos ingresados no corresponden a ningún alumno");
        }
        if (a.get("contrasena").isJsonNull()) return fallo("El alumno todavía no posee una cuenta");
        nuevaContrasena(a);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("mensaje", "Le enviamos una nueva contraseña a su correo electrónico");
        return o;
    }

    /** Finds the student by documento; a foreign document also needs its país and tipo, and any país/tipo sent must match. */
    private JsonObject identificar(Map<String, String> f) {
        String doc = f.get("Credenciales[cedula]");
        if (doc == null) return null;
        JsonObject a = alumno(doc.trim());
        if (a == null) return null;
        JsonObject nacional = db.getAsJsonObject("documento_nacional");
        boolean extranjero = !s(a, "dir_pais_id").equals(s(nacional, "dir_pais_id"))
                || !s(a, "per_doc_tipo_id").equals(s(nacional, "per_doc_tipo_id"));
        String pais = f.get("Credenciales[dirPaisId]");
        String tipo = f.get("Credenciales[perDocTipoId]");
        if (extranjero && (pais == null || tipo == null)) return null;
        if (pais != null && !pais.equals(s(a, "dir_pais_id"))) return null;
        if (tipo != null && !tipo.equals(s(a, "per_doc_tipo_id"))) return null;
        return a;
    }

    private void nuevaContrasena(JsonObject a) {
        String chars = "abcdefghjkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        String pw = sb.toString();
        a.addProperty("contrasena", pw);
        mailed.put(s(a, "documento"), pw);
        System.out.println("[portal] mail to " + s(a, "documento") + ": contraseña " + pw);
    }

    private JsonObject cambiarPassword(JsonObject a, Map<String, String> f) {
        String actual = f.get("post[contrasena_actual]");
        String nueva = f.get("post[contrasena]");
        String conf = f.get("post[confirmacion]");
        boolean ok = s(a, "contrasena").equals(actual) && nueva != null && !nueva.isEmpty() && nueva.equals(conf);
        if (ok) a.addProperty("contrasena", nueva);
        JsonObject o = new JsonObject();
        o.addProperty("status", ok);
        return o;
    }

    private JsonObject dataUser(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("per_persona_id", s(a, "per_persona_id"));
        o.addProperty("adm_usuario_id", s(a, "adm_usuario_id"));
        return o;
    }

    private JsonObject perfil(JsonObject a) {
        JsonObject p = a.getAsJsonObject("perfil");
        JsonObject o = new JsonObject();
        o.add("datos", p.get("datos").deepCopy());
        JsonArray docs = new JsonArray();
        JsonObject d = new JsonObject();
        d.addProperty("doc", s(a, "documento"));
        d.addProperty("principal", "S");
        docs.add(d);
        o.add("doc", docs);
        for (String k : new String[]{"dir", "tel", "est", "prof", "cont", "cv"}) o.add(k, p.get(k).deepCopy());
        return o;
    }

    // ---------------------------------------------------------------- courses

    private List<JsonObject> cursos(JsonObject a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement pe : a.getAsJsonArray("periodos")) {
            JsonObject p = pe.getAsJsonObject();
            for (JsonElement ce : p.getAsJsonArray("cursos")) {
                JsonObject c = ce.getAsJsonObject();
                JsonObject r = new JsonObject();
                for (String k : new String[]{"prg_curso_id", "codigo", "seccion", "turno"}) r.add(k, c.get(k));
                for (String k : new String[]{"periodo_lectivo_id", "anho_academico", "periodo_lectivo_orden", "periodo_lectivo"}) r.add(k, p.get(k));
                for (String k : new String[]{"asignatura", "curso", "fecha_inscripcion"}) r.add(k, c.get(k));
                r.addProperty("puntaje_acumulado", num(puntajeAcumulado(c)));
                Integer porc = porcentaje(c.getAsJsonArray("asistencias"), null);
                if (porc == null) r.add("porc_asistencia", JsonNull.INSTANCE); else r.addProperty("porc_asistencia", porc);
                r.add("carrera", p.get("carrera"));
                r.add("carrera_codigo", p.get("carrera_codigo"));
                r.add("porc_requerido", c.get("porc_requerido"));
                out.add(r);
            }
        }
        return out;
    }

    private JsonObject curso(JsonObject a, String prgCursoId) {
        if (prgCursoId == null) return null;
        for (JsonElement pe : a.getAsJsonArray("periodos")) {
            for (JsonElement ce : pe.getAsJsonObject().getAsJsonArray("cursos")) {
                if (s(ce.getAsJsonObject(), "prg_curso_id").equals(prgCursoId.trim())) return ce.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject periodoDeCurso(JsonObject a, JsonObject curso) {
        for (JsonElement pe : a.getAsJsonArray("periodos")) {
            for (JsonElement ce : pe.getAsJsonObject().getAsJsonArray("cursos")) {
                if (ce == curso) return pe.getAsJsonObject();
            }
        }
        return null;
    }

    private List<JsonObject> cursoLista(JsonObject a, Map<String, String> f, String key) {
        JsonObject c = curso(a, f.get("s[id]"));
        List<JsonObject> out = new ArrayList<>();
        if (c != null) for (JsonElement e : c.getAsJsonArray(key)) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    private static double puntajeAcumulado(JsonObject c) {
        double sum = 0;
        for (JsonElement e : c.getAsJsonArray("evaluaciones")) {
            JsonElement v = e.getAsJsonObject().get("puntaje_realizado");
            if (v != null && !v.isJsonNull()) sum += Double.parseDouble(v.getAsString());
        }
        return sum;
    }

    /** Share of hours attended over the hours that count, optionally of one class type; null without classes. */
    private static Integer porcentaje(JsonArray asistencias, String tipo) {
        double dictadas = 0, asistidas = 0;
        for (JsonElement e : asistencias) {
            JsonObject r = e.getAsJsonObject();
            if (!"S".equals(s(r, "impacta_asistencia"))) continue;
            if (tipo != null && !tipo.equals(s(r, "tipo_clase"))) continue;
            dictadas += Double.parseDouble(s(r, "cnt_horas_catedras"));
            asistidas += Double.parseDouble(s(r, "cnt_horas_asistidas"));
        }
        return dictadas == 0 ? null : (int) Math.round(100 * asistidas / dictadas);
    }

    private List<JsonObject> asistencias(JsonObject a, Map<String, String> f) {
        List<JsonObject> out = cursoLista(a, f, "asistencias");
        for (JsonObject r : out) {
            JsonArray one = new JsonArray();
            one.add(r);
            Integer p = porcentaje(one, null);
            if (p == null) r.add("porc_asistencia", JsonNull.INSTANCE); else r.addProperty("porc_asistencia", p);
        }
        Map<String, String> orden = new HashMap<>(f);
        orden.putIfAbsent("sort[property]", "fecha");
        return listar(out, orden);
    }

    private List<JsonObject> asistenciasPorTipo(JsonObject a, Map<String, String> f) {
        JsonObject c = curso(a, f.get("s[id]"));
        List<JsonObject> out = new ArrayList<>();
        if (c == null) return out;
        JsonArray rows = c.getAsJsonArray("asistencias");
        for (String tipo : new String[]{"T", "P"}) {
            double dictadas = 0, asistidas = 0;
            boolean any = false;
            for (JsonElement e : rows) {
                JsonObject r = e.getAsJsonObject();
                if (!tipo.equals(s(r, "tipo_clase"))) continue;
                any = true;
                dictadas += Double.parseDouble(s(r, "cnt_horas_catedras"));
                asistidas += Double.parseDouble(s(r, "cnt_horas_asistidas"));
            }
            if (!any) continue;
            JsonObject r = new JsonObject();
            r.addProperty("tipo_clase", tipo);
            r.addProperty("cnt_horas_catedras", num(dictadas));
            r.addProperty("cnt_horas_asistidas", num(asistidas));
            Integer p = porcentaje(rows, tipo);
            if (p == null) r.add("porc_asistencia", JsonNull.INSTANCE); else r.addProperty("porc_asistencia", p);
            out.add(r);
        }
        return out;
    }

    // ---------------------------------------------------------------- grades, averages

    List<JsonObject> calificaciones(JsonObject a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("calificaciones")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject sub = asignaturaPorId(s(g, "pe_asignatura_prop_id"));
            JsonObject r = new JsonObject();
            r.add("doc_acta_detalle_id", g.get("doc_acta_detalle_id"));
            r.add("puntaje_final", g.get("puntaje_final"));
            r.add("nota", g.get("nota"));
            int nota = Integer.parseInt(s(g, "nota"));
            r.addProperty("en_letras", nota >= 0 && nota < LETRAS.length ? LETRAS[nota] : String.valueOf(nota));
            r.addProperty("curso", sub == null ? "" : s(sub, "cursada_anho"));
            r.addProperty("asignatura_codigo", sub == null ? "" : s(sub, "codigo"));
            r.addProperty("asignatura", sub == null ? "" : s(sub, "asignatura"));
            r.addProperty("doc_nro", s(a, "documento"));
            r.add("fecha", g.get("fecha"));
            out.add(r);
        }
        out.sort(Comparator.comparing(r -> s(r, "fecha")));
        return out;
    }

    private List<JsonObject> promedios(JsonObject a) {
        List<JsonObject> out = new ArrayList<>();
        for (String planId : planesDe(a)) {
            JsonObject plan = plan(planId);
            TreeMap<Integer, double[]> anual = new TreeMap<>();
            TreeMap<Integer, double[]> semestral = new TreeMap<>();
            for (JsonElement e : a.getAsJsonArray("calificaciones")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject sub = asignaturaDePlan(plan, s(g, "pe_asignatura_prop_id"));
                if (sub == null) continue;
                int anho = Integer.parseInt(s(sub, "cursada_anho"));
                int semestre = (anho - 1) * 2 + ("1er. Semestre".equals(s(sub, "periodo")) ? 1 : 2);
                double nota = Double.parseDouble(s(g, "nota"));
                acumular(anual, anho, nota);
                acumular(semestral, semestre, nota);
            }
            if (anual.isEmpty()) continue;
            JsonObject r = new JsonObject();
            r.add("carrera", plan.get("carrera"));
            r.add("anual", promedioArray(anual, "curso"));
            r.add("semestral", promedioArray(semestral, "semestre"));
            out.add(r);
        }
        return out;
    }

    private static void acumular(TreeMap<Integer, double[]> m, int k, double v) {
        double[] acc = m.computeIfAbsent(k, x -> new double[2]);
        acc[0] += v;
        acc[1]++;
    }

    private static JsonArray promedioArray(TreeMap<Integer, double[]> m, String key) {
        JsonArray arr = new JsonArray();
        for (Map.Entry<Integer, double[]> e : m.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty(key, e.getKey());
            o.addProperty("promedio", Math.round(100 * e.getValue()[0] / e.getValue()[1]) / 100.0);
            arr.add(o);
        }
        return arr;
    }

    // ---------------------------------------------------------------- study plans

    private List<String> planesDe(JsonObject a) {
        List<String> ids = new ArrayList<>();
        for (JsonElement pe : a.getAsJsonArray("periodos")) {
            String id = s(pe.getAsJsonObject(), "pe_plan_estudio_ver_id");
            if (!ids.contains(id)) ids.add(id);
        }
        for (JsonElement ge : a.getAsJsonArray("calificaciones")) {
            for (JsonElement pl : db.getAsJsonArray("planes")) {
                String id = s(pl.getAsJsonObject(), "pe_plan_estudio_ver_id");
                if (asignaturaDePlan(pl.getAsJsonObject(), s(ge.getAsJsonObject(), "pe_asignatura_prop_id")) != null && !ids.contains(id)) ids.add(id);
            }
        }
        return ids;
    }

    private JsonObject plan(String id) {
        for (JsonElement pl : db.getAsJsonArray("planes")) {
            if (s(pl.getAsJsonObject(), "pe_plan_estudio_ver_id").equals(id)) return pl.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject asignaturaDePlan(JsonObject plan, String propId) {
        if (plan == null) return null;
        for (JsonElement e : plan.getAsJsonArray("asignaturas")) {
            if (s(e.getAsJsonObject(), "pe_asignatura_prop_id").equals(propId)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject asignaturaPorId(String propId) {
        for (JsonElement pl : db.getAsJsonArray("planes")) {
            JsonObject sub = asignaturaDePlan(pl.getAsJsonObject(), propId);
            if (sub != null) return sub;
        }
        return null;
    }

    private JsonObject asignaturaPorNombre(String planId, String nombre) {
        JsonObject plan = plan(planId);
        if (plan == null) return null;
        for (JsonElement e : plan.getAsJsonArray("asignaturas")) {
            if (s(e.getAsJsonObject(), "asignatura").equals(nombre)) return e.getAsJsonObject();
        }
        return null;
    }

    private List<JsonObject> planesCombo(JsonObject a) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : planesDe(a)) {
            JsonObject r = new JsonObject();
            r.addProperty("pe_plan_estudio_ver_id", id);
            r.add("carrera", plan(id).get("carrera"));
            out.add(r);
        }
        return out;
    }

    private JsonObject planPedido(JsonObject a, Map<String, String> f) {
        String id = f.get("s[pe_plan_estudio_ver_id]");
        if (id == null || !planesDe(a).contains(id.trim())) return null;
        return plan(id.trim());
    }

    private List<JsonObject> planParte(JsonObject a, Map<String, String> f, String key) {
        JsonObject plan = planPedido(a, f);
        List<JsonObject> out = new ArrayList<>();
        if (plan != null) for (JsonElement e : plan.getAsJsonArray(key)) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    /** Correlatives name both subjects as the plan's asignaturas reply does. */
    private List<JsonObject> correlatividades(JsonObject a, Map<String, String> f) {
        JsonObject plan = planPedido(a, f);
        List<JsonObject> out = new ArrayList<>();
        if (plan == null) return out;
        for (JsonElement e : plan.getAsJsonArray("correlativas")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject el = asignaturaDePlan(plan, s(c, "asignatura"));
            JsonObject req = asignaturaDePlan(plan, s(c, "requiere"));
            JsonObject r = new JsonObject();
            r.add("correlatividad", c.get("correlatividad"));
            r.add("elemento", el.get("asignatura"));
            r.addProperty("elemento_periodo", s(el, "cursada_anho") + "° año - " + s(el, "periodo"));
            r.add("requisito", c.get("requisito"));
            r.add("correlativa", req.get("asignatura"));
            r.add("cursada_anho", req.get("cursada_anho"));
            r.addProperty("orden_tipo", "Para Cursar".equals(s(c, "correlatividad")) ? "1" : "2");
            out.add(r);
        }
        return out;
    }

    // ---------------------------------------------------------------- inscriptions

    private List<JsonObject> inscripcionesCarrera(JsonObject a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement pe : a.getAsJsonArray("periodos")) {
            JsonObject p = pe.getAsJsonObject();
            JsonObject r = new JsonObject();
            for (String k : new String[]{"al_ins_carrera_id", "fecha_inscripcion", "estado_inscripcion", "tipo_inscripcion"}) r.add(k, p.get(k));
            r.add("al_alumno_id", a.get("al_alumno_id"));
            r.add("sisunica_matricula", a.get("matricula"));
            r.add("carrera", p.get("carrera"));
            r.add("per_persona_id", a.get("per_persona_id"));
            r.addProperty("alumno", nombre(a));
            r.add("periodo", p.get("periodo_lectivo"));
            r.add("anho_academico", p.get("anho_academico"));
            r.addProperty("inscripciones_a_cursos", String.valueOf(p.getAsJsonArray("cursos").size()));
            out.add(r);
        }
        return out;
    }

    private List<JsonObject> inscripcionesCursos(JsonObject a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement pe : a.getAsJsonArray("periodos")) {
            JsonObject p = pe.getAsJsonObject();
            for (JsonElement ce : p.getAsJsonArray("cursos")) {
                JsonObject c = ce.getAsJsonObject();
                JsonObject r = new JsonObject();
                r.add("al_ins_curso_id", c.get("al_ins_curso_id"));
                r.add("fecha_inscripcion", c.get("fecha_inscripcion"));
                r.addProperty("estado_inscripcion", "Confirmada");
                r.addProperty("incidencias", "Ninguna");
                r.add("carrera", p.get("carrera"));
                r.add("nombre_generico", c.get("asignatura"));
                r.add("per_persona_id", a.get("per_persona_id"));
                r.add("prg_curso_asig_id", c.get("prg_curso_id"));
                r.add("codigo_curso", c.get("codigo"));
                r.add("seccion", c.get("seccion"));
                r.add("turno", c.get("turno"));
                r.add("pe_asignatura", c.get("asignatura"));
                r.add("cal_periodo_generico", p.get("periodo_lectivo"));
                out.add(r);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- exams

    private List<JsonObject> periodosExamen(JsonObject a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement pe : a.getAsJsonArray("periodos_examen")) {
            JsonObject r = new JsonObject();
            r.add("cal_periodo_lectivo_id", pe.getAsJsonObject().get("cal_periodo_lectivo_id"));
            r.add("periodo", pe.getAsJsonObject().get("periodo"));
            out.add(r);
        }
        return out;
    }

    private List<JsonObject> periodosCombo(JsonObject a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement pe : a.getAsJsonArray("periodos_examen")) {
            JsonObject r = new JsonObject();
            r.addProperty("cal_periodo_lectivo_id", s(pe.getAsJsonObject(), "cal_periodo_lectivo_id"));
            r.add("periodo_lectivo", pe.getAsJsonObject().get("periodo"));
            out.add(r);
        }
        return out;
    }

    private JsonObject periodoExamen(JsonObject a, String id) {
        if (id == null) return null;
        for (JsonElement pe : a.getAsJsonArray("periodos_examen")) {
            if (s(pe.getAsJsonObject(), "cal_periodo_lectivo_id").equals(id.trim())) return pe.getAsJsonObject();
        }
        return null;
    }

    /** The exam timetable of a period, latest date first. */
    private List<JsonObject> horariosExamenes(JsonObject a, Map<String, String> f) {
        JsonObject p = periodoExamen(a, f.get("s[cal_periodo_lectivo_id]"));
        List<JsonObject> out = new ArrayList<>();
        if (p == null) return out;
        for (JsonElement e : p.getAsJsonArray("examenes")) {
            JsonObject ex = examen(a, e.getAsJsonObject());
            JsonObject r = new JsonObject();
            r.add("oportunidad", ex.get("oportunidad"));
            r.add("fecha_actividad", ex.get("fecha_examen"));
            r.add("hora_inicio", ex.get("horario"));
            r.add("aula", e.getAsJsonObject().get("aula"));
            r.add("asignatura", ex.get("asignatura"));
            r.add("asignatura_codigo", ex.get("codigo_asignatura"));
            out.add(r);
        }
        out.sort(Comparator.comparing((JsonObject r) -> s(r, "fecha_actividad")).reversed());
        return out;
    }

    private JsonObject examen(JsonObject a, JsonObject e) {
        JsonObject c = curso(a, s(e, "prg_curso_id"));
        JsonObject p = c == null ? null : periodoDeCurso(a, c);
        String planId = p == null ? null : s(p, "pe_plan_estudio_ver_id");
        JsonObject sub = c == null ? null : asignaturaPorNombre(planId, s(c, "asignatura"));
        int id = e.get("eval_examen_final_id").getAsInt();
        JsonObject inscriptos = a.getAsJsonObject("examenes_inscriptos");
        boolean inscripto = inscriptos.has(String.valueOf(id));
        JsonObject r = new JsonObject();
        r.addProperty("eval_examen_final_id", id);
        r.addProperty("codigo_asignatura", sub == null ? null : s(sub, "codigo"));
        r.addProperty("al_ins_curso_id", c == null ? null : c.get("al_ins_curso_id").getAsInt());
        r.addProperty("puntaje_acumulado", c == null ? null : num(puntajeAcumulado(c)));
        r.addProperty("per_persona_id", a.get("per_persona_id").getAsInt());
        r.addProperty("asignatura", c == null ? null : s(c, "asignatura"));
        r.addProperty("codigo_curso", c == null ? null : s(c, "codigo"));
        r.addProperty("prg_curso_id", c == null ? null : c.get("prg_curso_id").getAsInt());
        r.addProperty("porc_asistencia", c == null ? null : porcentaje(c.getAsJsonArray("asistencias"), null));
        r.add("oportunidad", e.get("oportunidad"));
        r.add("examen", e.get("examen"));
        r.add("fecha_examen", e.get("fecha_examen"));
        r.addProperty("fecha_ins", inscripto ? s(inscriptos, String.valueOf(id)) : null);
        r.add("horario", e.get("horario"));
        r.addProperty("cursada_anho", sub == null ? null : sub.get("cursada_anho").getAsInt());
        r.addProperty("pe_asignatura_prop_id", sub == null ? null : sub.get("pe_asignatura_prop_id").getAsInt());
        r.addProperty("pe_plan_estudio_ver_id", planId == null ? null : Integer.valueOf(planId));
        r.addProperty("al_alumno_id", a.get("al_alumno_id").getAsInt());
        r.add("carrera", p == null ? JsonNull.INSTANCE : p.get("carrera"));
        r.addProperty("seccion", c == null ? null : s(c, "seccion"));
        r.addProperty("turno", c == null ? null : s(c, "turno"));
        r.addProperty("habilitado", e.get("habilitado").getAsBoolean() && !inscripto);
        r.add("requisitos", e.get("requisitos").deepCopy());
        return r;
    }

    private JsonObject examenes(JsonObject a, Map<String, String> f) {
        JsonObject p = periodoExamen(a, f.get("s[cal_periodo_lectivo_id]"));
        JsonArray recs = new JsonArray();
        if (p != null) for (JsonElement e : p.getAsJsonArray("examenes")) recs.add(examen(a, e.getAsJsonObject()));
        JsonObject o = new JsonObject();
        o.addProperty("numResults", recs.size());
        o.add("records", recs);
        return o;
    }

    private JsonObject inscribirExamen(JsonObject a, Map<String, String> f) {
        String idText = f.get("s[eval_examen_final_id]");
        String periodo = f.get("s[cal_periodo_lectivo_id]");
        JsonObject hallado = null;
        for (JsonElement pe : a.getAsJsonArray("periodos_examen")) {
            JsonObject p = pe.getAsJsonObject();
            if (periodo != null && !s(p, "cal_periodo_lectivo_id").equals(periodo.trim())) continue;
            for (JsonElement e : p.getAsJsonArray("examenes")) {
                if (idText != null && s(e.getAsJsonObject(), "eval_examen_final_id").equals(idText.trim())) hallado = e.getAsJsonObject();
            }
        }
        JsonObject o = new JsonObject();
        if (hallado == null) return exito(o, false, "El examen no existe en el periodo indicado");
        String id = s(hallado, "eval_examen_final_id");
        JsonObject inscriptos = a.getAsJsonObject("examenes_inscriptos");
        if (inscriptos.has(id)) return exito(o, false, "Ya se encuentra inscripto en este examen");
        if (!hallado.get("habilitado").getAsBoolean()) return exito(o, false, "No está habilitado para rendir este examen");
        inscriptos.addProperty(id, LocalDate.now().toString());
        JsonObject c = curso(a, s(hallado, "prg_curso_id"));
        return exito(o, true, "Inscripción registrada: " + (c == null ? "examen " + id : s(c, "asignatura")) + ", " + s(hallado, "fecha_examen"));
    }

    private static JsonObject exito(JsonObject o, boolean ok, String mensaje) {
        o.addProperty("exito", ok);
        o.addProperty("mensaje", mensaje);
        return o;
    }

    boolean isInscribed(String documento, int id) {
        JsonObject a = alumno(documento);
        return a != null && a.getAsJsonObject("examenes_inscriptos").has(String.valueOf(id));
    }

    // ---------------------------------------------------------------- account statement

    private JsonObject estadoCuenta(JsonObject a) {
        JsonArray debitos = new JsonArray();
        double monto = 0;
        LocalDate hoy = LocalDate.now();
        for (JsonElement e : a.getAsJsonArray("debitos")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            double saldo = dbl(d, "monto_debito") - dbl(d, "monto_credito");
            double total = saldo + dbl(d, "recargo") - dbl(d, "descuento");
            long dias = ChronoUnit.DAYS.between(LocalDate.parse(s(d, "vencimiento")), hoy);
            d.addProperty("saldo", num(saldo));
            d.addProperty("dias", String.valueOf(Math.max(0, dias)));
            d.addProperty("total", num(total));
            monto += total;
            debitos.add(d);
        }
        JsonObject o = new JsonObject();
        o.add("id", JsonNull.INSTANCE);
        o.add("documentoUsuarioApp", a.get("documento"));
        o.addProperty("exito", true);
        if (debitos.size() == 0) {
            o.add("monto", JsonNull.INSTANCE);
            o.add("debitos", debitos);
            o.addProperty("mensaje", "No registra deudas pendientes");
        } else {
            o.addProperty("monto", num(monto));
            o.add("debitos", debitos);
            o.addProperty("mensaje", "Tiene " + debitos.size() + " débito(s) pendiente(s)");
        }
        return o;
    }

    // ---------------------------------------------------------------- surveys

    private JsonObject encuesta(String id) {
        if (id == null) return null;
        for (JsonElement e : db.getAsJsonArray("encuestas")) {
            if (s(e.getAsJsonObject(), "enc_encuesta_id").equals(id.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    private List<JsonObject> respuestas(int encuestaId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("respuestas_encuestas")) {
            if (e.getAsJsonObject().get("enc_encuesta_id").getAsInt() == encuestaId) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject respuestaDe(JsonObject a, int encuestaId) {
        for (JsonObject r : respuestas(encuestaId)) if (s(r, "adm_usuario_id").equals(s(a, "adm_usuario_id"))) return r;
        return null;
    }

    private JsonObject cabecera(JsonObject a, JsonObject enc) {
        int id = enc.get("enc_encuesta_id").getAsInt();
        JsonObject r = new JsonObject();
        r.addProperty("enc_encuesta_id", id);
        for (String k : new String[]{"nombre", "dirigida_a", "visualizar_resultados", "fecha_cierre"}) r.add(k, enc.get(k));
        if (respuestaDe(a, id) == null) r.add("estado", JsonNull.INSTANCE); else r.addProperty("estado", "S");
        r.addProperty("total", respuestas(id).size());
        return r;
    }

    private List<JsonObject> encuestas(JsonObject a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("encuestas")) out.add(cabecera(a, e.getAsJsonObject()));
        return out;
    }

    /** The survey and its questions; with resultados, each option's total and share of the stored answers. */
    private JsonObject detalleEncuesta(JsonObject a, Map<String, String> f, boolean resultados) {
        JsonObject enc = encuesta(f.get("s[enc_encuesta_id]"));
        if (enc == null) return fallo("La encuesta no existe");
        List<JsonObject> resp = respuestas(enc.get("enc_encuesta_id").getAsInt());
        JsonArray preguntas = new JsonArray();
        for (JsonElement pe : enc.getAsJsonArray("preguntas")) {
            JsonObject q = pe.getAsJsonObject().deepCopy();
            if (resultados) {
                Map<String, Integer> cuenta = new HashMap<>();
                int contestadas = 0;
                for (JsonObject r : resp) {
                    for (JsonElement oe : r.getAsJsonArray("opciones")) {
                        JsonObject o = oe.getAsJsonObject();
                        if (s(o, "enc_encuesta_pregunta_id").equals(s(q, "enc_encuesta_pregunta_id")) && o.has("enc_opcion_id")) {
                            cuenta.merge(s(o, "enc_opcion_id"), 1, Integer::sum);
                            contestadas++;
                        }
                    }
                }
                for (JsonElement oe : q.getAsJsonArray("opciones")) {
                    JsonObject o = oe.getAsJsonObject();
                    int n = cuenta.getOrDefault(s(o, "enc_opcion_id"), 0);
                    o.addProperty("total", n);
                    o.addProperty("porcentaje", contestadas == 0 ? 0 : (int) Math.round(100.0 * n / contestadas));
                }
            }
            preguntas.add(q);
        }
        JsonObject o = new JsonObject();
        o.add("encuesta", cabecera(a, enc));
        o.add("preguntas", preguntas);
        return o;
    }

    private JsonObject postEncuesta(JsonObject a, Map<String, String> f, String body, boolean jsonBody) {
        JsonObject r = leerRespuesta(f, body, jsonBody);
        if (r == null || !r.has("encuesta") || !r.get("encuesta").isJsonObject()) return error("Respuesta de encuesta ilegible");
        JsonObject cab = r.getAsJsonObject("encuesta");
        JsonObject enc = encuesta(cab.has("enc_encuesta_id") ? cab.get("enc_encuesta_id").getAsString() : null);
        if (enc == null) return error("La encuesta no existe");
        int id = enc.get("enc_encuesta_id").getAsInt();
        if (respuestaDe(a, id) != null) return error("La encuesta ya fue contestada");
        JsonArray opciones = r.has("opciones") && r.get("opciones").isJsonArray() ? r.getAsJsonArray("opciones") : new JsonArray();
        JsonArray guardadas = new JsonArray();
        for (JsonElement pe : enc.getAsJsonArray("preguntas")) {
            JsonObject q = pe.getAsJsonObject();
            String qid = s(q, "enc_encuesta_pregunta_id"), pid = s(q, "enc_pregunta_id");
            String elegida = null, obs = "";
            // the app may repeat a question, and may swap its two ids: the last option of the question counts
            for (JsonElement oe : opciones) {
                JsonObject o = oe.getAsJsonObject();
                String oqid = o.has("enc_encuesta_pregunta_id") ? o.get("enc_encuesta_pregunta_id").getAsString() : "";
                String opid = o.has("enc_pregunta_id") ? o.get("enc_pregunta_id").getAsString() : "";
                if (!((oqid.equals(qid) && opid.equals(pid)) || (oqid.equals(pid) && opid.equals(qid)))) continue;
                if (o.has("observacion") && !o.get("observacion").isJsonNull() && !o.get("observacion").getAsString().isEmpty()) {
                    obs = o.get("observacion").getAsString();
                }
                if (o.has("enc_opcion_id") && !o.get("enc_opcion_id").isJsonNull()) {
                    String op = o.get("enc_opcion_id").getAsString();
                    for (JsonElement ce : q.getAsJsonArray("opciones")) if (s(ce.getAsJsonObject(), "enc_opcion_id").equals(op)) elegida = op;
                }
            }
            if (elegida == null) return error("Falta contestar la pregunta: " + s(q, "texto_pregunta"));
            JsonObject g = new JsonObject();
            g.addProperty("enc_encuesta_pregunta_id", qid);
            g.addProperty("enc_opcion_id", elegida);
            g.addProperty("observacion", obs);
            guardadas.add(g);
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("enc_encuesta_id", id);
        stored.add("adm_usuario_id", a.get("adm_usuario_id"));
        if (cab.has("observacion") && !cab.get("observacion").isJsonNull()) stored.add("observacion", cab.get("observacion"));
        stored.add("opciones", guardadas);
        db.getAsJsonArray("respuestas_encuestas").add(stored);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("mensaje", "Gracias por contestar la encuesta");
        return o;
    }

    /** Raw JSON (maybe wrapped as {"respuesta":…}) or a form field respuesta=<json>. */
    private static JsonObject leerRespuesta(Map<String, String> f, String body, boolean jsonBody) {
        try {
            JsonElement e;
            if (jsonBody) {
                e = JsonParser.parseString(body);
            } else {
                int i = body.indexOf("respuesta=");
                if (i < 0) return null;
                String v = body.substring(i + "respuesta=".length());
                if (v.startsWith("%7B") || v.startsWith("%7b")) v = URLDecoder.decode(v.split("&")[0], "UTF-8");
                JsonReader reader = new JsonReader(new StringReader(v));
                reader.setLenient(true);
                e = JsonParser.parseReader(reader);
            }
            if (e.isJsonObject() && e.getAsJsonObject().has("respuesta")) {
                JsonElement inner = e.getAsJsonObject().get("respuesta");
                e = inner.isJsonPrimitive() ? JsonParser.parseString(inner.getAsString()) : inner;
            }
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException | UnsupportedEncodingException ex) {
            return null;
        }
    }

    Map<String, String> storedAnswers(String documento, int encuestaId) {
        JsonObject a = alumno(documento);
        JsonObject r = a == null ? null : respuestaDe(a, encuestaId);
        if (r == null) return null;
        Map<String, String> out = new LinkedHashMap<>();
        for (JsonElement oe : r.getAsJsonArray("opciones")) {
            out.put(s(oe.getAsJsonObject(), "enc_encuesta_pregunta_id"), s(oe.getAsJsonObject(), "enc_opcion_id"));
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    JsonObject alumno(String documento) {
        for (JsonElement e : db.getAsJsonArray("alumnos")) {
            if (s(e.getAsJsonObject(), "documento").equals(documento)) return e.getAsJsonObject();
        }
        return null;
    }

    String passwordOf(String documento) {
        JsonObject a = alumno(documento);
        return a == null || a.get("contrasena").isJsonNull() ? null : s(a, "contrasena");
    }

    static String nombre(JsonObject a) {
        return s(a.getAsJsonObject("perfil").getAsJsonObject("datos"), "nombre_apellido");
    }

    /** sort[property] / sort[direction] and p[limit] as the request gives them. */
    private static List<JsonObject> listar(List<JsonObject> rows, Map<String, String> f) {
        List<JsonObject> out = new ArrayList<>(rows);
        String prop = f.get("sort[property]");
        if (prop != null && !prop.isEmpty()) {
            Comparator<JsonObject> cmp = Comparator.comparing(r -> r.has(prop) && !r.get(prop).isJsonNull() ? r.get(prop).getAsString() : "");
            if ("DESC".equalsIgnoreCase(f.get("sort[direction]"))) cmp = cmp.reversed();
            out.sort(cmp);
        }
        String limit = f.get("p[limit]");
        if (limit != null && limit.matches("\\d+")) {
            int n = Integer.parseInt(limit);
            if (n < out.size()) out = new ArrayList<>(out.subList(0, n));
        }
        return out;
    }

    private static Reply ok(JsonObject o) {
        Reply r = new Reply();
        if (o.has(COOKIE_MARK)) {
            r.setCookie = o.get(COOKIE_MARK).getAsString();
            o.remove(COOKIE_MARK);
        }
        r.json = o;
        return r;
    }

    private static JsonObject records(List<JsonObject> rows) {
        JsonArray arr = new JsonArray();
        for (JsonObject r : rows) arr.add(r);
        return records(arr);
    }

    private static JsonObject records(JsonArray arr) {
        JsonObject o = new JsonObject();
        o.add("records", arr);
        return o;
    }

    private static JsonObject fallo(String mensaje) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("mensaje", mensaje);
        return o;
    }

    private static JsonObject error(String mensaje) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("error", mensaje);
        return o;
    }

    private static JsonObject errores(String mensaje) {
        JsonObject o = new JsonObject();
        JsonArray arr = new JsonArray();
        arr.add(mensaje);
        o.add("errores", arr);
        // the app's Retrofit error interceptor reads the same list under "errors"
        o.add("errors", arr);
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double dbl(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** A number as the portal writes it: no decimals when whole. */
    static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
