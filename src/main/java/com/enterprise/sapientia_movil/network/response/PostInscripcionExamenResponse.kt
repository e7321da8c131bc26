/*
 * Enrollment reply holding a success flag and a message from the server.
 */
package com.enterprise.sapientia_movil.network.response

class PostInscripcionExamenResponse(val exito: Boolean, val mensaje: String)
