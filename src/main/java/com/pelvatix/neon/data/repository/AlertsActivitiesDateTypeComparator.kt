/*
 * Sorts pairs keyed by an alert-center date type in descending typeValue order, since o2 is
 * compared against o1.
 */
package com.pelvatix.neon.data.repository

import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterDateType
import kotlin.comparisons.compareValues

internal class AlertsActivitiesDateTypeComparator<T : Comparable<T>> :
    Comparator<Pair<AlertCenterDateType, *>> {

    override fun compare(o1: Pair<AlertCenterDateType, *>, o2: Pair<AlertCenterDateType, *>): Int {
        return compareValues(o2.first.typeValue, o1.first.typeValue)
    }
}
