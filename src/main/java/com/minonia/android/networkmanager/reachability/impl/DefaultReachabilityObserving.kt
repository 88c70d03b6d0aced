/*
 * Observer base that fixes the watched network type at construction; subclasses implement the two
 * callbacks.
 */
package com.minonia.android.networkmanager.reachability.impl

import com.minonia.android.networkmanager.reachability.ReachabilityObserving

abstract class DefaultReachabilityObserving(private val observeType: String) : ReachabilityObserving {
    override val reachableNetworkType: String get() = observeType
}
