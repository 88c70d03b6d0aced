/*
 * Sorts category view models by name, ignoring case, and lowercases with Locale.ROOT so the order
 * does not change with the device locale.
 */
package com.pelvatix.neon.commands.clientparams.neon

import java.util.Comparator
import java.util.Locale
import kotlin.comparisons.compareValues

class CategoryNameComparator: Comparator<SecurityNewsFunctions.UafCategoryViewModel> {
    override fun compare(topic1: SecurityNewsFunctions.UafCategoryViewModel, topic2: SecurityNewsFunctions.UafCategoryViewModel): Int {
        return compareValues(topic1.name.lowercase(Locale.ROOT), topic2.name.lowercase(Locale.ROOT))
    }
}
