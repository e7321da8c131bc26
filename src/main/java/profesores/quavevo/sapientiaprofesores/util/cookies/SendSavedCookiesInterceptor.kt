/*
 * Adds a Cookie header holding the session cookie from MyApplication.getCookie to every outgoing
 * request.
 */
package profesores.quavevo.sapientiaprofesores.util.cookies

import android.content.Context

import com.enterprise.sapientia_movil.application.MyApplication

import okhttp3.Interceptor
import okhttp3.Response

class SendSavedCookiesInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()

        val currentSessionCookie = MyApplication.getCookie(context)
        // addHeader appends, so any Cookie header already on the request stays alongside this one.
        requestBuilder.addHeader("Cookie", currentSessionCookie)

        return chain.proceed(requestBuilder.build())
    }
}
