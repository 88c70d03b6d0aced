/*
 * Sorts breach topics by name, ignoring case, and lowercases with Locale.ROOT so the order does
 * not change with the device locale.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.uafids.news.UafBreachNewsTopic
import java.util.Comparator
import java.util.Locale
import kotlin.comparisons.compareValues

class TopicNameComparator: Comparator<UafBreachNewsTopic> {
    override fun compare(topic1: UafBreachNewsTopic, topic2: UafBreachNewsTopic): Int {
        return compareValues(topic1.name.lowercase(Locale.ROOT), topic2.name.lowercase(Locale.ROOT))
    }
}
