/*
 * Mirrors each activation flag received from a flow into the manager's isActivatedInternal,
 * logging the value under the manager's tag first.
 */
package com.pelvatix.uafids.sdk

import timber.log.Timber
import kotlinx.coroutines.flow.FlowCollector

internal class ActivatedStatusCollector(private val manager: UnifiedIdentitySecureSdkManagerImpl) :
    FlowCollector<Boolean> {
    override suspend fun emit(isActivated: Boolean) {
        Timber.tag(manager.TAG).d("-->> Received activated status is $isActivated")
        manager.isActivatedInternal.value = isActivated

    }

}
