package com.pelvatix.neon.ui.activities

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer Class to be used with live data to add java implementation of observer
 */
class FunctionObserver<T>(
    private val func: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: T) {
        // Unchecked cast; a null value is passed straight to func.
        func(value as T)
    }

    override fun getFunctionDelegate(): Function<*> {
        return func
    }

    /**
     * Equality follows the wrapped function, so two wrappers of the same lambda match.
     */
    override fun equals(o: Any?): Boolean {
        return o is Observer<*> && o is FunctionAdapter && this.functionDelegate == o.functionDelegate
    }

    /**
     * Kept consistent with equals.
     */
    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }
}
