package com.telteno.ucf.vault.data.remote.model

/** Why asking whether the vault exists failed. */
sealed class VaultExistenceFailure {
    /** The call failed with an unexpected [exception]. */
    class Unexpected(private val exception: Throwable) : VaultExistenceFailure() {
        fun exception(): Throwable = exception
    }

    sealed class Server : VaultExistenceFailure() {
        object NetworkOffline : Server()
    }

    sealed class Activation : VaultExistenceFailure() {
        object NotActive : Activation()
    }
}
