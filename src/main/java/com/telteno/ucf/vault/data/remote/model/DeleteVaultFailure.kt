package com.telteno.ucf.vault.data.remote.model

/** Why deleting the vault failed. */
sealed class DeleteVaultFailure {
    /** The call failed with an unexpected [exception]. */
    class Unexpected(private val exception: Throwable) : DeleteVaultFailure() {
        fun exception(): Throwable = exception
    }

    sealed class Server : DeleteVaultFailure() {
        object NetworkOffline : Server()
    }

    sealed class Vault : DeleteVaultFailure() {
        object DoesNotExist : Vault()
    }

    sealed class Activation : DeleteVaultFailure() {
        object NotActive : Activation()
    }
}
