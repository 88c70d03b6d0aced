/*
 * Describes the events of one scan: Started, Progress and Completed, a Scanned item, and threat
 * removals, one at a time or all together. Started is a singleton; every other event carries
 * payloads of its own type T.
 */
package com.pelvatix.uafdgs.completion

sealed class ScanCompletion {
    data object Started : ScanCompletion()
    data class Progress<T>(val result: T) : ScanCompletion()
    data class Completed<T>(val result: T) : ScanCompletion()
    /**
     * Source, result and details share one T and may each be null; details defaults to null, so
     * callers may omit it.
     */
    data class Scanned<T>(val source: T?, val result: T?, val details: T? = null) :
        ScanCompletion()

    /**
     * succeeded tells whether this single removal worked, so failed removals still arrive as
     * events.
     */
    data class OnThreatRemoved<T>(val result: T, val succeeded: Boolean) : ScanCompletion()
    data class OnAllThreatRemoved<T>(val result: T) : ScanCompletion()

    companion object {
        fun started(): Started = Started

        fun <T> progress(result: T): Progress<T> = Progress<T>(result)

        fun <T> completed(result: T): Completed<T> = Completed<T>(result)

        fun <T> scanned(source: T?, result: T?, details: T? = null): Scanned<T> = Scanned(source, result, details)

        fun <T> onAllThreatRemoved(result: T): OnAllThreatRemoved<T> = OnAllThreatRemoved(result)

        fun <T> onThreatRemoved(result: T, succeeded: Boolean): OnThreatRemoved<T> =
            OnThreatRemoved(result, succeeded)
    }

}
