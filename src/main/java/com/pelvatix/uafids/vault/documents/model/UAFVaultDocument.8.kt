package com.pelvatix.uafids.vault.documents.model

sealed class UAFVaultDocument(): UafVaultDocumentProtocol {
    data class NationalId(override var createdAt: String? = null,
                          override var updateAt: String? = null,
                          override var documentId: String? = null,
                          override var isEncrypted: Boolean = false,
                          override var isBreached: Boolean = false,
                          override var isAnyArchived: Boolean = false,
                          override var isFavorite: Boolean,
                          override var title: String? = null,
                          override var notes: String? = null,
                          override var type: UafDocumentType = UafDocumentType.nationalId,
                          override var isMonitored: Boolean = false,

                          var number: String,
                          var country: String): UAFVaultDocument() {

        /**
         * Case-sensitive substring match over number, country, notes and title; true on the first
         * field that contains text. An empty text matches whenever any checked field is non-null.
         */
        override fun search(text: String): Boolean{
            // Only the last four characters of number are searched, so "1234" matches "987651234"
            // but "9876" does not.
            if (number?.takeLast(4)?.contains(text) == true)
            {
                return true
            }
            // Null notes or title count as no match, not an error.
            if (country?.contains(text) == true)
            {
                return true
            }
            if (notes?.contains(text) == true)
            {
                return true
            }
            if (title?.contains(text) == true)
            {
                return true
            }
            return false
        }
    }

}
