package com.telteno.ucf.passwords.vault.model.error

/** Why listing the sources that the vault imports from failed. */
sealed class ImportSourcesFailure {
    sealed class Feature : ImportSourcesFailure() {
        object Inactive : Feature()
    }

    /** The call threw [cause]. */
    class Failed(private val cause: Throwable) : ImportSourcesFailure() {
        fun cause(): Throwable = cause
    }
}
