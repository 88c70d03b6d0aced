/*
 * Orders document cells by title after toLowerCaseWithLocale, so case does not matter;
 * compareValuesBy places null titles before any non-null title.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.minonia.android.extensions.toLowerCaseWithLocale
import com.pelvatix.uafids.vault.documents.model.DocumentCellViewModel

import java.util.Comparator

class TitleComparator : Comparator<DocumentCellViewModel> {
    override fun compare(a: DocumentCellViewModel, b: DocumentCellViewModel): Int =
        compareValuesBy(a, b) { it.title?.toLowerCaseWithLocale() }
}
