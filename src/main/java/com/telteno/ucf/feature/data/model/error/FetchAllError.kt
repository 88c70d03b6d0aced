package com.telteno.ucf.feature.data.model.error

/** Why the feature could not fetch all entries. */
sealed class FetchAllError {

    /** The source of the data cannot be used. */
    sealed class Source : FetchAllError() {
        /** The feature is not available on this device. */
        data object Unavailable : Source()
    }
}
