package com.minonia.mobilecomponents.android.common.ux.applicationentry.deeplink

import android.net.Uri
import java.util.Collections
import java.util.HashSet
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Registry of the deep link [DeepLinkPolicy] implementations.
 *
 * @see DeepLinkCapability
 */
@Singleton
class DeepLinkPolicies @Inject constructor() {

    /**
     * Holds all of the registered [DeepLinkPolicy] implementations.
     */
    var policyList: MutableSet<DeepLinkPolicy> = Collections.synchronizedSet(HashSet<DeepLinkPolicy>())

    /**
     * Register the [DeepLinkPolicy] which will be called when a deep link is processed.
     */
    fun registerPolicy(policy: DeepLinkPolicy) {
        // The set is synchronized per call, but this lock also keeps registration from
        // interleaving with an iteration in process.
        synchronized(policyList) {
            policyList.add(policy)
        }
    }

    /**
     * @param url The full [Uri] associated with the deep link.
     * @param options The map of key-value-pairs associated with the deep link.
     *
     * @return true if the deep link is handled
     */
    fun process(url: Uri, options: Map<String, Any>): Boolean {
        // Iterating a synchronized set needs the set's own lock held, or a concurrent
        // registerPolicy could break the loop.
        synchronized(policyList) {
            for (policy in policyList) {
                // The first policy returning true wins; HashSet order is unspecified, so which of
                // two matching policies runs is not fixed.
                if (policy.process(url, options)) {
                    return true
                }
            }
        }
        // Also returned when no policy is registered.
        return false
    }
}
