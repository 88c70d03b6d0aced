package com.telteno.ucf.feature.data.model.failure

/** Why the feature could not run the request. */
sealed class EnableStateError {

    /** A condition for running the request is not met. */
    sealed class Precondition : EnableStateError() {
        /** The feature is not available on this device. */
        data object NotAvailable : Precondition()
    }
}
