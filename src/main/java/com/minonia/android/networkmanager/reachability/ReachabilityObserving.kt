package com.minonia.android.networkmanager.reachability

/**
 * Observers name the network type they care about through reachableNetworkType.
 */
interface ReachabilityObserving {

    val reachableNetworkType: String

    /**
     * Called when observed type has become reachable
     */
    fun networkIsReachable(reachability: Reachability)

    /**
     * Called when observed type has become un-reachable
     */
    fun networkIsUnreachable(reachability: Reachability)
}
