package com.telteno.ucf.vault.data.remote.model

/** Why creating the vault failed. */
sealed class CreateVaultFailure {
    /** The call failed with an unexpected [exception]. */
    class Unexpected(private val exception: Throwable) : CreateVaultFailure() {
        fun exception(): Throwable = exception
    }

    sealed class Server : CreateVaultFailure() {
        object NetworkOffline : Server()
    }

    /** The server refused the call because of a conflicting concurrent change. */
    object Conflict : CreateVaultFailure()

    /** The master key did not meet the requirements. */
    object ValidationFailed : CreateVaultFailure()

    object VaultAlreadyPresent : CreateVaultFailure()

    sealed class Activation : CreateVaultFailure() {
        object NotActive : Activation()
    }
}
