package com.enterprise.sapientia_movil.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clase para parsear las respuestas JSONObject en los servicios utilizados.
 */
public class Parser {

    /**
     * En esta función, "success" es una variable almacenada en el JSONObject.
     * Se obtiene el JSONObject y se busca el key "success". Si existe dicho key en el objecto
     * y el valor almacenado dentro de dicho key es verdadero entonces se devuelve TRUE.
     * Cualquier otro caso se devuelve FALSE
     */
    public static boolean parseLoginJSON(JSONObject jobj) {
        boolean result = false;

        // A null or empty object never throws here; it goes straight to false.
        if (jobj != null && jobj.length() > 0) {
            try {
                // getBoolean also throws when "success" is missing or is not a boolean; all of
                // those cases end up false.
                result = jobj.getBoolean("success");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    public static boolean parseRegistroJSON(JSONObject jobj) {

        boolean result = false;
        if (jobj != null && jobj.length() > 0) {
            try {
                result = jobj.getBoolean("success");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    public static String parseJSONMessage(JSONObject jobj) {

        // An empty string comes back when there is no object, no "mensaje" field, or a parse
        // failure, so callers cannot tell these cases apart.
        String result = "";

        if (jobj != null && jobj.length() > 0) {
            try {
                result = jobj.getString("mensaje");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return result;
    }



    public static boolean parseResetPasswordJSON(JSONObject jobj) {
        boolean result = false;
        if (jobj != null && jobj.length() > 0) {
            try {
                // This response reports its result under "status" rather than "success".
                result = jobj.getBoolean("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    public static String parseRecoverPasswordJSON(JSONObject jobj) {
        String result = "";
        if (jobj != null && jobj.length() > 0) {
            try {
                boolean success = jobj.getBoolean("success");
                // On success a fixed message is returned; on failure the server's "mensaje" is
                // returned, and a missing field gives "".
                result = success?
                        "Se ha enviado una nueva contraseña a su correo"
                        :jobj.getString("mensaje");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String parseJSONError(JSONObject jobj) {
        String result = "";
        if (jobj != null && jobj.length() > 0) {
            try {
               result = jobj.getString("error");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }



}
