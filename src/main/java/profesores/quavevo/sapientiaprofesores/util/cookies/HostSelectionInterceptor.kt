/*
 * Rewrites each request's scheme, host and port to the values last given to setHost. Until setHost
 * runs, requests pass through unchanged. The fields are volatile, so a setHost call from another
 * thread becomes visible to later calls.
 */
package profesores.quavevo.sapientiaprofesores.util.cookies

import android.util.Log

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A very simple interceptor that rewrites the final URL by switching out the host
 */
class HostSelectionInterceptor : Interceptor {
    @Volatile private var host: String? = null
    @Volatile private var scheme: String? = null
    @Volatile private var port: Int = 80

    fun setHost(url: String) {
        // Throws if the url does not parse; HttpUrl supplies the scheme's default port when none
        // is given.
        val httpUrl = HttpUrl.parse(url)!!
        scheme = httpUrl.scheme()
        host = httpUrl.host()
        port = httpUrl.port()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        Log.d("Test", "llamando a intercept con ${host}")
        var request = chain.request()
        host?.run {
            val newUrl = request.url().newBuilder()
                    .scheme(scheme!!)
                    .host(host!!)
                    .port(port)
                    .build()
            request = request.newBuilder().url(newUrl).build()
        }
        return chain.proceed(request)
    }
}
