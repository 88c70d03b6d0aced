package com.telteno.ucf.feature.data.model.error

/** Why the feature could not query the entry. */
sealed class QueryError {

    /** The source of the data cannot be used. */
    sealed class Source : QueryError() {
        /** The feature is not available on this device. */
        data object Unavailable : Source()
    }
}
