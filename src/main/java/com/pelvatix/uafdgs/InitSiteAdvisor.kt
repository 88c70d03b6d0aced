/*
 * Looks up the site advisor capability from the SDK hub and stores it in
 * SiteAdvisorImpl.mSiteAdvisor, logging how long the lookup took. The init flow becomes true only
 * when the capability is a SiteAdvisorController; otherwise the field is null and the flow is
 * untouched.
 */
package com.pelvatix.uafdgs

import android.content.Context
import com.zenrivio.sdk.CAPABILITY
import com.zenrivio.sdk.SdkManagementHub
import com.zenrivio.sdk.sa.core.SiteAdvisorController
import com.pelvatix.uafdgs.siteAdvisor.SiteAdvisorImpl
import timber.log.Timber
import kotlin.time.TimeSource

fun initSiteAdvisor(unifiedDigitalSecureImpl: UnifiedDigitalSecureImpl, context: Context) {
    val startTime = TimeSource.Monotonic.markNow()
    SiteAdvisorImpl.mSiteAdvisor =
        SdkManagementHub.getInstance(context).getCapability(CAPABILITY.SITE_ADVISOR) as? SiteAdvisorController

    val time = startTime.elapsedNow()
    if (SiteAdvisorImpl.mSiteAdvisor != null) {
        Timber.d("$$-->> mSiteAdvisor Initialized ${time.inWholeMilliseconds}")
        unifiedDigitalSecureImpl._siteAdvisorInitStateFlow.value = true
    }
}
