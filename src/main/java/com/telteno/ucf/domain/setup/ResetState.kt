package com.telteno.ucf.domain.setup

/** Outcome of an SDK reset: completed with its value (the transaction id ...), or failed. */
sealed class ResetState {

    data class Completed(val value: String) : ResetState()

    data class Failed(val failure: ResetFailure) : ResetState()
}

/** Why an SDK reset failed. */
sealed class ResetFailure {

    /** Another reset is running. */
    data object AlreadyOngoing : ResetFailure()

    /** The licence could not be released; [releaseErrorCode] is the backend's error code. */
    data class LicenseReleaseError(val errorMessage: String?, val releaseErrorCode: String) : ResetFailure()

    data class UnknownError(val errorMessage: String) : ResetFailure()
}
