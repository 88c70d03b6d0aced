package com.telteno.ucf.domain.setup

/** Progress of the SDK setup: running, started, or failed with its [SetupFailure]. */
sealed class SetupState {

    /** The setup is still running. */
    data object InProgress : SetupState()

    /** The SDK is set up and started. */
    data object Started : SetupState()

    /** The setup failed; the SDK did not start. */
    data class InitializationError(val error: SetupFailure) : SetupState()
}

/** Why the SDK setup failed. */
sealed class SetupFailure {

    /** The installed build is older than the one that ran before. */
    data object Downgrade : SetupFailure()

    /** The stored data could not be read or is not valid. */
    data object DataValidity : SetupFailure()

    /** A resource that the setup needs is missing. */
    data class ResourceMissing(val resourceName: String) : SetupFailure()

    /** An activation that was running when the SDK stopped did not finish. */
    data object ActivationInterrupted : SetupFailure()
}
