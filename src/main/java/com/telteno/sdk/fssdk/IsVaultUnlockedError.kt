/*
 * Lists the ways a vault-unlocked check can fail. It is a sealed hierarchy, so a when over it can
 * be exhaustive.
 */
package com.telteno.sdk.fssdk

public sealed class IsVaultUnlockedError {
    public data object VaultDoesNotExist : IsVaultUnlockedError()
    public data class NotActive(public val message: String) : IsVaultUnlockedError()
    public data class UnknownError(public val message: String) : IsVaultUnlockedError()

    /**
     * A nested sealed group, so one branch on ServerError matches NetworkOffline.
     */
    public sealed class ServerError : IsVaultUnlockedError() {
        public data object NetworkOffline : ServerError()
    }
}
