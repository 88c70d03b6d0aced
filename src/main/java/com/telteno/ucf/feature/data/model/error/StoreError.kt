package com.telteno.ucf.feature.data.model.error

/** Why the feature could not store the entry. */
sealed class StoreError {

    /** The source of the data cannot be used. */
    sealed class Source : StoreError() {
        /** The feature is not available on this device. */
        data object Unavailable : Source()
    }
}
