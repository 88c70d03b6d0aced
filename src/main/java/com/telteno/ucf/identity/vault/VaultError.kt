/*
 * Vault errors; KeyNotStored is thrown when the stored encrypted master key or IV is missing.
 */
package com.telteno.ucf.identity.vault

sealed class VaultError(message: String? = null) : Error(message) {

    data class KeyNotStored(override val message: String? = null) : VaultError() {
        override fun toString(): String = "OnDeviceAdminActionReceiver(values=$message)"
    }
}
