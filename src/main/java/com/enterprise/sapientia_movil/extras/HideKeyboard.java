/*
 * Hides the soft keyboard through the system InputMethodManager. The view only supplies the window
 * token, and flag 0 adds no extra condition.
 */
package com.enterprise.sapientia_movil.extras;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Oculta el teclado en pantalla.
 */
public class HideKeyboard {

    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
