package com.enterprise.sapientia_movil.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.enterprise.sapientia_movil.fragments.calificaciones.ReporteCalificacionesError
import com.enterprise.sapientia_movil.fragments.estadocuentas.EstadoCuentaRefreshError
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseViewModel: ViewModel() {

    private val _snackBar =  MutableLiveData<String?>()
    private val _spinner  =  MutableLiveData<Boolean>(false)

    val snackbar: LiveData<String?>
        get() = _snackBar

    val spinner: LiveData<Boolean>
        get() = _spinner

    /**
     * Clears the message so the same snackbar is not shown again when the observer re-subscribes.
     */
    fun onSnackbarShown(){
        _snackBar.value = null
    }

    /**
     * Shows the spinner while block runs and always hides it in finally; only
     * EstadoCuentaRefreshError and ReporteCalificacionesError become a snackbar message, other
     * exceptions propagate out of the launched job.
     */
    fun launchDataLoad(block: suspend () -> Unit): Job {
        return viewModelScope.launch {
            try {
                _spinner.value = true
                block()
            } catch (error: EstadoCuentaRefreshError) {
                _snackBar.value = error.message
            } catch (error: ReporteCalificacionesError) {
                _snackBar.value = error.message
            } finally {
                _spinner.value = false
            }
        }
    }
}
