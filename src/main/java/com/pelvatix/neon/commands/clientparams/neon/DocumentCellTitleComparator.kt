/*
 * Orders document cells case-insensitively by title, lowercasing each with toLowerCaseWithLocale
 * before comparing.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.minonia.android.extensions.toLowerCaseWithLocale
import com.pelvatix.uafids.vault.documents.model.DocumentCellViewModel

class DocumentCellTitleComparator : Comparator<DocumentCellViewModel> {

    override fun compare(
        o1: DocumentCellViewModel,
        o2: DocumentCellViewModel
    ): Int {
        // compareValues puts a null title before any non-null title.
        return compareValues(
            o1.title?.toLowerCaseWithLocale(),
            o2.title?.toLowerCaseWithLocale()
        )
    }
}
