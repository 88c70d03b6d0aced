package com.telteno.ucf.feature.data.model.error

/** Why the feature could not load the state. */
sealed class LoadError {

    /** The source of the data cannot be used. */
    sealed class Source : LoadError() {
        /** The feature is not available on this device. */
        data object Unavailable : Source()
    }
}
