/*
 * Checks MyApplication's cookie and preference helpers against the Robolectric application
 * context: an expired cookie is dropped and a backup preference is written only once.
 */
package com.enterprise.sapientia_movil.application;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void sessionCookieIsKeptUnlessItExpires() {
        Context context = RuntimeEnvironment.getApplication();
        // A cookie with no expires attribute comes back exactly as given.
        MyApplication.saveCookie(context, "SapientiaAlumnos=abc; Path=/");
        assertEquals("SapientiaAlumnos=abc; Path=/", MyApplication.getCookie(context));

        // An expires attribute already in the past makes getCookie return empty and blanks the
        // stored cookie preference as well.
        MyApplication.saveCookie(context, "SapientiaAlumnos=abc; expires=Thu, 01 Jan 1970 00:00:00 GMT");
        assertEquals("", MyApplication.getCookie(context));
        assertEquals("", MyApplication.readFromPreferences(context, "cookie", ""));
    }

    @Test
    public void saveCookieToPreferenceSavesOnlyWhenTheKeyIsAbsent() {
        Context context = RuntimeEnvironment.getApplication();
        // The second save for the same key is ignored, so the first value stays.
        MyApplication.saveCookieToPreference(context, "cookie_respaldo", "SapientiaAlumnos=abc");
        MyApplication.saveCookieToPreference(context, "cookie_respaldo", "SapientiaAlumnos=def");
        assertEquals("SapientiaAlumnos=abc", MyApplication.readFromPreferences(context, "cookie_respaldo", ""));
    }
}
