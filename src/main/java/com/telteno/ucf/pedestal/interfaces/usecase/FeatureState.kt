package com.telteno.ucf.pedestal.interfaces.usecase

/** What a feature state use case knows: the status, or nothing yet. */
sealed class FeatureState<out S> {
    data class Known<out S>(val status: S) : FeatureState<S>() {
        fun status(): S = status
    }

    object Unknown : FeatureState<Nothing>()
}
