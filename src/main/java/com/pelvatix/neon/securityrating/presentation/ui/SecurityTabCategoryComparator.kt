/*
 * Orders tabs by a single flag: whether the tab is a Category whose identifier equals "SA_CARD",
 * ignoring case. Tabs that share the flag compare as 0, leaving SecurityTabTitleComparator to
 * break the tie.
 */
package com.pelvatix.neon.securityrating.presentation.ui

import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityTab
import kotlin.comparisons.compareValues

/**
 * Comparator that prioritizes SecurityTab.Category items with identifier "SA_CARD".
 */
class SecurityTabCategoryComparator : Comparator<SecurityTab> {
    override fun compare(o1: SecurityTab, o2: SecurityTab): Int {
        // The safe cast and `== true` make non-Category tabs and null identifiers count as false,
        // while "sa_card" qualifies.
        val o1Qualifies = (o1 as? SecurityTab.Category)?.categoryIdentifier?.equals("SA_CARD", ignoreCase = true) == true
        val o2Qualifies = (o2 as? SecurityTab.Category)?.categoryIdentifier?.equals("SA_CARD", ignoreCase = true) == true
        // compareValues treats false as less than true, so in an ascending sort a plain tab comes
        // before an SA_CARD tab.
        return compareValues(o1Qualifies, o2Qualifies)
    }
}
