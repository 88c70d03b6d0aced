/*
 * Holds the display state of one document row; isBreached and isArchived are derived from the
 * nullable breach counts instead of being set directly.
 */
package com.pelvatix.uafids.vault.documents.model

data class DocumentCellViewModel (
    var documentId: String,
    var title: String?,
    var type: UafDocumentType,
    var isEncrypted: Boolean?,
    var isBreached: Boolean = false,
    var isArchived: Boolean = false,
    var breachCount: Int? = 0,
    var archivedBreachCount: Int? = 0,
    var isFavorite: Boolean,
    var notes: String?,
    var subTitle: String? = null,
    var logoUrl: String? = null,
    var domain: String? = null,
    var creditCardType: String? = null,
    var socialMediaType: String? = null,
    var document: UAFVaultDocument? = null,
    var index: Int = -1,
    var totalCount: Int = 0,
    var lastFourDigits: String? = null,
    var isPrimary: Boolean = false
){
    /**
     * Updates both flags, not only isArchived. A null count counts as zero, so breachCount 3 with
     * archivedBreachCount null gives isBreached true and isArchived false.
     */
    fun setIsArchived() {
        isBreached  = (breachCount ?: 0) > 0
        isArchived = (archivedBreachCount ?: 0) > 0
    }
    /**
     * Same derivation as setIsArchived.
     */
    fun setIsBreached() {
        isBreached  = (breachCount ?: 0) > 0
        isArchived = (archivedBreachCount ?: 0) > 0
    }
}
