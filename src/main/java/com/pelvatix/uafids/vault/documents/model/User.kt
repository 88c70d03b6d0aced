/*
 * Holds a user's name and vault auto-lock settings, with minute defaults of 12 and 15.
 */
package com.pelvatix.uafids.vault.documents.model

data class User  (
    var firstName: String,
    var lastName: String,
    var autoLockVault: Boolean = true,
    var autoLockVaultPreExpiryMinutes: Int = 12,
    var autoLockVaultExpiryMinutes: Int = 15
)
