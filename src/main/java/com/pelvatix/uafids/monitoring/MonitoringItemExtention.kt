/*
 * Finds the vault document that corresponds to a monitored item by a type-matched partial
 * comparison. The SDK's current vault documents, minus web accounts, are narrowed to the matching
 * document class. The first one whose key fragment matches case-insensitively is returned. The
 * result is null when the vault or its list is absent or empty, when no document matches, or when
 * the item is of an unhandled kind.
 */
package com.pelvatix.uafids.monitoring

import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.MonitoredItem
import com.telteno.sdk.fssdk.VaultDocument

fun MonitoredItem.getVaultDocument(): VaultDocument? {
    val vault = TelteNoSdk.vault.documents.value
    // Web accounts are removed before any matching, so no item can resolve to one.
    val vaultDocuments = vault?.allVaultDocuments?.filter { it !is VaultDocument.WebAccount }

    // A null vault, a null document list or nothing left after the filter all end here with null.
    if (vaultDocuments.isNullOrEmpty()) {
        return null
    }

    return when (this) {
        is MonitoredItem.Email -> vaultDocuments.filterIsInstance<VaultDocument.Email>()
            .firstOrNull {
                it.email.equals(
                    this.email, ignoreCase = true
                )
            }

        is MonitoredItem.BankAccount -> vaultDocuments.filterIsInstance<VaultDocument.BankAccount>()
            .firstOrNull {
                // Only the first four and last two characters are compared, so 12345678 matches
                // 12349978. take and takeLast never throw on short strings; they just return the
                // whole string.
                this.number.take(4).equals(
                    it.number.take(4), ignoreCase = true
                ) && this.number.takeLast(2).equals(
                    it.number.takeLast(2), ignoreCase = true
                )
            }

        is MonitoredItem.CreditCard -> vaultDocuments.filterIsInstance<VaultDocument.CreditCard>()
            .firstOrNull {
                this.number.takeLast(4).equals(
                    it.number.takeLast(4), ignoreCase = true
                )
            }

        is MonitoredItem.Phone -> vaultDocuments.filterIsInstance<VaultDocument.Phone>()
            .firstOrNull {
                // The last ten characters are compared, so +15551234567 and 5551234567 both reduce
                // to 5551234567 and match.
                this.phone.takeLast(10).equals(
                    it.number.takeLast(10), ignoreCase = true
                )
            }

        is MonitoredItem.Passport -> vaultDocuments.filterIsInstance<VaultDocument.Passport>()
            .firstOrNull {
                this.number.takeLast(3).equals(
                    it.number.takeLast(3), ignoreCase = true
                )
            }

        is MonitoredItem.DriverLicense -> vaultDocuments.filterIsInstance<VaultDocument.DriverLicense>()
            .firstOrNull {
                this.number.take(3).equals(
                    it.number.take(3), ignoreCase = true
                )
            }

        is MonitoredItem.Ssn -> vaultDocuments.filterIsInstance<VaultDocument.SocialSecurityNumber>()
            .firstOrNull {
                this.number.take(3).equals(
                    it.number.take(3), ignoreCase = true
                )
            }

        is MonitoredItem.Username -> vaultDocuments.filterIsInstance<VaultDocument.Username>()
            .firstOrNull { this.name.equals(it.username, ignoreCase = true) }

        is MonitoredItem.MedicalInsurance -> vaultDocuments.filterIsInstance<VaultDocument.MedicalInsurance>()
            .firstOrNull {
                this.number.take(2).equals(
                    it.number.take(2), ignoreCase = true
                ) && this.number.takeLast(2).equals(
                    it.number.takeLast(2), ignoreCase = true
                )
            }

        else -> null
    }
}
