package com.telteno.ucf.feature.data.model.error

/** Why the feature could not refresh the entries. */
sealed class RefreshError {

    /** The source of the data cannot be used. */
    sealed class Source : RefreshError() {
        /** The feature is not available on this device. */
        data object Unavailable : Source()
    }
}
