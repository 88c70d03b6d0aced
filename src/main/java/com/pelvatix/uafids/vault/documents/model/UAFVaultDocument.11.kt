package com.pelvatix.uafids.vault.documents.model

/**
 * Each subtype carries the shared protocol fields plus its own value field; isFavorite and that
 * value field have no default, so every construction must supply them.
 */
sealed class UAFVaultDocument : UafVaultDocumentProtocol {



    // Social Security Number
    data class SocialSecurityNumber(
        override var createdAt: String? = null,
        override var updateAt : String? = null,
        override var documentId: String? = null,
        override var isEncrypted: Boolean = false,
        override var isBreached: Boolean = false,
        override var isAnyArchived: Boolean = false,
        override var isFavorite: Boolean,
        override var title: String? = null,
        override var notes: String? = null,
        override var type: UafDocumentType = UafDocumentType.ssn,
        override var isMonitored: Boolean = false,
        var ssn: String): UAFVaultDocument() {

        /**
         * The ssn field itself is never searched, only notes and title; a match on the number
         * alone returns false.
         */
        override fun search(text: String): Boolean {
            if(notes != null) {
                if(notes?.p(text) == true)     {
                    return true
                }
            }

            if(title != null) {
                if(title?.p(text) == true)     {
                    return true
                }
            }
            return false
        }
    }

    // Username
    data class Username(

        override var createdAt: String? = null,
        override var updateAt : String? = null,
        override var documentId: String? = null,
        override var isEncrypted: Boolean = false,
        override var isBreached: Boolean = false,
        override var isAnyArchived: Boolean = false,
        override var isFavorite: Boolean,
        override var title: String? = null,
        override var notes: String? = null,
        override var type: UafDocumentType = UafDocumentType.username,
        override var isMonitored: Boolean = false,
        var username: String): UAFVaultDocument() {

        /**
         * Checks username first, then notes, then title, returning on the first match; a null
         * notes or title is skipped rather than failing.
         */
        override fun search(text: String): Boolean {

            // username is non-null, so it is matched without a null check.
            if(username.p(text)) {
                return true
            }

            if(notes != null) {
                if(notes?.p(text) == true)     {
                    return true
                }
            }

            if(title != null) {
                if(title?.p(text) == true)     {
                    return true
                }
            }
            return false
        }
    }

}
