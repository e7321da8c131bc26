/*
 * Callback that receives the Examen whose enroll action was clicked.
 */
package com.enterprise.sapientia_movil.fragments.inscripcionexamen

import com.enterprise.sapientia_movil.models.Examen

interface InscripcionInterface {
    fun onInscribirseClicked(examen: Examen)
}
