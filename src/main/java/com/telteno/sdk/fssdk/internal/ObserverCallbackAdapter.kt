/*
 * Wraps a plain lambda as a LiveData Observer and forwards every changed value to it unchanged.
 */
package com.telteno.sdk.fssdk.internal

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverCallbackAdapter(
        private val callback: (Any?) -> Unit,
    ) : Observer<Any?>,
        FunctionAdapter {

        override fun onChanged(value: Any?) {
            callback(value)
        }

        override fun getFunctionDelegate(): Function<*> {
            return callback
        }

        /**
         * Equality and hash come only from the wrapped lambda. Two adapters around the same lambda
         * therefore compare equal and hash alike, as does any Observer that is also a
         * FunctionAdapter with that delegate.
         */
        override fun equals(other: Any?): Boolean {
            return other is Observer<*> &&
                other is FunctionAdapter &&
                this.getFunctionDelegate() == other.getFunctionDelegate()
        }

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }
    }
