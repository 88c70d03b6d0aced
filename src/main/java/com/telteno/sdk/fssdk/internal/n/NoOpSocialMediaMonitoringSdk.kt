/*
 * Implements the social media monitoring SDK interface with no working behavior. Every operation
 * ignores its arguments and returns a cold flow that emits a single error and then completes.
 * Account operations emit SocialMediaMonitoringAccountError.NotActive, and alert operations emit
 * SocialMediaMonitoringAlertError.NotActive, both with the same fixed message. The feature state
 * is a constant NotLicensed value, so anything observing it sees one value that never changes.
 */
package com.telteno.sdk.fssdk.internal.n

import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SocialMediaMonitoringAccount
import com.telteno.sdk.fssdk.SocialMediaMonitoringAccountError
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlert
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlertError
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlertId
import com.telteno.sdk.fssdk.SocialMediaMonitoringSdk
import com.telteno.sdk.fssdk.SocialMediaPlatformType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf

class NoOpSocialMediaMonitoringSdk : SocialMediaMonitoringSdk {

    /**
     * A custom getter reads the backing flow on each access. Because it is not an initializer, it
     * does not matter that the backing property is declared later in the class.
     */
    override val featureState: StateFlow<Feat.State<Feat.InitializationError>>
        get() = featureStateFlow

    /**
     * No Loading state comes before the error here or in any other method, so a collector gets
     * exactly one item, the error.
     */
    override fun getAvailableSocialMediaPlatforms(): Flow<SdkResult<List<SocialMediaPlatformType>, SocialMediaMonitoringAccountError>> = flowOf(
        SdkResult.Error(SocialMediaMonitoringAccountError.NotActive("Not included in build"))
    )

    override fun addSocialMediaAccountToMonitor(platform: SocialMediaPlatformType, userName: String): Flow<SdkResult<String, SocialMediaMonitoringAccountError>> = flowOf(
        SdkResult.Error(SocialMediaMonitoringAccountError.NotActive("Not included in build"))
    )

    override fun reauthenticateMonitoredSocialMediaAccount(account: SocialMediaMonitoringAccount, authCode: String): Flow<SdkResult<String, SocialMediaMonitoringAccountError>> = flowOf(
        SdkResult.Error(SocialMediaMonitoringAccountError.NotActive("Not included in build"))
    )

    override fun removeMonitoredSocialMediaAccount(account: SocialMediaMonitoringAccount): Flow<SdkResult<Unit, SocialMediaMonitoringAccountError>> = flowOf(
        SdkResult.Error(SocialMediaMonitoringAccountError.NotActive("Not included in build"))
    )

    override fun getSocialMediaMonitoredAccounts(): Flow<SdkResult<List<SocialMediaMonitoringAccount>, SocialMediaMonitoringAccountError>> = flowOf(
        SdkResult.Error(SocialMediaMonitoringAccountError.NotActive("Not included in build"))
    )

    /**
     * A null platform filter is ignored just like any other value. This method and the two alert
     * methods below use the alert error type instead of the account one.
     */
    override fun getSocialMediaMonitoringAlerts(socialMediaPlatform: SocialMediaPlatformType?): Flow<SdkResult<List<SocialMediaMonitoringAlert>, SocialMediaMonitoringAlertError>> = flowOf(
        SdkResult.Error(SocialMediaMonitoringAlertError.NotActive("Not included in build"))
    )

    override fun deleteSocialMediaMonitoringAlert(alert: SocialMediaMonitoringAlert): Flow<SdkResult<Unit, SocialMediaMonitoringAlertError>> = flowOf(
        SdkResult.Error(SocialMediaMonitoringAlertError.NotActive("Not included in build"))
    )

    override fun getSocialMediaMonitoringAlert(id: SocialMediaMonitoringAlertId): Flow<SdkResult<SocialMediaMonitoringAlert, SocialMediaMonitoringAlertError>> = flowOf(
        SdkResult.Error(SocialMediaMonitoringAlertError.NotActive("Not included in build"))
    )

    /**
     * The field is typed as StateFlow, so the MutableStateFlow cannot be set through it. No code
     * in this class changes it after construction.
     */
    private val featureStateFlow: StateFlow<Feat.State<Feat.InitializationError>> = MutableStateFlow(Feat.State.NotLicensed)

}
