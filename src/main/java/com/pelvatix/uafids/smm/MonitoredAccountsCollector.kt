/*
 * Logs every state of the SDK's monitored-accounts flow. On Success it publishes the account list
 * through the manager's monitoredAccounts. An Error is only logged, so the list that was already
 * published stays in place.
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

class MonitoredAccountsCollector(private val manager: UAFSocialMediaPlatformManagerImpl) :
    FlowCollector<SdkResult<List<SocialMediaMonitoringAccount>, SocialMediaMonitoringAccountError>> {
    override suspend fun emit(value: SdkResult<List<SocialMediaMonitoringAccount>, SocialMediaMonitoringAccountError>) {
        Timber.tag("UAFSocialMediaPlatformManager").d(value.toString())

        when (value) {
            is SdkResult.Error -> logError(
                "3001",
                StringAndPathUtils.appendErrorMessage(value, StringBuilder("getSocialMediaMonitoredAccounts "))
            )
            is SdkResult.Loading -> {}
            is SdkResult.Success -> {
                // The cast below throws ClassCastException unless monitoredAccounts really is a
                // MutableStateFlow. Assigning value replaces the whole list, and a list equal to
                // the current one triggers no new emission.
                logInfo(
                    "3001",
                    "getSocialMediaMonitoredAccounts size ${value.data.size}"
                )
                (manager.monitoredAccounts as MutableStateFlow<List<SocialMediaMonitoringAccount>>).value = value.data
            }
        }
    }
}
