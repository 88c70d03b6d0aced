/*
 * Orders resolved breaches newest date first by swapping the arguments to compareValues, so
 * entries with a null date sort last.
 */
package com.pelvatix.neon.commands.clientparams.neon

import kotlin.comparisons.compareValues

class ResolvedBreachesByDateDescending : java.util.Comparator<ResolvedBreachRawData> {
    override fun compare(o1: ResolvedBreachRawData, o2: ResolvedBreachRawData): Int {
        return compareValues(o2.date, o1.date)
    }
}
