package com.enterprise.sapientia_movil.network

import com.enterprise.sapientia_movil.application.MyApplication
import com.enterprise.sapientia_movil.json.Endpoints
import com.enterprise.sapientia_movil.network.interceptor.ConnectivityInterceptorImpl
import com.quavevo.deswedd.data.network.interceptor.ErrorResponseInterceptorImpl

import okhttp3.OkHttpClient

import profesores.quavevo.sapientiaprofesores.util.cookies.HostSelectionInterceptor
import profesores.quavevo.sapientiaprofesores.util.cookies.setCookieStore

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * El único RetrofitNetwork de la aplicación, creado en su primer uso: Retrofit sobre
 * Endpoints.url_base con Gson. Si la propiedad del sistema "sapientia.url_base" está definida,
 * las peticiones van a ese esquema, host y puerto.
 */
val networkService: RetrofitNetwork by lazy {
    val context = MyApplication.getAppContext()

    val hostSelectionInterceptor = HostSelectionInterceptor()
    System.getProperty("sapientia.url_base")?.let { hostSelectionInterceptor.setHost(it) }

    val client = OkHttpClient.Builder()
            .addInterceptor(ConnectivityInterceptorImpl(context))
            .addInterceptor(hostSelectionInterceptor)
            .setCookieStore(context)
            .addInterceptor(ErrorResponseInterceptorImpl())
            .build()

    Retrofit.Builder()
            .baseUrl(Endpoints.url_base)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(RetrofitNetwork::class.java)
}
