package com.telteno.ucf.pedestal.interfaces.result

/** Result of a pedestal operation: its value ([Success]) or a failure ([Failure]). */
sealed class DataResult<out T> {

    /** The operation produced [data]. */
    data class Success<out T>(val data: T) : DataResult<T>()

    /** The operation failed; [error] says why (an exception, an error code ...), null when unknown. */
    data class Failure(val error: Any? = null) : DataResult<Nothing>()
}
