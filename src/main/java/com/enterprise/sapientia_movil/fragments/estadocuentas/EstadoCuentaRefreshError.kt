/*
 * Wraps a failed statement refresh and keeps the underlying cause.
 */
package com.enterprise.sapientia_movil.fragments.estadocuentas

class EstadoCuentaRefreshError(message: String, cause: Throwable?) : Throwable(message, cause)
