/*
 * Publishes the SDK's monitored-accounts list through the manager's monitoredAccounts on Success.
 * On Error it only logs, so the last published list stays unchanged. Nothing is logged for Loading
 * or for the raw emitted value; only Success and Error produce log lines.
 */
package com.pelvatix.uafids.smm

import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SocialMediaMonitoringAccount
import com.telteno.sdk.fssdk.SocialMediaMonitoringAccountError
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class MonitoredAccountsFlowCollector(private val manager: UAFSocialMediaPlatformManagerImpl) :
    FlowCollector<SdkResult<List<SocialMediaMonitoringAccount>, SocialMediaMonitoringAccountError>> {
    override suspend fun emit(value: SdkResult<List<SocialMediaMonitoringAccount>, SocialMediaMonitoringAccountError>) {
        when (value) {
            is SdkResult.Error -> logError(
                "3006",
                StringAndPathUtils.appendErrorMessage(value, StringBuilder("getSocialMediaMonitoredAccounts "))
            )
            is SdkResult.Loading -> {}
            is SdkResult.Success -> {
                // The count appears twice: once in the debug message passed to the helper, and
                // again appended to the returned builder to form the info log text.
                val sizeBuilder = StringAndPathUtils.logDebugAndCreateBuilder(
                    Timber.tag("UAFSocialMediaPlatformManager"),
                    "Monitored social media platforms size is ${value.data.size}",
                    arrayOf<Any>(),
                    "getSocialMediaMonitoredAccounts size "
                )
                // The cast below fails with ClassCastException if monitoredAccounts is not a
                // MutableStateFlow. An empty list still replaces the current one.
                logInfo(
                    "3006",
                    sizeBuilder.append(value.data.size).toString()
                )
                (manager.monitoredAccounts as MutableStateFlow<List<SocialMediaMonitoringAccount>>).value = value.data
            }
        }
    }
}
