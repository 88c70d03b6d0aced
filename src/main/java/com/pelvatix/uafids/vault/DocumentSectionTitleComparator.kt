/*
 * Orders document sections by title in ascending order, using compareValues on the two titles.
 */
package com.pelvatix.uafids.vault

import com.pelvatix.uafids.vault.documents.model.DocumentSectionViewModel

class DocumentSectionTitleComparator : Comparator<DocumentSectionViewModel> {
    override fun compare(o1: DocumentSectionViewModel, o2: DocumentSectionViewModel): Int {
        return compareValues(o1.title, o2.title)
    }
}
