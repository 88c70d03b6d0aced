/*
 * Sorts date-type groups of notification entities in descending typeValue order; the list in each
 * pair plays no part in the comparison.
 */
package com.pelvatix.neon.data.repository

import com.pelvatix.neon.data.room.AlertsNotificationsEntity
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterDateType
import kotlin.comparisons.compareValues

internal class NotificationsDateTypeComparator<T : Comparable<T>> :
    Comparator<Pair<AlertCenterDateType, List<AlertsNotificationsEntity>>> {

    override fun compare(o1: Pair<AlertCenterDateType, List<AlertsNotificationsEntity>>, o2: Pair<AlertCenterDateType, List<AlertsNotificationsEntity>>): Int {
        // Putting o2 first reverses the natural order.
        return compareValues(o2.first.typeValue, o1.first.typeValue)
    }
}
