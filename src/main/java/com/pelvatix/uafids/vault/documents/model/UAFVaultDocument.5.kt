package com.pelvatix.uafids.vault.documents.model

/**
 * Base type of the documents kept in the vault. The Email variant holds an
 * email document's data and its search logic.
 */
sealed class UAFVaultDocument : UafVaultDocumentProtocol {

    /**
     * isFavorite and email have no defaults, so every Email must be built with both.
     */
    data class Email(
        override var createdAt: String? = null,
        override var updateAt: String? = null,
        override var documentId: String? = null,
        override var isEncrypted: Boolean = false,
        override var isBreached: Boolean = false,
        override var isAnyArchived: Boolean = false,
        override var isFavorite: Boolean,
        override var title: String? = null,
        override var notes: String? = null,
        override var type: UafDocumentType = UafDocumentType.email,
        override var isMonitored: Boolean = false,
        var email: String,
        var domain: String? = null,
        var isPrimary: Boolean = false
    ) : UAFVaultDocument() {
        override fun search(text: String): Boolean {
            val dataModel = this

            // Matching is case-sensitive, because contains is called without ignoreCase. A null
            // domain, notes or title never matches, since the comparison to true treats null as
            // false. An empty text always matches, because the non-null email contains it.
            if ((dataModel.domain?.contains(text) == true) ||
                (dataModel.email.contains(text)) ||
                (dataModel.notes?.contains(text) == true) ||
                (dataModel.title?.contains(text) == true)
            ) return true

            return false
        }
    }
}
