package com.telteno.ucf.vault.domain.model.error

/**
 * Why locking the vault failed. A failure travels as the cause of an
 * [com.telteno.ucf.pedestal.interfaces.result.OperationEvent.Fault], so it is a [Throwable].
 */
sealed class LockVaultFailure : Exception() {
    sealed class Activation : LockVaultFailure() {
        object NotActive : Activation()
    }

    sealed class Server : LockVaultFailure() {
        object NetworkOffline : Server()
    }

    sealed class Storage : LockVaultFailure() {
        object VaultDoesNotExist : Storage()
    }

    object VaultAlreadyLocked : LockVaultFailure()

    /** Any other failure, with the [value] that caused it. */
    class Other(val value: Throwable) : LockVaultFailure()
}
