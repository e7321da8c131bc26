/*
 * Reply for the exam listing: a result count and the Examen records.
 */
package com.enterprise.sapientia_movil.network.response

import com.enterprise.sapientia_movil.models.Examen

class InscripcionExamenResponse(
        val numResults: Int,
        val records: List<Examen>
)
