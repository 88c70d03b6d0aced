package com.telteno.ucf.pedestal.interfaces.result

/** An event about a feature: its new value, or the failure to read it. */
sealed class FeatureEvent<out T> {
    data class Success<out T>(val value: T) : FeatureEvent<T>() {
        fun value(): T = value
    }

    data class Failure(val error: Throwable) : FeatureEvent<Nothing>()
}
