/*
 * Account statement record bundling a success flag, a message, an amount and a Debito list.
 */
package com.enterprise.sapientia_movil.models

/**
 * Only documentoUsuarioApp is mutable, so it can be reassigned after construction.
 */
data class EstadoCuenta(
    val id: Int?,
    var documentoUsuarioApp: String?,
    val exito: Boolean?,
    val monto: String?,
    val debitos: List<Debito>?,
    val mensaje: String?
)
