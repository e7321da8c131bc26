/*
 * Keeps a static handle to the running Application, set in onCreate, so static helpers can reach
 * an application Context without being handed one. It lazily opens one shared DBSapientia and
 * wraps the default SharedPreferences with string and boolean save and read helpers, plus a
 * dedicated "cookie" entry. logoutUser empties every preference and then sends a local logout
 * broadcast. The static accessors need onCreate to have run first, because until then sInstance is
 * null and getAppContext, getWritableDatabse and clearSharedPreferences would throw
 * NullPointerException.
 */
package com.enterprise.sapientia_movil.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.enterprise.sapientia_movil.database.DBSapientia;
import com.enterprise.sapientia_movil.loggin.Show;
import com.google.android.gms.analytics.Tracker;

public class MyApplication extends Application {

    /**
     * Assigned once in onCreate and null before the framework creates the Application.
     */
    private static MyApplication sInstance;
    private Tracker mTracker;

    /**
     * One instance shared by all callers, created on the first getWritableDatabse call and kept
     * for the life of the process.
     */
    private static DBSapientia mDatabase;


    public static MyApplication getInstance() {
        return sInstance;
    }

    public static Context getAppContext() {
        return sInstance.getApplicationContext();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    /**
     * synchronized so that two threads calling at the same moment cannot both see null and open
     * two DBSapientia instances.
     */
    public static synchronized DBSapientia getWritableDatabse() {
        if (mDatabase == null) {
            mDatabase = new DBSapientia(getAppContext());
        }
        return mDatabase;
    }

    public static void saveToPreferences(Context context, String key, String value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply writes to disk asynchronously and returns nothing, unlike the commit used by the
        // cookie methods, which blocks until the write finishes.
        editor.apply();
    }

    public static void saveToPreferences(Context context, String key, boolean value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key,value);
        editor.apply();
    }

    public static String readFromPreferences(Context context, String key, String defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return preferences.getString(key, defaultValue);
    }

    public static boolean readFromPreferences(Context context, String key, boolean defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * Writes only when nothing is stored under key yet; a stored value is kept.
     */
    public static void saveCookieToPreference(Context context, String key, String value) {
        // The null default tells an absent key apart from one already holding a value, so even a
        // stored empty string is kept.
        if (readFromPreferences(context, key, null) == null) {
            saveToPreferences(context, key, value);
        }
    }

    public static void saveCookie(Context context, String cookie) {
        // A null cookie returns early and leaves any stored cookie unchanged.
        if (cookie == null) {
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        if (preferences == null) {
            return;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("cookie", cookie);
        editor.commit();
    }

    public static String getCookie(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // A missing entry comes back as "", so callers never get null here.
        String cookie = preferences.getString("cookie", "");
        // Any stored text containing "expires", such as "session=1; expires", is deleted and
        // reported as "", so the next call also returns "".
        if (cookie.contains("expires")) {
            removeCookie(context);
            return "";
        }
        return cookie;
    }

    public static void removeCookie(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("cookie");
        editor.commit();
    }

    public static void logoutUser() {
        Show.m("logout user!!");
        // Preferences are cleared synchronously before the broadcast, so receivers reacting to it
        // already find the cookie and every other key gone.
        clearSharedPreferences();

        // Envia broadcast de logout
        Intent intent = new Intent();
        intent.setAction("com.enterprise.sapientia_movil.ACTION_LOGOUT");
        // Only receivers registered with LocalBroadcastManager inside this process get this
        // intent.
        LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);

    }

    public static void clearSharedPreferences() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(sInstance.getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        // clear removes every key in the default preferences, including "cookie" and the
        // DOCUMENTO_KEY that DBSapientia uses to key profile images.
        editor.clear();
        editor.commit();
    }

}
