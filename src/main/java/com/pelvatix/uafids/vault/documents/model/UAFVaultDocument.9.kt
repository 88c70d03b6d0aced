package com.pelvatix.uafids.vault.documents.model

/**
 * Being sealed, every subtype sits in this file, so a when over them can be exhaustive.
 */
sealed class UAFVaultDocument : UafVaultDocumentProtocol {

    abstract override var createdAt: String?
    abstract override var updateAt: String?
    abstract override var documentId: String?
    abstract var isEncrypted: Boolean
    abstract var isBreached: Boolean
    abstract var isAnyArchived: Boolean
    abstract var isFavorite: Boolean
    abstract override var title: String?
    abstract override var notes: String?
    abstract override var type: UafDocumentType
    abstract var isMonitored: Boolean



    /**
     * Only isFavorite, number and country lack defaults, so every construction must supply them.
     */
    data class Passport(
        override var createdAt: String? = null,
        override var updateAt: String? = null,
        override var documentId: String? = null,
        override var isEncrypted: Boolean = false,
        override var isBreached: Boolean = false,
        override var isAnyArchived: Boolean = false,
        override var isFavorite: Boolean,
        override var title: String? = null,
        override var notes: String? = null,
        override var type: UafDocumentType = UafDocumentType.passport,
        override var isMonitored: Boolean = false,
        var number: String,
        var country: String,
        var countryName: String? = null,
        var issued: String? = null,
        var expiry: String? = null

    ) : UAFVaultDocument() {

        // Only the last four characters of the passport number are searchable.
        override fun search(text: String): Boolean {
            // Matching is case-sensitive, and null fields never match. An empty query matches
            // every passport, since any string contains "". For example, number "X1234567" keeps
            // "4567", so "56" matches but "123" does not. A number shorter than four characters is
            // searched whole.
            return number.takeLast(4).contains(text) || country.contains(text) || issued?.contains(text) == true || expiry?.contains(text) == true || notes?.contains(
                text
            ) == true || title?.contains(text) == true
        }
    }
}
