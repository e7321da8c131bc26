package com.quavevo.deswedd.data.network.response

/**
 * Esta clase contiene todos los posibles errores que podrían aparecer sobre la petición al servidor
 */
data class ErrorResponse(
        val errors: List<String>)
