/*
 * Orders notification groups by the service typeValue of each group's first entity, highest first.
 */
package com.pelvatix.neon.data.repository

import com.pelvatix.neon.data.room.AlertsNotificationsEntity
import kotlin.comparisons.compareValues

internal class NotificationsServiceTypeComparator<T : Comparable<T>> :
    Comparator<Pair<*, List<AlertsNotificationsEntity>>> {

    override fun compare(o1: Pair<*, List<AlertsNotificationsEntity>>, o2: Pair<*, List<AlertsNotificationsEntity>>): Int {
        // Only element 0 is read, so an empty list throws.
        return compareValues(o2.second[0].serviceType.typeValue, o1.second[0].serviceType.typeValue)
    }
}
