/*
 * Factory functions that return the lazy implementations typed as Lazy or ParameterizedLazy. Each
 * passes its optional lock object through unchanged.
 */
@file:JvmName("LazyKt")

package com.instabug.library.util

internal fun <T> nullRetryLazy(lock: Any? = null, initializer: () -> T): Lazy<T> {
    return NullRetryLazy(initializer, lock)
}

internal fun <R, T> parameterizedNullRetryLazy(lock: Any? = null, initializer: (R) -> T): ParameterizedLazy<R, T> {
    return ParameterizedNullRetryLazy(initializer, lock = lock)
}

internal fun <T> weakRetryLazy(lock: Any? = null, initializer: () -> T): Lazy<T> {
    return WeakRetryLazy(initializer, lock)
}
