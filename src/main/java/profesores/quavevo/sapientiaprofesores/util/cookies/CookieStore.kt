/*
 * Extension that adds SendSavedCookiesInterceptor to an OkHttpClient builder and returns that
 * builder.
 */
package profesores.quavevo.sapientiaprofesores.util.cookies

import android.content.Context

import okhttp3.OkHttpClient

private const val cookiesKey = "Set-Cookie"

fun OkHttpClient.Builder.setCookieStore(context: Context) = addInterceptor(SendSavedCookiesInterceptor(context))
