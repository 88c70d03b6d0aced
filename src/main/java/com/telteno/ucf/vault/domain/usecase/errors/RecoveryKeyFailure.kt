/*
 * Sorts failures of a recovery key check into vault, feature, network and thrown groups. Here the
 * vault can only be missing, never locked. Thrown alone carries data: the exception that cause()
 * returns.
 */
package com.telteno.ucf.vault.domain.usecase.errors

/** Why checking the recovery key failed. */
sealed class RecoveryKeyFailure {
    sealed class Vault : RecoveryKeyFailure() {
        object Missing : Vault()
    }

    sealed class Feature : RecoveryKeyFailure() {
        object NotActivated : Feature()
    }

    sealed class Network : RecoveryKeyFailure() {
        object Offline : Network()
    }

    /** The check threw [cause]. */
    class Thrown(private val cause: Throwable) : RecoveryKeyFailure() {
        fun cause(): Throwable = cause
    }
}
