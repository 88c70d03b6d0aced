package com.pelvatix.neon.securityrating.presentation.ui

import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityTab
import kotlin.comparisons.compareValues

/**
 * Orders tabs by [thenBy] first and, where it finds them equal, by lowercase title.
 */
class SecurityTabTitleComparator(
    private val thenBy: Comparator<SecurityTab>
) : Comparator<SecurityTab> {
    /**
     * Title is only a tie-breaker: with the category comparator, "b" and "A" non-SA tabs order
     * "A", "b", and any SA_CARD tab still follows them.
     */
    override fun compare(o1: SecurityTab, o2: SecurityTab): Int {
        val compareQualifying = thenBy.compare(o1, o2)
        if (compareQualifying == 0) {
            // Lowercasing makes the title order ignore case; identical titles return 0.
            return compareValues(o1.title.lowercase(), o2.title.lowercase())
        }
        return compareQualifying
    }
}
