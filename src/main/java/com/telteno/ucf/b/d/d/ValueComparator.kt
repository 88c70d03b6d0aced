/*
 * Orders RankedEntry values ascending by position through compareValues.
 */
package com.telteno.ucf.b.d.d

import com.telteno.ucf.search.model.RankedEntry
import kotlin.comparisons.compareValues

class ValueComparator : Comparator<RankedEntry> {
    override fun compare(o: RankedEntry, O: RankedEntry): Int {
        return compareValues(o.position, O.position)
    }
}
