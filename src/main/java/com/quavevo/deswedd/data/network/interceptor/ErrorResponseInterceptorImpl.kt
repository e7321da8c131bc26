/*
 * Turns HTTP error replies into exceptions. After the call proceeds, a status from 400 through 500
 * has its body read, gunzipped when marked so, decoded and parsed into ErrorResponse. The first
 * listed error becomes the ErrorResponseException message. Parse failures and empty lists also
 * throw, carrying the same status. Other replies pass through unchanged.
 */
package com.quavevo.deswedd.data.network.interceptor

import com.enterprise.sapientia_movil.network.ErrorResponseException
import com.quavevo.deswedd.data.network.response.ErrorResponse
import com.google.gson.Gson

import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.Response

import okio.Buffer
import okio.GzipSource

class ErrorResponseInterceptorImpl : ErrorResponseInterceptor {
    private companion object {
        private val UTF8 = Charset.forName("UTF-8")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // The range is inclusive, so 500 is handled here, but 501 and above are returned normally.
        when (response.code()) {
            in 400..500 -> {
                val body = responseBody(response)
                // An absent or zero-length body skips the throw, and the error response is
                // returned as is.
                if (body != null) {
                    var errorResponse: ErrorResponse? = null

                    try {
                        errorResponse = Gson().fromJson<ErrorResponse>(body, ErrorResponse::class.java)
                    } catch (exception: Exception) {
                        throw ErrorResponseException(exception.message.toString(), response.code())
                    }

                    // Gson leaves errors null when the reply has no such field.
                    if (errorResponse != null && !errorResponse.errors.isNullOrEmpty()) {
                        throw ErrorResponseException(errorResponse.errors[0], response.code())
                    } else {
                        throw ErrorResponseException("Error desconocido desde el Servidor.", response.code())
                    }
                }
            }
        }
        return response
    }

    /**
     * Returns a string containing the body content, or {@code null} if the body is absent.
     */
    private fun responseBody(response: Response): String? {
        val body = response.body() ?: return null
        if (body.contentLength() == 0L) return null
        val source = body.source()
        // Loads the whole body into the source's buffer; reading only clones leaves the body
        // readable by later consumers.
        source.request(Long.MAX_VALUE)
        var buffer = source.buffer()

        if ("gzip".equals(response.headers().get("Content-Encoding"), ignoreCase = true)) {
            var gzippedResponseBody: GzipSource? = null
            try {
                // Decompresses from a clone, then swaps in a fresh buffer, so the shared buffer
                // stays intact.
                gzippedResponseBody = GzipSource(buffer.clone())
                buffer = Buffer()
                buffer.writeAll(gzippedResponseBody)
            } finally {
                gzippedResponseBody?.close()
            }
        }

        var charset: Charset = UTF8
        val contentType = body.contentType()
        if (contentType != null) {
            // The charset comes from Content-Type, falling back to UTF-8.
            charset = contentType.charset(UTF8) ?: UTF8
        }
        return buffer.clone().readString(charset)
    }
}
