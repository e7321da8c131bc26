/*
 * Reply wrapper holding the PeriodoLectivo records from the periods endpoint.
 */
package com.enterprise.sapientia_movil.network.response

import com.enterprise.sapientia_movil.models.PeriodoLectivo

class PeriodosLectivosResponse(val records: List<PeriodoLectivo>)
