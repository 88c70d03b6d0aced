package com.telteno.ucf.vault.domain.model.error

/**
 * Why resetting the master key with the recovery key failed. A failure travels as the cause of an
 * [com.telteno.ucf.pedestal.interfaces.result.OperationEvent.Fault], so it is a [Throwable].
 */
sealed class ResetMasterKeyFailure : Exception() {
    sealed class Activation : ResetMasterKeyFailure() {
        object NotActive : Activation()
    }

    object PasswordMustDiffer : ResetMasterKeyFailure()

    object RecoveryKeyInvalid : ResetMasterKeyFailure()

    sealed class Server : ResetMasterKeyFailure() {
        object NetworkOffline : Server()
    }

    sealed class Storage : ResetMasterKeyFailure() {
        object VaultDoesNotExist : Storage()
    }

    object ValidationFailed : ResetMasterKeyFailure()

    /** Any other failure, with the [value] that caused it. */
    class Other(val value: Throwable) : ResetMasterKeyFailure()
}
