package com.telteno.ucf.vault.domain.model.error

/**
 * Why storing the master key for the biometric unlock failed. A failure travels as the cause of an
 * [com.telteno.ucf.pedestal.interfaces.result.OperationEvent.Fault], so it is a [Throwable].
 */
sealed class BiometricsSettingError : Exception() {
    /** The user did not pass the biometric prompt. */
    object Unauthorized : BiometricsSettingError()

    /** The vault's keystore key cannot be used. */
    object SecretKeyInvalid : BiometricsSettingError()

    sealed class Feature : BiometricsSettingError() {
        object NotActive : Feature()
    }

    sealed class Server : BiometricsSettingError() {
        object NetworkOffline : Server()
    }

    sealed class Vault : BiometricsSettingError() {
        object VaultDoesNotExist : Vault()
        object VaultIsLocked : Vault()
    }

    /** Any other failure, with its [details]. */
    class Unknown(private val details: Throwable) : BiometricsSettingError() {
        fun details(): Throwable = details
    }
}
