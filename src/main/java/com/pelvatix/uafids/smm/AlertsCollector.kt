/*
 * Turns each state from the SDK's alert flow into log lines and, for the final states, a call to
 * the completion callback. Loading only writes a debug line. Success converts every SDK alert into
 * the app's alert type, splits the alerts into two lists by category, and wraps both lists with
 * the platform type in a risks object. Error builds an infrastructure error from the SDK error
 * text. The callback runs once for each Success or Error emission, so a flow that emits several of
 * these calls it several times.
 */
package com.pelvatix.uafids.smm

import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlert
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlertError
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * platformType is copied into the result exactly as given; nothing here checks it against the
 * alerts that come back.
 */
class AlertsCollector(
    private val completion: (UnifiedIdentitySecureResult<UafSocialMediaMonitoringRisks, UnifiedInfraError>) -> Unit,
    private val platformType: UAFSocialMediaPlatformType
) :
    FlowCollector<SdkResult<List<SocialMediaMonitoringAlert>, SocialMediaMonitoringAlertError>> {
    override suspend fun emit(value: SdkResult<List<SocialMediaMonitoringAlert>, SocialMediaMonitoringAlertError>) {
        when (value) {
            is SdkResult.Loading -> {
                Timber.tag("UAFSocialMediaPlatformManager").d("getSocialMediaMonitoringAlerts -- Loading")
            }

            is SdkResult.Success -> {
                // The builder returned by the helper already holds the size prefix, and the count
                // is appended to it to form the info log text.
                val sizeBuilder = StringAndPathUtils.logDebugAndCreateBuilder(
                    Timber.tag("UAFSocialMediaPlatformManager"),
                    "getSocialMediaMonitoringAlerts -- Success , Result size is ${value.data.size}",
                    arrayOf<Any>(),
                    "getSocialMediaMonitoringAlerts size "
                )
                logInfo("3005", sizeBuilder.append(value.data.size).toString())
                // map keeps the input order, so both lists below follow the SDK's order; an empty
                // result gives two empty lists and still reports Success.
                val uafSocialMediaMonitoringAlerts = value.data.map {
                    it.convertToUAFSocialMediaMonitoringAlert()
                }
                val fraudAlerts = mutableListOf<UAFSocialMediaMonitoringAlert>()
                val accountBehaviourAlerts = mutableListOf<UAFSocialMediaMonitoringAlert>()
                // Account behaviour, malicious link and fraud alerts form the first group, all others the second
                uafSocialMediaMonitoringAlerts.forEach { alert ->
                    if (alert.category is UAFSocialMediaMonitoringAlertCategory.AccountBehavior ||
                        alert.category is UAFSocialMediaMonitoringAlertCategory.MaliciousLinksAndFiles ||
                        alert.category is UAFSocialMediaMonitoringAlertCategory.FraudScamsAndPiracy
                    ) {
                        fraudAlerts.add(alert)
                    } else {
                        accountBehaviourAlerts.add(alert)
                    }
                }

                val uafSocialMediaMonitoringRisks = UafSocialMediaMonitoringRisks(
                    platformType,
                    fraudAlerts,
                    accountBehaviourAlerts
                )
                // This call happens inside emit, so the callback runs in the collecting coroutine
                // before emit returns.
                completion.invoke(
                    UnifiedIdentitySecureResult.Success(
                        uafSocialMediaMonitoringRisks
                    )
                )
            }

            is SdkResult.Error -> {
                val errorBuilder = StringAndPathUtils.logDebugAndCreateBuilder(
                    Timber.tag("UAFSocialMediaPlatformManager"),
                    "getSocialMediaMonitoringAlerts -- Error",
                    arrayOf<Any>(),
                    "getSocialMediaMonitoringAlerts "
                )
                logError(
                    "3005",
                    StringAndPathUtils.appendErrorMessage(value, errorBuilder)
                )
                // The error message starts from a fresh builder rather than errorBuilder, so the
                // logged text and the error's text carry different prefixes.
                val error = UnifiedInfraError(
                    "1",
                    StringAndPathUtils.appendErrorMessage(
                        value,
                        StringBuilder("getSocialMediaMonitoringAlerts Error ")
                    )
                )
                completion.invoke(UnifiedIdentitySecureResult.Failure(error))
            }
        }
    }
}
