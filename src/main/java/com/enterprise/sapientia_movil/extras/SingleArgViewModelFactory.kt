package com.enterprise.sapientia_movil.extras

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Turns a one-argument ViewModel constructor into a function that, given the argument, returns a
 * factory for ViewModelProvider.
 */
fun <T : ViewModel, A> singleArgViewModelFactory(constructor: (A) -> T):
        (A) -> ViewModelProvider.NewInstanceFactory {
    return { arg: A ->
        object : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <V : ViewModel> create(modelClass: Class<V>): V {
                // The cast is unchecked: modelClass is ignored and constructor(arg) is always
                // returned, so requesting a different ViewModel class fails only where the result
                // is used.
                return constructor(arg) as V
            }
        }
    }
}
