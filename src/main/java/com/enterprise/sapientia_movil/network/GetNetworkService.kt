package com.enterprise.sapientia_movil.network

/**
 * Devuelve el mismo RetrofitNetwork que networkService (en otro archivo: en uno solo sus nombres
 * JVM chocarían).
 */
fun getNetworkService(): RetrofitNetwork = networkService
