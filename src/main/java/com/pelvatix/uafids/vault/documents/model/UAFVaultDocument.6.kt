package com.pelvatix.uafids.vault.documents.model

/**
 * Subclasses each supply their own fields and search rule under one shared document protocol;
 * being sealed, every subtype is known at compile time, so a when over UAFVaultDocument can be
 * exhaustive.
 */
sealed class UAFVaultDocument : UafVaultDocumentProtocol {

    data class Identity(
        override var createdAt: String? = null,

        override var updateAt: String? = null,

        override var documentId: String? = null,

        override var isEncrypted: Boolean = false,

        override var isBreached: Boolean = false,

        override var isAnyArchived: Boolean = false,

        override var isFavorite: Boolean,

        override var title: String? = null,

        override var notes: String? = null,

        override var type: UafDocumentType = UafDocumentType.address,

        override var isMonitored: Boolean = false,

        var firstName: String?,

        var lastName: String? = null,

        var addressLine1: String,

        var addressLine2: String? = null,

        var city: String? = null,

        var state: String? = null,

        var country: String? = null,

        var zip: String? = null,

        val phoneNumber: String? = null,

        val email: String? = null
    ) : UAFVaultDocument() {
        // Matches when any address, contact, notes or title field contains the text.
        override fun search(text: String): Boolean {
            // Passed positionally as the ignoreCase argument of contains, so matching is
            // case-insensitive; an empty text matches any non-null field.
            val ignoreCase = true
            // Null fields count as no match rather than failing; addressLine1 is non-null, so with
            // an empty text search always returns true.
            return (firstName?.let { it.contains(text, ignoreCase) } == true) ||
                    (lastName?.let { it.contains(text, ignoreCase) } == true) ||
                    addressLine1.contains(text, ignoreCase) ||
                    (addressLine2?.let { it.contains(text, ignoreCase) } == true) ||
                    (city?.let { it.contains(text, ignoreCase) } == true) ||
                    (state?.let { it.contains(text, ignoreCase) } == true) ||
                    (country?.let { it.contains(text, ignoreCase) } == true) ||
                    (zip?.let { it.contains(text, ignoreCase) } == true) ||
                    (phoneNumber?.let { it.contains(text, ignoreCase) } == true) ||
                    (email?.let { it.contains(text, ignoreCase) } == true) ||
                    (notes?.let { it.contains(text, ignoreCase) } == true) ||
                    (title?.let { it.contains(text, ignoreCase) } == true)


        }
    }
}
