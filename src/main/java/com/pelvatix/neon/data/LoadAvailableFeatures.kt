/*
 * Adds the call filter feature to a list the caller owns when NeonUser reports an eligible
 * customer.
 */
package com.pelvatix.neon.data

import com.pelvatix.neon.commands.clientparams.neon.FeatureId

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoadAvailableFeatures(private val availableFeatures: MutableList<FeatureId>) {

    fun start(scope: CoroutineScope): Job {
        // The launch returns at once, so the list may still change until the returned Job
        // completes; join it before reading the list.
        return scope.launch(Dispatchers.IO) {
            // eligible customers also get the call filter feature
            if (NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)) {
                availableFeatures.add(FeatureId.callFilterId)
            }
        }
    }
}
