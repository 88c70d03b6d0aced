package com.telteno.ucf.pedestal.metrics.timing

import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration

/**
 * Durations of named calls, kept per name for the life of the process: how often each ran, in
 * total and at most how long.
 */
object DurationMetrics {

    /** Statistics of one name. */
    data class Stats(val count: Long, val total: Duration, val max: Duration) {
        val average: Duration get() = if (count == 0L) Duration.ZERO else total / count.toDouble()
    }

    private val stats = ConcurrentHashMap<String, Stats>()

    fun record(name: String, duration: Duration) {
        stats.merge(name, Stats(1, duration, duration)) { old, new ->
            Stats(old.count + 1, old.total + new.total, maxOf(old.max, new.max))
        }
    }

    fun stats(name: String): Stats? = stats[name]

    fun reset() {
        stats.clear()
    }
}
