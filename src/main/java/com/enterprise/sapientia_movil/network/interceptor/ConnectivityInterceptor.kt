/*
 * Marker interface extending OkHttp's Interceptor, adding no members of its own.
 */
package com.enterprise.sapientia_movil.network.interceptor

import okhttp3.Interceptor

interface ConnectivityInterceptor : Interceptor
