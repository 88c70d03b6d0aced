package com.pelvatix.uafids.vault.documents.model

/**
 * Each document kind is a nested subclass, so a when over UAFVaultDocument must list every kind
 * and fails to compile when a new one is added.
 */
sealed class UAFVaultDocument : UafVaultDocumentProtocol {

    abstract fun search(text: String): Boolean

    data class BankAccount(
        override var createdAt: String? = null,
        override var updateAt: String? = null,
        override var documentId: String? = null,
        override var isEncrypted: Boolean = false,
        override var isBreached: Boolean = false,
        override var isAnyArchived: Boolean = false,
        override var isFavorite: Boolean,
        override var title: String? = null,
        override var notes: String? = null,
        override var type: UafDocumentType = UafDocumentType.bankAccount,
        override var isMonitored: Boolean = false,
        var accountNumber: String,
        var routingNumber: String? = null,
    ) : UAFVaultDocument() {

        override fun search(text: String): Boolean {
            // Matching is case-sensitive substring. Only routing number, notes and title are
            // checked, and null fields count as no match.
            return (routingNumber?.contains(text) == true ||
                    notes?.contains(text) == true ||
                    title?.contains(text) == true)
        }
    }

}
