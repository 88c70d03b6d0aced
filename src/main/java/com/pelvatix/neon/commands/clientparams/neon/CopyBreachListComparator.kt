/*
 * Sorts breaches by the timestamp parsed from each acquisition date string.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.zenrivio.dwm.data.breach.Breach
import com.pelvatix.uafinfra.tpdApis.utils.Utils

import kotlin.comparisons.compareValues

// Orders breaches by acquisition date, newest first.
class CopyBreachListComparator : Comparator<Breach> {
    /**
     * Arguments are swapped so later times sort first; e.g. value1 at 2000 ms and value2 at 1000
     * ms gives compareValues(1000, 2000), which is negative, so value1 goes first.
     */
    override fun compare(value1: Breach, value2: Breach) =
        compareValues(
            Utils.convertFormattedDateToCalender(value2.acquisitionDate).timeInMillis,
            Utils.convertFormattedDateToCalender(value1.acquisitionDate).timeInMillis
        )
}
