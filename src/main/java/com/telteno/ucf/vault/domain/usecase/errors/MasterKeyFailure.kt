/*
 * Sorts failures of a master key check into vault, feature, network and thrown groups. Every case
 * is a singleton object except Thrown, which keeps the exception and returns it from cause().
 */
package com.telteno.ucf.vault.domain.usecase.errors

/** Why checking the master key failed. */
sealed class MasterKeyFailure {
    sealed class Vault : MasterKeyFailure() {
        object Missing : Vault()
        object Locked : Vault()
    }

    sealed class Feature : MasterKeyFailure() {
        object NotActivated : Feature()
    }

    sealed class Network : MasterKeyFailure() {
        object Offline : Network()
    }

    /** The check threw [cause]. */
    class Thrown(private val cause: Throwable) : MasterKeyFailure() {
        fun cause(): Throwable = cause
    }
}
