/*
 * Suspends until site advisor, then VPN (only when the stored last-known subscription flag is
 * true), then wifi report that they are initialised, logging after each wait. The waits run in
 * this fixed order, so a flow that never emits true blocks every later step.
 */
package com.pelvatix.neon.services

import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.NeonApplication
import kotlinx.coroutines.flow.takeWhile
import timber.log.Timber

suspend fun BackgroundMcafeeWorker.initiateInitializeMcafeeApi5() {

    //check site advisor init success
    unifiedDigitalSecureImpl.siteAdvisorInitStateFlow.takeWhile {
        // takeWhile ends the collection at the first true value, so collect returns as soon as the
        // flow holds true.
        !it
    }.collect {
    }

    Timber.tag("BackgroundMcafeeWorker").d("safeBrowsingInitStateFlow init success")

    //Check vpn init success
    val isVpnSubscribedLastKnown = LocalDataStore.getInstance(NeonApplication.appContext).getBoolean("PREMIUM_DS_SUB_LAST_KNOWN")
    if (isVpnSubscribedLastKnown == true) {
        unifiedDigitalSecureImpl.vpnInitStateFlow.takeWhile {
            !it
        }.collect {
        }
        Timber.tag("BackgroundMcafeeWorker").d("vpnInitStateFlow init success")
    }

    //Check wifi init success
    unifiedDigitalSecureImpl.wifiInitStateFlow.takeWhile {
        !it
    }.collect {
    }

    Timber.tag("BackgroundMcafeeWorker").d("wifiInitStateFlow init success")
}
