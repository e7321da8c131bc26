/*
 * Coroutine helpers that run work in GlobalScope, detached from any lifecycle.
 */
package com.enterprise.sapientia_movil.extras

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * The Deferred is created on first access and starts only when awaited or started, so unused
 * values never run.
 */
fun <T> lazyDeferred(block: suspend CoroutineScope.() -> T): Lazy<Deferred<T>>{
    return lazy{
        GlobalScope.async(
            start = CoroutineStart.LAZY
        ){
            block.invoke(this)
        }
    }
}

fun <T> deferred(block: suspend CoroutineScope.() -> T): Deferred<T> {
    return GlobalScope.async { block.invoke(this) }
}
