package com.telteno.ucf.pedestal.interfaces.state

/** A value that is still loading, or has been loaded. */
sealed class Loadable<out T> {
    object Loading : Loadable<Nothing>()

    data class Loaded<out T>(val value: T) : Loadable<T>() {
        fun value(): T = value
    }
}
