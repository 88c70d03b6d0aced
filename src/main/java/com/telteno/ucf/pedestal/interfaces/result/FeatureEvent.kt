package com.telteno.ucf.pedestal.interfaces.result

/** An event about a feature: its new value, the failure to read it, or a read still running. */
sealed class FeatureEvent<out T> {
    data class Success<out T>(val value: T) : FeatureEvent<T>() {
        fun value(): T = value
    }

    data class Error(val error: Throwable) : FeatureEvent<Nothing>() {
        fun error(): Throwable = error
    }

    object Loading : FeatureEvent<Nothing>()
}
