package com.minonia.android.networkmanager.reachability

/**
 * Connection types are plain strings; "None" means no usable network and "Any" matches any type
 * except "None".
 */
interface Reachability {

    /**
     * Holds "None" until a foreground network is seen.
     */
    val currentConnectionType: String

    /**
     * Register an observer for Reachability changes.
     */
    fun register(observer: ReachabilityObserving)

    /**
     * Unregister an observer from Reachability changes.
     */
    fun unregister(observer: ReachabilityObserving)

    /**
     * Generic check if a network type is reachable
     */
    fun isReachable(type: String): Boolean
}
