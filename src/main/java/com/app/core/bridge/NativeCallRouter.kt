/*
 * Routes a named native call to the first registered adapter that lists the name in methodNames,
 * then runs that adapter's call in a coroutine on the main scope.
 */
package com.app.core.bridge

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class NativeCallRouter {
    private val adapters = ArrayList<Adapter>()
    private var onError: ((String?, String) -> Unit)? = null

    fun dispatch(method: String, callbackId: String, argument: String) {
        // If two adapters list the same name, the one registered earlier wins.
        val adapter = adapters.find { it.methodNames().contains(method) }
        if (adapter == null) {
            onError?.invoke(callbackId, "Native call $method not found in any adapter.")
            return
        }
        MainScope().launch { adapter.call(method, callbackId, argument) }
    }

    fun register(adapters: ArrayList<Adapter>, onResult: ((String?, String) -> Unit)?, onError: ((String?, String) -> Unit)?) {
        this.adapters.addAll(adapters)
        this.onError = onError
        this.adapters.forEach { adapter ->
            adapter.setOnResult(onResult)
            adapter.setOnError(onError)
        }
    }
}
