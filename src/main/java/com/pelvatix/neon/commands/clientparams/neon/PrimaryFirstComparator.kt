/*
 * Puts primary accounts first: the key !isPrimary maps a primary account to false, and false sorts
 * before true.
 */
package com.pelvatix.neon.commands.clientparams.neon

import java.util.Comparator

class PrimaryFirstComparator() :
    Comparator<DocumentFunctions.IDSAccountDetails> {
    override fun compare(
        a: DocumentFunctions.IDSAccountDetails,
        b: DocumentFunctions.IDSAccountDetails
    ): Int = compareValuesBy(a, b) { !it.isPrimary }
}
