/*
 * Wraps one observer and decides whether a reachability update reaches it, remembering the last
 * reachable answer it delivered. An observer whose reachableNetworkType is "Any" gets every
 * update. For any other type a callback fires only when reachability flips, and the first update
 * always gets through.
 */
package com.minonia.android.networkmanager.reachability.utils

import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.networkmanager.reachability.ReachabilityObserving

class ReachabilityObservingDispatcher(internal val observer: ReachabilityObserving) {

    /**
     * Null means nothing has been delivered yet, so the first comparison always differs.
     */
    private var reachableLastTime: Boolean? = null

    private fun updateReachability(reachability: Reachability, reachableNow: Boolean) {
        reachableLastTime = reachableNow
        if (reachableNow) {
            observer.networkIsReachable(reachability)
        } else {
            observer.networkIsUnreachable(reachability)
        }
    }

    private fun updateReachabilityIfNeeded(reachability: Reachability, reachableNow: Boolean) {
        // For example, if the last value was true and it is true now, nothing is called; if it is
        // false now, networkIsUnreachable fires.
        if (reachableLastTime != reachableNow) {
            updateReachability(reachability, reachableNow)
        }
    }

    internal fun notifyChange(reachability: Reachability) {
        // The read, comparison and write of reachableLastTime and the callback happen as one step
        // per update.
        synchronized(this) {
            val networkTypeExpected = observer.reachableNetworkType
            val isReachable = reachability.isReachable(networkTypeExpected)
            if (networkTypeExpected == "Any") {
                updateReachability(reachability, isReachable)
            } else {
                updateReachabilityIfNeeded(reachability, isReachable)
            }
        }
    }
}
