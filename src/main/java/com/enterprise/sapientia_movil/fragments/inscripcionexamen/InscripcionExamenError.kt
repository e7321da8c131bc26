package com.enterprise.sapientia_movil.fragments.inscripcionexamen

/**
 * Error for a failed exam inscription.
 */
class InscripcionExamenError(message: String, cause: Throwable) : Throwable(message, cause)
