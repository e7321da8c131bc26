package com.enterprise.sapientia_movil.extras

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes until the first value arrives, then removes itself before passing the value on.
 */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<T>) {
    // A value already held is delivered once the owner is started. Destroying the owner first
    // removes the observer with nothing delivered.
    observe(owner, object : Observer<T> {
        override fun onChanged(t: T) {
            // Removed before forwarding, so a value set again from inside the callback is not
            // delivered to it a second time.
            removeObserver(this)
            observer.onChanged(t)
        }
    })
}
