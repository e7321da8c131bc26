/*
 * OkHttp interceptor that fails a call before it is sent when the device has no active, connected
 * network.
 */
package com.enterprise.sapientia_movil.network.interceptor

import android.content.Context
import android.net.ConnectivityManager

import com.enterprise.sapientia_movil.network.NoConnectivityException

import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptorImpl(
        context: Context
) : ConnectivityInterceptor{

    /**
     * The application context avoids holding on to the Activity or Service passed in.
     */
    private val appContext = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        if (isOnline()){
            return chain.proceed(chain.request())
        }else {
            // Because this is an IOException, it reaches the Retrofit caller like any other
            // network failure.
            throw NoConnectivityException()
        }
    }

    private fun isOnline(): Boolean{
        val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }
}
