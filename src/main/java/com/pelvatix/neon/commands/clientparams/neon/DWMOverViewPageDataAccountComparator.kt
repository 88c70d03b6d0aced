/*
 * Orders account details for the overview page by their breach flag alone.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.neon.commands.clientparams.neon.DarkWebMonitoringFunctions.DMVAccountDetails

import kotlin.comparisons.compareValues

// Breached accounts first.
class DWMOverViewPageDataAccountComparator : Comparator<DMVAccountDetails> {

    /**
     * Negating the flag works because false sorts before true, so breached accounts rank first;
     * equal flags compare as 0.
     */
    override fun compare(value1: DMVAccountDetails, value2: DMVAccountDetails) =
        compareValues(!value1.isBreached, !value2.isBreached)
}
