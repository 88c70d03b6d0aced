package com.telteno.ucf.domain.initialization

/** Why the stored SDK data could not be brought up to the running build. */
sealed class UpgradeError {

    /** The data was written by a build too old to be upgraded; the SDK must be reset. */
    data object Unsupported : UpgradeError()
}
