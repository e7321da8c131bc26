package com.enterprise.sapientia_movil;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app the way its host here runs it (see README "Start"): the portal stand-in on a free
 * local port, the manifest's launcher activity built by Robolectric, and the visible text of the
 * screen printed; then it signs in with the seed student and prints the main screen.
 * Not named *Test, so the normal test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        TestSupport.portal();
        System.out.println("Portal stand-in: " + System.getProperty("sapientia.url_base"));
        Activity first = TestSupport.launch();
        print(first.getClass().getSimpleName(), first);

        Activity main = TestSupport.signIn("4521987", "clave123");
        TextView nombre = main.findViewById(R.id.tvNombre);
        // The name arrives asynchronously after sign-in; printing earlier would show an empty
        // field.
        TestSupport.idleUntil(() -> nombre.getText().length() > 0);
        print(main.getClass().getSimpleName() + " (4521987 / clave123)", main);
    }

    private static void print(String title, Activity activity) {
        StringBuilder out = new StringBuilder("==== " + title + " ====\n");
        walk(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void walk(View view, StringBuilder out) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty fields print their hint in parentheses, so blank inputs still appear in the
            // output.
            if (text.getText().length() > 0) {
                out.append(text.getText()).append('\n');
            } else if (text.getHint() != null) {
                out.append("(").append(text.getHint()).append(")\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i), out);
            }
        }
    }
}
