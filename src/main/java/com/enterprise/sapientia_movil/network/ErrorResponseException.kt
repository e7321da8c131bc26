/*
 * IOException that carries the server's error message plus the HTTP status code.
 */
package com.enterprise.sapientia_movil.network

import java.io.IOException

class ErrorResponseException(mensaje: String, val codigoError: Int): IOException(mensaje)
