/*
 * Aggregates sections into the whole documents list.
 */
package com.pelvatix.uafids.vault.documents.model

class DocumentsViewModel {
    var sections: MutableList<DocumentSectionViewModel> = mutableListOf()
    var totalBreach: Int? = null
    var accountsCount: Int = 0

    /**
     * Sums each section's breachCount, with null as zero, and skips favorites; run each section's
     * setBreachCount first.
     */
    fun setBreachCount() {
        totalBreach = sections.filter { it.type != UafDocumentType.favorites }.sumOf { it.breachCount ?: 0 }
    }
}
