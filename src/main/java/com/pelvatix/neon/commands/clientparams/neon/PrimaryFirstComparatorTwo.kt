/*
 * Sorts primary account details ahead of the rest, because compareValuesBy orders the key false
 * (primary) before true.
 */
package com.pelvatix.neon.commands.clientparams.neon

import java.util.Comparator

class PrimaryFirstComparatorTwo :
    Comparator<DocumentFunctions.IDSAccountDetails> {
    override fun compare(
        a: DocumentFunctions.IDSAccountDetails,
        b: DocumentFunctions.IDSAccountDetails
    ): Int = compareValuesBy(a, b) { !it.isPrimary }
}
