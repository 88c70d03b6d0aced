/*
 * Lists the ways locking a vault can fail. Unlike the unlocked check, it adds a VaultAlreadyLocked
 * case.
 */
package com.telteno.sdk.fssdk

public sealed class LockVaultError {
    public data object VaultDoesNotExist : LockVaultError()
    public data object VaultAlreadyLocked : LockVaultError()
    public data class NotActive(public val message: String) : LockVaultError()
    public data class UnknownError(public val message: String) : LockVaultError()

    /**
     * A nested sealed group, so a single ServerError branch covers each server-side case.
     */
    public sealed class ServerError : LockVaultError() {
        public data object NetworkOffline : ServerError()
    }
}
