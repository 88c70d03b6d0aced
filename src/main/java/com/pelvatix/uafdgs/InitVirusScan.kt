/*
 * Looks up the virus scan capability from the SDK hub and stores it in VirusScanImpl.virusScan,
 * logging the lookup time. The malware scan init flow becomes true only when the capability is a
 * VirusScan; otherwise the field is null and the flow is left unchanged.
 */
package com.pelvatix.uafdgs

import android.content.Context
import com.zenrivio.sdk.CAPABILITY
import com.zenrivio.sdk.SdkManagementHub
import com.zenrivio.security.vsm.VirusScan
import com.pelvatix.uafdgs.virusScan.VirusScanImpl
import timber.log.Timber
import kotlin.time.TimeSource

fun initVirusScan(unifiedDigitalSecureImpl: UnifiedDigitalSecureImpl, context: Context) {
    val startTime = TimeSource.Monotonic.markNow()
    VirusScanImpl.virusScan =
        SdkManagementHub.getInstance(context).getCapability(CAPABILITY.VIRUS_SCAN) as? VirusScan

    val time = startTime.elapsedNow()
    if (VirusScanImpl.virusScan != null) {
        Timber.d("$$-->> virusScan Initialized ${time.inWholeMilliseconds}")
        unifiedDigitalSecureImpl._malwareScanInitStateFlow.value = true
    }
}
