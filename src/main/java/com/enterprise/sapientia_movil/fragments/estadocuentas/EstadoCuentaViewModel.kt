/*
 * Loads the account statement through a shared network service and publishes it as LiveData for
 * observers. refreshEstadoCuenta runs the fetch inside launchDataLoad, stamps the result with the
 * caller's user document, then sets the value. Any failure in those steps is rethrown wrapped in
 * EstadoCuentaRefreshError with the original as its cause.
 */
package com.enterprise.sapientia_movil.fragments.estadocuentas

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.enterprise.sapientia_movil.base.BaseViewModel
import com.enterprise.sapientia_movil.models.EstadoCuenta
import com.enterprise.sapientia_movil.network.RetrofitNetwork
import com.enterprise.sapientia_movil.network.getNetworkService

class EstadoCuentaViewModel(): BaseViewModel(){

    var _estadoCuenta: MutableLiveData<EstadoCuenta> = MutableLiveData()
    val estadoCuenta: LiveData<EstadoCuenta>
        get() = _estadoCuenta

    /**
     * Refresh the account statement from the network. Use a coroutine launch to get the data.
     */
    suspend fun refreshEstadoCuenta(documentoUsuario: String) {
        launchDataLoad {
            try{
                val cuenta = network.fetchEstadoCuenta()
                cuenta.documentoUsuarioApp = documentoUsuario
                _estadoCuenta.value = cuenta
            }catch (e: Throwable){
                throw EstadoCuentaRefreshError("No se pudo obtener Estado de Cuenta", e)
            }
        }
    }

    companion object {
        /**
         * Created once, when the companion is first used, and shared by every instance of this
         * view model.
         */
        val network: RetrofitNetwork = getNetworkService()
    }
}
