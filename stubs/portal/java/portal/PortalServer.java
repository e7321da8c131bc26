// Stand-in for the university portal server (the "Sapientia" web portal the app talks to); run in-process
// by the tests and the start command. HTTP transport, sessions and routing live here; the portal's work on
// the seed data is in PortalData, the grades PDF in PortalPdf.
//
// The seed is stubs/portal/seed.json. It is read from the path given by the system property
// "sapientia.portal.seed" if set, else from stubs/portal/seed.json below the working directory (Maven and
// Surefire run from the project root), else from the same path found by walking up from the directory these
// classes were compiled to (target/test-classes -> project root).
package portal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class PortalServer {

    public static final String COOKIE_NAME = "SapientiaAlumnos";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static PortalServer instance;

    private final HttpServer server;
    private final PortalData data;

    /** Starts the stand-in once per JVM on a free 127.0.0.1 port; later calls return the same instance. */
    public static synchronized PortalServer start() {
        if (instance == null) {
            try {
                instance = new PortalServer();
            } catch (IOException e) {
                throw new IllegalStateException("portal stand-in could not start", e);
            }
        }
        System.setProperty("sapientia.url_base", instance.url());
        return instance;
    }

    private PortalServer() throws IOException {
        data = new PortalData(loadSeed());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "portal-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        System.out.println("[portal] listening on " + url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Back to the seed state; every session is dropped. */
    public synchronized void reset() {
        synchronized (data) {
            data.reset();
        }
    }

    // ---- read-only views of the recorded state, for tests ----

    /** The last password the portal "e-mailed" for this documento (sign-up or recovery), or null. */
    public String mailedPassword(String documento) {
        synchronized (data) {
            return data.mailed.get(documento);
        }
    }

    /** The student's current password, or null while the student has no account. */
    public String password(String documento) {
        synchronized (data) {
            return data.passwordOf(documento);
        }
    }

    /** Whether the student is inscribed in the exam eval_examen_final_id. */
    public boolean isInscribedInExam(String documento, int evalExamenFinalId) {
        synchronized (data) {
            return data.isInscribed(documento, evalExamenFinalId);
        }
    }

    /** The student's stored answers to a survey (enc_encuesta_pregunta_id → enc_opcion_id), or null if none. */
    public Map<String, String> surveyAnswers(String documento, int encuestaId) {
        synchronized (data) {
            return data.storedAnswers(documento, encuestaId);
        }
    }

    // ---- transport ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            while (path.startsWith("/")) path = path.substring(1);
            byte[] raw = readAll(ex.getRequestBody());
            String body = new String(raw, StandardCharsets.UTF_8);
            Map<String, String> fields = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), fields);
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            boolean jsonBody = (contentType != null && contentType.contains("json")) || body.trim().startsWith("{");
            if (!jsonBody) parseForm(body, fields);

            PortalData.Reply reply;
            synchronized (data) {
                reply = data.answer(path, fields, body, jsonBody, sessionToken(ex));
            }
            if (reply.setCookie != null) {
                ex.getResponseHeaders().add("Set-Cookie", COOKIE_NAME + "=" + reply.setCookie + "; Path=/");
            }
            if (reply.pdf != null) {
                send(ex, reply.status, "application/pdf", reply.pdf);
            } else {
                send(ex, reply.status, "application/json; charset=utf-8",
                        GSON.toJson(reply.json).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject err = new JsonObject();
            err.add("errores", GSON.toJsonTree(new String[]{"Error interno: " + e}));
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(err).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** k=v&k=v (application/x-www-form-urlencoded), split on & and then the first =, each side decoded. */
    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(urlDecode(k), urlDecode(v));
        }
    }

    private static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** The app sends back the whole stored Set-Cookie value; find the SapientiaAlumnos pair in it. */
    private static String sessionToken(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies == null) return null;
        for (String header : cookies) {
            for (String part : header.split(";")) {
                String p = part.trim();
                if (p.startsWith(COOKIE_NAME + "=")) return p.substring(COOKIE_NAME.length() + 1);
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static JsonObject loadSeed() throws IOException {
        File file = seedFile();
        if (file == null) throw new IOException("stubs/portal/seed.json not found");
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static File seedFile() {
        String prop = System.getProperty("sapientia.portal.seed");
        if (prop != null && new File(prop).isFile()) return new File(prop);
        File f = new File("stubs/portal/seed.json");
        if (f.isFile()) return f;
        try {
            File dir = new File(PortalServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; dir != null; dir = dir.getParentFile()) {
                File c = new File(dir, "stubs/portal/seed.json");
                if (c.isFile()) return c;
            }
        } catch (Exception ignored) {
            // no code source: only the two paths above
        }
        return null;
    }
}
