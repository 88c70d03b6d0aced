package com.pelvatix.uafids.vault.documents.model

/**
 * Each document kind is a nested subclass, so a `when` over UAFVaultDocument must list every
 * subclass or fall back to else.
 */
sealed class UAFVaultDocument : UafVaultDocumentProtocol {

    /**
     * isFavorite and number have no defaults, so every construction site must pass them; the type
     * defaults to driverLicense.
     */
    data class DriverLicense(
        override var createdAt: String? = null,
        override var updateAt: String? = null,
        override var documentId: String? = null,
        override var isEncrypted: Boolean = false,
        override var isBreached: Boolean = false,
        override var isAnyArchived: Boolean = false,
        override var isFavorite: Boolean,
        override var title: String? = null,
        override var notes: String? = null,
        override var type: UafDocumentType = UafDocumentType.driverLicense,
        override var isMonitored: Boolean = false,
        var number: String,
        var country: String? = null,
        var state: String? = null,
        var expiry: String? = null
    ) : UAFVaultDocument() {
        // Only the last four characters of the number take part in the match.
        override fun search(text: String): Boolean {
            // A number shorter than four characters is matched whole. Fields that are null never
            // match, and the first true result ends the check.
            return number?.takeLast(4)?.p(text) == true ||
                    country?.p(text) == true ||
                    state?.p(text) == true ||
                    expiry?.p(text) == true ||
                    notes?.p(text) == true ||
                    title?.p(text) == true
        }
    }
}
