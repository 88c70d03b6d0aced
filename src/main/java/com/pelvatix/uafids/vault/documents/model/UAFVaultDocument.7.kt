package com.pelvatix.uafids.vault.documents.model

/**
 * Each variant carries its own fields; the shared ones come from the protocol and are overridden
 * per variant.
 */
sealed class UAFVaultDocument : UafVaultDocumentProtocol {

    data class MedicalInsurance(
        override var createdAt: String? = null,
        override var updateAt: String? = null,
        override var documentId: String? = null,
        override var isEncrypted: Boolean = false,
        override var isBreached: Boolean = false,
        override var isAnyArchived: Boolean = false,
        override var isFavorite: Boolean,
        override var title: String? = null,
        override var notes: String? = null,
        override var type: UafDocumentType = UafDocumentType.medicalInsurance,
        override var isMonitored: Boolean = false,
        var groupNumber: String? = null,
        var memberNumber: String,
        var other: String? = null,
        var providerName: String? = null
    ) : UAFVaultDocument() {

        override fun search(text: String): Boolean {
            // Last 4 characters of member number
            val result = memberNumber.takeLast(4);
            // Matching uses only the last four characters, so text that is in an earlier part of
            // the member number never matches; a member number shorter than four is used whole.
            if (result?.contains(text) == true) {
                return true
            }
            // Checks run in a fixed order and the first hit returns; the comparison is
            // case-sensitive, and null fields are skipped.
            if (groupNumber?.contains(text) == true) {
                return true
            }
            if (providerName?.contains(text) == true)
                return true
            if (other?.contains(text) == true)
                return true
            if (notes?.contains(text) == true)
                return true
            if (title?.contains(text) == true)
                return true
            return false
        }
    }
}
