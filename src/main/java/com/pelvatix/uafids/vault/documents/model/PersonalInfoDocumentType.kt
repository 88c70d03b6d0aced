/*
 * Holds one document type's section title, limits and counters; setting monitoredDocumentsCount
 * recomputes isMaxMonitoredDocumentsAdded against monitoredLimit.
 */
package com.pelvatix.uafids.vault.documents.model

data class PersonalInfoDocumentType (
    var type: UafDocumentType,
    var title: String = type.pluralSectionTitle,
    var monitoredLimit: Int = 15,
    var isMaxVaultDocumentsAdded: Boolean = false,
    var isMaxMonitoredDocumentsAdded: Boolean = false,
    var isMonitored: Boolean = true
) {

    var monitoredDocumentsCount: Int = 0
        set(value) {
            field = value
            // With the default limit 15, a count of 15 sets the flag and 14 clears it; changing
            // monitoredLimit alone does not recompute it.
            isMaxMonitoredDocumentsAdded = value >= monitoredLimit
        }

    var vaultDocumentsCount: Int = 0
        set(value) {
            field = value
            isMaxVaultDocumentsAdded = false;
        }
}
