/*
 * Collects the SDK alert flow into a shared holder instead of a callback. Success stores the raw
 * SDK alert list in alertsList.element, while Loading and Error only log. An Error leaves the
 * holder as it was, which is null if nothing was stored before. A reader of the holder therefore
 * cannot tell an error from no emission at all.
 */
package com.pelvatix.uafids.smm

import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlert
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlertError
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Ref.ObjectRef is a mutable box, and sharing the same instance with other code lets the stored
 * list be read after emit returns.
 */
class AlertsListCollector(private val alertsList: Ref.ObjectRef<List<SocialMediaMonitoringAlert>?>) :
    FlowCollector<SdkResult<List<SocialMediaMonitoringAlert>, SocialMediaMonitoringAlertError>> {
    override suspend fun emit(value: SdkResult<List<SocialMediaMonitoringAlert>, SocialMediaMonitoringAlertError>) {
        when (value) {
            is SdkResult.Error -> {
                val errorBuilder = StringAndPathUtils.logDebugAndCreateBuilder(
                    Timber.tag("UAFSocialMediaPlatformManager"),
                    "getSocialMediaMonitoringAlerts -- Error",
                    arrayOf<Any>(),
                    "getSocialMediaMonitoringAlerts "
                )
                logError(
                    "3007",
                    StringAndPathUtils.appendErrorMessage(value, errorBuilder)
                )
            }
            is SdkResult.Loading -> {
                Timber.tag("UAFSocialMediaPlatformManager").d("getSocialMediaMonitoringAlerts -- Loading")
            }
            is SdkResult.Success -> {
                val sizeBuilder = StringAndPathUtils.logDebugAndCreateBuilder(
                    Timber.tag("UAFSocialMediaPlatformManager"),
                    "getSocialMediaMonitoringAlerts -- Success",
                    arrayOf<Any>(),
                    "getSocialMediaMonitoringAlerts size "
                )
                logInfo(
                    "3007",
                    sizeBuilder.append(value.data.size).toString()
                )
                // A later Success replaces an earlier list instead of merging with it.
                alertsList.element = value.data
            }
        }
    }
}
