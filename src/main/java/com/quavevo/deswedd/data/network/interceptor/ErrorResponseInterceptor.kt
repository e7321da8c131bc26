/*
 * Marker interface extending OkHttp's Interceptor, adding no members of its own.
 */
package com.quavevo.deswedd.data.network.interceptor

import okhttp3.Interceptor

interface ErrorResponseInterceptor : Interceptor
