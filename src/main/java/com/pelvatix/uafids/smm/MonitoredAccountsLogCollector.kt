/*
 * Logs each monitored-accounts state from the SDK, including the raw value after a "Result is"
 * prefix. On Success it replaces the list held in the manager's monitoredAccounts. Error and
 * Loading leave that list as it was, so readers keep seeing the last successful result.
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

class MonitoredAccountsLogCollector(private val manager: UAFSocialMediaPlatformManagerImpl) :
    FlowCollector<SdkResult<List<SocialMediaMonitoringAccount>, SocialMediaMonitoringAccountError>> {
    override suspend fun emit(value: SdkResult<List<SocialMediaMonitoringAccount>, SocialMediaMonitoringAccountError>) {
        Timber.tag("UAFSocialMediaPlatformManager").d("Result is $value")

        when (value) {
            is SdkResult.Error -> logError(
                "3010",
                StringAndPathUtils.appendErrorMessage(value, StringBuilder("getSocialMediaMonitoredAccounts "))
            )
            is SdkResult.Loading -> {}
            is SdkResult.Success -> {
                // The helper receives the count inside its debug message, and the builder it
                // returns gets the count appended again to form the info log text.
                val sizeBuilder = StringAndPathUtils.logDebugAndCreateBuilder(
                    Timber.tag("UAFSocialMediaPlatformManager"),
                    "Monitored social media platforms size is ${value.data.size}",
                    arrayOf<Any>(),
                    "getSocialMediaMonitoredAccounts size "
                )
                // The assignment below needs monitoredAccounts to be a MutableStateFlow, or the
                // cast throws ClassCastException. A list equal to the current one causes no new
                // emission.
                logInfo(
                    "3010",
                    sizeBuilder.append(value.data.size).toString()
                )
                (manager.monitoredAccounts as MutableStateFlow<List<SocialMediaMonitoringAccount>>).value = value.data
            }
        }
    }
}
