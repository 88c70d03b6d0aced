package com.telteno.sdk.fssdk

import kotlinx.coroutines.flow.Flow

/**
 * Class that provides API to perform actions with Social Media Monitoring features
 */
public interface SocialMediaMonitoringSdk : Feat<Feat.InitializationError> {
    /**
     * Deletes given alert
     * @param alert that shall be deleted
     */
    public fun deleteSocialMediaMonitoringAlert(
        alert: SocialMediaMonitoringAlert
    ): Flow<SdkResult<Unit, SocialMediaMonitoringAlertError>>

    /**
     * Retrieves data about monitored [SocialMediaMonitoringAccount]s by providing [Flow]
     * @return List of monitored accounts
     */
    public fun getSocialMediaMonitoredAccounts():
            Flow<SdkResult<List<SocialMediaMonitoringAccount>, SocialMediaMonitoringAccountError>>

    /**
     * Fetches list of [SocialMediaMonitoringAlert], optionally filtered by given [SocialMediaPlatformType]
     * @return list of alerts that match given filter
     */
    public fun getSocialMediaMonitoringAlerts(
        socialMediaPlatformType: SocialMediaPlatformType? = null
    ): Flow<SdkResult<List<SocialMediaMonitoringAlert>, SocialMediaMonitoringAlertError>>


    /**
     * Fetches list of available [SocialMediaPlatformType]
     * @return list that represents available platforms for scanning
     */
    public fun getAvailableSocialMediaPlatforms():
            Flow<SdkResult<List<SocialMediaPlatformType>, SocialMediaMonitoringAccountError>>

    /**
     * Retrieve [SocialMediaMonitoringAlert] given [SocialMediaMonitoringAlertId]
     * @param alertID identifier of requested alert
     * @return alert that match given filter
     */
    public fun getSocialMediaMonitoringAlert(
        alertID: SocialMediaMonitoringAlertId
    ): Flow<SdkResult<SocialMediaMonitoringAlert, SocialMediaMonitoringAlertError>>


    /**
     * Let remove account from monitoring list
     * @param account to remove from monitoring
     */
    public fun removeMonitoredSocialMediaAccount(
        account: SocialMediaMonitoringAccount
    ): Flow<SdkResult<Unit, SocialMediaMonitoringAccountError>>


    /**
     * Adds an account of given platform to monitoring
     * @param socialMediaPlatformType platform type of the account to monitor
     * @param redirectURL is required to start Auth flow for the user to allow access
     *  to personal account, feat uses this URl to redirect after Auth sequence finish
     */
    public fun addSocialMediaAccountToMonitor(
        socialMediaPlatformType: SocialMediaPlatformType,
        redirectURL: String
    ): Flow<SdkResult<String, SocialMediaMonitoringAccountError>>

    /**
     * Returns uri to authenticate again an already monitored account
     * @param account to re-authenticate
     * @param redirectURL is required to start Auth flow for the user to allow access
     *  to personal account, feat uses this URl to redirect after Auth sequence finish
     * @return authorization URI
     */
    public  fun reauthenticateMonitoredSocialMediaAccount(
        account: SocialMediaMonitoringAccount,
        redirectURL: String
    ): Flow<SdkResult<String, SocialMediaMonitoringAccountError>>
}
