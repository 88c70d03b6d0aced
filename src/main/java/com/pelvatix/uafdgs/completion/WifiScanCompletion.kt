/*
 * Sealed events of a Wi-Fi scan: started, scanned with a result of any type, completed or
 * cancelled, each built by a companion factory.
 */
package com.pelvatix.uafdgs.completion

sealed class WifiScanCompletion {
    companion object {
        fun <T> scanned(result: T): Scanned<T> = Scanned(result)

        fun started(): Started {
            return Started
        }

        fun completed(): Completed {
            return Completed
        }

        fun cancelled(): Cancelled {
            return Cancelled
        }
    }

    /**
     * Object cases are singletons and carry no data.
     */
    data object Started : WifiScanCompletion()

    data object Completed : WifiScanCompletion()

    data object Cancelled : WifiScanCompletion()

    data class Scanned<T>(
        val result: T,
    ) : WifiScanCompletion()
}
