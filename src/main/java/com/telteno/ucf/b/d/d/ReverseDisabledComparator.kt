package com.telteno.ucf.b.d.d

import com.telteno.ucf.alerts.model.AlertItem
import kotlin.comparisons.compareValues

// Orders items by their sort key, highest first.
class ReverseDisabledComparator : Comparator<AlertItem> {
    /**
     * Arguments are swapped, so larger sort keys come first.
     */
    override fun compare(o1: AlertItem, o2: AlertItem): Int =
        compareValues(o2.sortKey, o1.sortKey)
}
