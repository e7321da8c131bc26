/*
 * Keeps the account statement in a local database and refreshes it from the network. Readers
 * observe the DAO's LiveData, so a refresh reaches them through the stored copy, not through a
 * return value.
 */
package com.enterprise.sapientia_movil.fragments.estadocuentas

import androidx.lifecycle.LiveData
import com.enterprise.sapientia_movil.database.dao.EstadoCuentaDao
import com.enterprise.sapientia_movil.models.EstadoCuenta
import com.enterprise.sapientia_movil.network.RetrofitNetwork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EstadoCuentaRepository(
        val network: RetrofitNetwork,
        val estadoCuentaDao: EstadoCuentaDao,
        val documentoUsuario: String) {

    val estadoCuenta: LiveData<EstadoCuenta> = estadoCuentaDao.getEstadoCuentaLiveData()

    // Fetches the statement, tags it with the user's document and replaces the stored copy
    suspend fun refreshEstadoCuenta() {

        try {
            val cuenta = network.fetchEstadoCuenta()
            cuenta.documentoUsuarioApp = documentoUsuario
            // Only the database write is moved to the IO dispatcher; the network call runs in the
            // caller's context.
            withContext(Dispatchers.IO) {
                estadoCuentaDao.deleteAndInsertEstadoCuenta(cuenta)
            }
        }catch (e: Throwable) {
            throw EstadoCuentaRefreshError("No se pudo obtener Estado de Cuenta", e)
        }
    }
}
