/*
 * Data record for one debit entry, held in EstadoCuenta's debitos list.
 */
package com.enterprise.sapientia_movil.models

/**
 * All fields are nullable; amounts, days and the due date stay strings, so they need parsing
 * before arithmetic.
 */
data class Debito(
    val id: Int?,
    val nombre: String?,
    val campus: String?,
    val up: String?,
    val carrera: String?,
    val cuota: String?,
    val vencimiento: String?,
    val descripcion: String?,
    val monto_debito: String?,
    val saldo: String?,
    val dias: String?,
    val recargo: String?,
    val descuento: String?,
    val monto_credito: String?,
    val total: String?
)
