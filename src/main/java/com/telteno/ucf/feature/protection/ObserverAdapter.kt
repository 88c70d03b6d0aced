package com.telteno.ucf.feature.protection

import androidx.lifecycle.Observer

/**
 * Wraps a function as an [Observer]; two adapters are equal when they wrap the same function.
 */

internal class ObserverAdapter<T>(private val function: (T) -> Unit) :
    Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Equality by wrapped function lets removeObserver find a new adapter built around the same
     * lambda.
     */
    override fun equals(other: Any?): Boolean =
        other is ObserverAdapter<*> && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
