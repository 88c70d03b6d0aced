package com.telteno.ucf.vault.client.model.errors

/** Why a biometric call of the vault (unlock, storing the master key) failed. */
sealed class BiometricFailure {
    sealed class Feature : BiometricFailure() {
        object NotActive : Feature()
    }

    sealed class Server : BiometricFailure() {
        object NetworkOffline : Server()
    }

    sealed class Vault : BiometricFailure() {
        object VaultDoesNotExist : Vault()
        object VaultIsLocked : Vault()
    }

    /** Any other failure, with its [details]. */
    class Unknown(private val details: Throwable) : BiometricFailure() {
        fun details(): Throwable = details
    }
}
