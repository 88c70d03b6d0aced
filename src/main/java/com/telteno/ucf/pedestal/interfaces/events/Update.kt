package com.telteno.ucf.pedestal.interfaces.events

/** A change of a watched value, or the failure to read it. */
sealed class Update<out T> {
    data class Changed<out T>(val value: T) : Update<T>()

    data class Failed(val error: Throwable) : Update<Nothing>()
}
