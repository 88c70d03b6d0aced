package com.telteno.sdk.fssdk

/**
 * Current state of the vault
 *
 * @see VaultAutofillSdk.getVaultState
 * @see VaultSdk.getVaultState
 */
public sealed class VaultState {
    /**
     * Vault does not exist
     */
    public data object DoesNotExist : VaultState()

    /**
     * Vault is currently locked
     */
    public data object Locked : VaultState()

    /**
     * Vault is currently unlocked
     */
    public data object Unlocked : VaultState()
}
