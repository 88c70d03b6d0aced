package com.telteno.ucf.pedestal.interfaces.state

/** A value that may not be there yet. */
sealed class ValueState<out T> {
    object Empty : ValueState<Nothing>()

    data class Present<out T>(val value: T) : ValueState<T>()
}
