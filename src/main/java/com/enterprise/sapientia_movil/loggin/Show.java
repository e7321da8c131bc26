/*
 * Static helpers that show a text as an Android Toast from any Context, for either the short or
 * the long display time.
 */
package com.enterprise.sapientia_movil.loggin;

import android.content.Context;
import android.widget.Toast;

public class Show {

    public static void t(Context context, String s) {
        // Prefixing "" turns a null text into the word "null" before it reaches makeText.
        Toast.makeText(context, "" + s, Toast.LENGTH_SHORT).show();

    }

    public static void T(Context context, String s) {
        Toast.makeText(context, "" + s, Toast.LENGTH_LONG).show();
    }

    public static void m(String s) {
    }

    public static void mostrarJson(Object obj) {
    }
}
