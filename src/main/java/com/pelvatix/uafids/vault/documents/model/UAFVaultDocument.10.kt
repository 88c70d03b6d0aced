package com.pelvatix.uafids.vault.documents.model

// The Phone document type: phone-related fields and the text search over them.
public sealed class UAFVaultDocument : UafVaultDocumentProtocol {

    public data class Phone(
        override var createdAt: String? = null,
        override var updateAt: String? = null,
        override var documentId: String? = null,
        override var isEncrypted: Boolean = false,
        override var isBreached: Boolean = false,
        override var isAnyArchived: Boolean = false,
        override var isFavorite: Boolean,
        override var title: String? = null,
        override var notes: String? = null,
        override var type: UafDocumentType = UafDocumentType.phone,
        override var isMonitored: Boolean = false,

        public var countryCode: String,
        public var phoneNumber: String,
    ) : UAFVaultDocument() {
        /**
         * Matches when text occurs in phoneNumber, countryCode, notes or title, checked in that
         * order, stopping at the first hit. The match is case-sensitive and on raw characters, so
         * a query with spaces or dashes misses digits stored without them. An empty text always
         * matches.
         */
        override fun search(text: String): Boolean {

            if (phoneNumber.contains(text))
                return true
            if (countryCode.contains(text))
                return true
            // Null notes or title are skipped, not treated as a miss.
            notes?.let {
                if (it.contains(text))
                    return true
            }
            title?.let {
                if (it.contains(text))
                    return true
            }

            return false
        }

    }
}
