/*
 * Groups document rows under one section title and type.
 */
package com.pelvatix.uafids.vault.documents.model

class DocumentSectionViewModel {
    var accounts: MutableList<DocumentCellViewModel> = mutableListOf()
    var title: String? = null
    var type: UafDocumentType? = null
    var breachCount: Int? = null
    var primaryEmailAddress: String? = null
    var limit: Int? = null
    var showManage: Boolean? = false
    /**
     * Counts breached rows, not breaches: rows with breachCount 5, 0 and null give 1.
     */
    fun setBreachCount() {
        breachCount = accounts.filter { (it.breachCount ?: 0) > 0 }.size
    }
}
