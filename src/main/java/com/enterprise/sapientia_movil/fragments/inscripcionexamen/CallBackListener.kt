/*
 * Callback through which the inscription dialog hands the exam the user picked to its host
 * fragment.
 */
package com.enterprise.sapientia_movil.fragments.inscripcionexamen

import com.enterprise.sapientia_movil.models.Examen

interface CallBackListener {
    fun onInscripcionClicked(examen: Examen)
}
