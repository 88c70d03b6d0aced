/*
 * Resolves a client parameter by routing its requested function name to one of many feature helper
 * classes, then wrapping the helper's result under the parameter's key. executeForResult is the
 * entry point. It casts the inherited model, times a call to callFunction, turns success data into
 * a single-entry map, and rebuilds any failure so that it carries the calling wrapper and its
 * action. callFunction first refuses the names listed by isInternetRequired when the hosting
 * activity reports no network. It then matches the uppercased name against FunctionNames entries
 * in one when expression, and unknown or null names fall through to an empty successful map rather
 * than an error. The class keeps no state between calls, and most branches construct a fresh
 * helper object per request.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.commands.actioncommands.ClientParamActionWrapper
import com.pelvatix.fintech.atomic.commands.clientparams.ClientParameterCommand
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.neon.commands.actioncommands.CreateVaultActionCommand
import com.pelvatix.neon.commands.actioncommands.DsAppProtectVPNActionCommand
import com.pelvatix.neon.commands.actioncommands.NumberVerifyActionCommand
import com.pelvatix.neon.data.isVerizonSim
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.DeviceUtils
import com.cybemex.hss.myverizon.atomic.ClientParameter
import com.cybemex.hss.myverizon.atomic.models.ClientParameterModel
import timber.log.Timber
import unnamed.AlertsFunctions
import java.util.HashMap
import java.util.Locale

/**
 * The model goes to the ClientParameter base class. Member functions read it back through the
 * inherited model property, because this constructor parameter is not stored as a property here.
 */
class NeonClientParameterCommand(model: ClientParameterModel) :
    ClientParameter(model), ClientParameterCommand {
    /**
     * Names a client parameter can request. The declared spelling of each entry is the string
     * callers send, so renaming an entry changes which incoming name matches. Entries mix all-caps
     * and camelCase, but callFunction compares uppercased strings, so both "getCallHistory" and
     * "GETCALLHISTORY" reach the same branch. Two entries differing only in letter case would
     * therefore collide, and the first matching branch would win. An entry with no branch in
     * callFunction falls through to its else case.
     */
    enum class FunctionNames {
        GETACCOUNTLOGINS,
        GETDWMPASSPORTS,
        GETPERSONALINFOS,
        SEARCHACCOUNTLOGINS,
        GETDOCUMENTBYID,
        SEARCHPERSONALINFOS,
        searchAccountsLoginsPersonalInfos,
        GETPERSONALINFOCOUNTS,
        GETPERSONALINFOASSET,
        GETARCHIVEDBREACHES,
        getArchivedBreachDetail,
        getArchivedBreachCount,
        GETMONITORINGSTATUSOFDOCUMENT,
        GETSUBSCRIBEDBREACHARTICLES,
        GETRECENTBREACHARTICLES,
        SEARCHTOPICS,
        GETBREACHTOPICS,
        GETSUBSCRIBEDTOPICS,
        GETALLTOPICS,
        GETTOPICSBYCATEGORY,
        GETBREACHARTICLEBYID,
        GETPOTENTIALTHREATS,

        GETRECOVERYKEY,
        getLockoutDuration,

        //Device settings
        GETWIFINAME,

        //Secure VPN
        ISVPNCONNECTED,
        ISCONNECTEDTOWIFI,
        isConnectedToNetwork,
        GETVPNAUTOCONNECTSTATUS,
        FETCHSELECTEDVPNTYPE,
        ISSECUREVPNSETUP,
        ISSECUREVPNAUTOCONNECTSETUP,

        //WIFI Scan
        getScanResultContents,
        getNetworkScanResults,
        getNetworkScanError,
        getTrustedWifiList,

        //Safe Browsing
        isSafeBrowsingEnabled,
        getSocialMediaMonitoredAlertById,
        isSafeBrowsingSetup,

        getSocialMediaMonitoredAccounts,
        getAvailableSocialMediaPlatforms,
        getSocialMediaMonitoredAlerts,
        getDWMPersonalData, getDWMOverViewPageData, getDWMResolvedDetails,
        getDeleteBottomSheetSubtitle,
        getAppProtectedStatus,
        searchAppProtectedStatus,
        getSecureVpnNotificationStatus,
        linkSocialMediaAccount,
        ISPREMIUMUSERWITHSECUREVPNSETUP,
        getDeviceSettingsDetails,
        fetchSelectedMalwareScanSettings,
        fetchSelectedMalwareScanScheduleTime,
        fetchSelectedMalwareScanHistory,
        getScanDetails, isStoragePermissionAllowed, getAlertCenterFilterValues,
        getAlertDetails, getUnResolvedThreats, getMalwareScanTrustedList,
        getSupportedImportSources, getAlertActivities,
        getAlertNotifications,
        getCallHistory,
        getCallFilterStatus,
        getCallFilterActivatedStatus,
        getVPNStatus,
        isTrusted,
        getRecentScanContents,
        fetchServicesNotificationSetting,
        fetchAllSettingServices,
        fetchServiceNotificationSetting,
        fetchNotificationPrioritySetting,
        getScanErrorDetails,
        getDBLRAutoFillData,
        WelcomeText,
        getResolvedBreaches,
        getResolvedBreachCount,
        isWifiScanAttempted,
        getDBLRStatus,
        getFormValues,
        getDBLRRecords,
        getDBLRUserInfo,
        getDWMOverviewData,
        getDWMErrorNotifications,
        getAppVersion,
        getOnBoardDetails,
        getBreachOverviewData,
        getFilterValues,
        getHomepageTiles,
        getRestorationServices,
        getServiesPageTiles,
        getServicesFilterValues,
        getUserProfile,
        getEmailIds,
        getSpecificBreachDetail,
        searchServiceTab,
        fetchSubscriptions,
        fetchCompareSubscriptions,
        getPrivateBreachDetail,
        getSubscriptionType,
        getHeroTile,
        getMalwareScanDataNoThreats,

        //More (Settings)
        getUserPreferences,
        getAutofillStatus,
        getDeviceBioSettings,

        getMdnList,
        getStatus,
        getSelfAssessmentScore,
        getKnowledgeHubStatus,
        getLinkedDevicesList,
        getOtherServices,

        getOnBoardingSteps,
        getKnowledgeHub,
        getSecurityScanDetails,

        //Darwin integration
        getDarwinTilesInfo, getLongTermSignInPreference
    }

    // Functions that cannot be served without a network connection
    private fun isInternetRequired(functionName: String): Boolean {
        // Matching here is exact and case-sensitive against the declared spelling, unlike the
        // uppercased dispatch in callFunction. So "getCallHistory" is refused offline, while
        // "GETCALLHISTORY" is not checked by this list. The list is rebuilt on every call.
        // "checkInternet" and "fetchMarketingNotificationSetting" are plain strings with no
        // FunctionNames entry. Offline they produce the no-internet failure, and online they reach
        // callFunction's else branch and return an empty map.
        return listOf(
            FunctionNames.getDWMOverviewData.name,
            FunctionNames.getBreachOverviewData.name,
            FunctionNames.getDWMPersonalData.name,
            FunctionNames.getDWMOverViewPageData.name,
            FunctionNames.getPrivateBreachDetail.name,
            FunctionNames.getSpecificBreachDetail.name,
            FunctionNames.getResolvedBreaches.name,
            FunctionNames.getResolvedBreachCount.name,
            FunctionNames.getDWMResolvedDetails.name,
            FunctionNames.getEmailIds.name,
            FunctionNames.getDBLRStatus.name,
            FunctionNames.getDBLRRecords.name,
            FunctionNames.getDBLRAutoFillData.name,
            FunctionNames.getDBLRUserInfo.name,
            "checkInternet",
            FunctionNames.fetchNotificationPrioritySetting.name,
            "fetchMarketingNotificationSetting",
            FunctionNames.fetchServiceNotificationSetting.name,
            FunctionNames.getServicesFilterValues.name,
            FunctionNames.getCallHistory.name,
            FunctionNames.getKnowledgeHub.name,
            FunctionNames.getLinkedDevicesList.name
        ).contains(functionName)
    }

    /**
     * Returns the helper's RequestResult as-is; keying the data and attaching the request to
     * errors happen in executeForResult. A null functionName skips the network guard and matches
     * no branch, so it yields an empty successful map.
     */
    private suspend fun callFunction(
        context: Context,
        functionName: String?,
        model: NeonClientParameterModel,
    ): RequestResult {
        // Logs every requested name, including null, before the network guard runs, so refused
        // requests still appear in the log.
        Timber.tag("OfflineStories").d("NeonClientParameterCommand functionName: $functionName")

        //check for internet
        val activeActivity = (context as? NeonMainActivity)
        // The safe cast gives null for any context that is not a NeonMainActivity, for example an
        // application or service context.
        val networkConnectionStatusHelper = activeActivity?.networkConnectionStatusHelper
        // The guard only has effect when the context is a NeonMainActivity with a non-null helper.
        // For any other context, or a missing helper, the value defaults to true and every
        // function is attempted, even with no network.
        val isInternetEnabled = networkConnectionStatusHelper?.isNetworkAvailable() ?: true

        // Both conditions must hold: being offline does not stop functions outside the list, and a
        // listed name is only refused when the helper reports no network. Example: with no
        // network, "getKnowledgeHub" returns this failure without touching KnowledgeHubFunctions,
        // while "WelcomeText" still runs normally.
        if (isInternetEnabled.not() && functionName?.let { isInternetRequired(it) } == true) {
            // The failure carries only an error code at this point. executeForResult rebuilds it
            // with the wrapper and originating action before it leaves this class.
            return RequestResult.failure(AtomicError("INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE"))
        }

        // Uppercasing with Locale.ROOT keeps matching independent of the device language, since
        // some locales change letters when uppercasing. Branch keys are uppercased the same way.
        // All-caps entries use toString(), which for this enum without an override equals the
        // name. Branches are compared in order and the first equal key is taken.
        return when (functionName?.uppercase(Locale.ROOT)) {
            // DocumentFunctions serves the vault-style lookups in this group. Each call builds a
            // new DocumentFunctions instance and passes the model by name.
            FunctionNames.GETACCOUNTLOGINS.toString() -> {
                DocumentFunctions().getAccountLogins(context, model = model)
            }

            FunctionNames.getSupportedImportSources.toString().uppercase(Locale.ROOT) -> {
                BatchImportFunctions().getSupportedImportSources(context)
            }

            // The request name and the helper method differ: getAlertNotifications is served by
            // AlertsFunctions.getAlerts. Search for the helper method, not the request name, when
            // tracing this path.
            FunctionNames.getAlertNotifications.name.uppercase(Locale.ROOT) -> {
                AlertsFunctions().getAlerts(context, model)
            }

            // getCallHistory is in the offline list, so it only reaches this helper when a network
            // is reported or the guard is skipped.
            FunctionNames.getCallHistory.name.uppercase(Locale.ROOT) -> {
                CallFilterFunctions().getCallHistory(context, model)
            }

            FunctionNames.getCallFilterStatus.name.uppercase(Locale.ROOT) -> {
                CallFilterFunctions().getCallFilterStatus(context, model)
            }

            FunctionNames.getCallFilterActivatedStatus.name.uppercase(Locale.ROOT) -> {
                CallFilterFunctions().getCallFilterActivatedStatus(context, model)
            }

            FunctionNames.getScanErrorDetails.name.uppercase(Locale.ROOT) -> {
                AlertsFunctions().getScanErrorDetails(context, model)
            }

            FunctionNames.getAlertActivities.name.uppercase(Locale.ROOT) -> {
                AlertsFunctions().getActivities(context, model)
            }

            FunctionNames.GETPERSONALINFOS.toString() -> {
                DocumentFunctions().getPersonalInfos(context, model = model)
            }

            FunctionNames.GETPERSONALINFOCOUNTS.toString() -> {
                DocumentFunctions().getPersonalInfoCounts(context, model = model)
            }

            FunctionNames.GETPERSONALINFOASSET.toString() -> {
                DocumentFunctions().getPersonalInfoAsset(context, model = model)
            }

            FunctionNames.GETARCHIVEDBREACHES.toString() -> {
                DocumentFunctions().getArchivedBreachList(context, model = model)
            }

            FunctionNames.getArchivedBreachDetail.name.uppercase(Locale.ROOT) -> {
                DocumentFunctions().getArchivedBreachDetail(context, model = model)
            }

            FunctionNames.getArchivedBreachCount.name.uppercase(Locale.ROOT) -> {
                DocumentFunctions().getArchivedBreachCount(context, model = model)
            }

            FunctionNames.GETMONITORINGSTATUSOFDOCUMENT.toString() -> {
                DocumentFunctions().getMonitoringStatusOfDocument(context, model = model)
            }

            FunctionNames.GETDOCUMENTBYID.toString() -> {
                DocumentFunctions().getDocumentByDocumentId(context, model = model)
            }

            FunctionNames.SEARCHACCOUNTLOGINS.toString() -> {
                DocumentFunctions().searchAccountLogin(context, model = model)
            }

            FunctionNames.SEARCHPERSONALINFOS.toString() -> {
                DocumentFunctions().searchPersonalInfo(context, model = model)
            }

            FunctionNames.searchAccountsLoginsPersonalInfos.name.uppercase(Locale.ROOT) -> {
                DocumentFunctions().searchAccountsLoginsPersonalInfos(
                    context,
                    model = model
                )
            }

            FunctionNames.GETPOTENTIALTHREATS.toString() -> {
                DocumentFunctions().getPotentialThreats(context, model = model)
            }

            // getLinkedDevicesList is offline-guarded by isInternetRequired, so offline requests
            // from the main activity never get here.
            FunctionNames.getLinkedDevicesList.name.uppercase(Locale.ROOT) -> {
                LinkedDevicesFunctions().getLinkedDevicesLIst(context, model)
            }

            // SecurityNewsFunctions serves the topic and breach-article names that follow. None of
            // these names is in the offline list, so they are attempted without a network.
            FunctionNames.GETBREACHTOPICS.toString() -> {
                SecurityNewsFunctions().getBreachTopics(context, model = model)
            }

            FunctionNames.GETSUBSCRIBEDTOPICS.toString() -> {
                SecurityNewsFunctions().getSubscribedTopicsViewModel(context, model = model)
            }

            FunctionNames.GETALLTOPICS.toString() -> {
                SecurityNewsFunctions().getAllTopicsViewModel(context, model = model)
            }

            FunctionNames.GETTOPICSBYCATEGORY.toString() -> {
                SecurityNewsFunctions().getTopicsByCategoryViewModel(context, model = model)
            }

            FunctionNames.GETRECENTBREACHARTICLES.toString() -> {
                SecurityNewsFunctions().getRecentBreachArticles(context, model = model)
            }

            FunctionNames.GETSUBSCRIBEDBREACHARTICLES.toString() -> {
                SecurityNewsFunctions().getSubscribedBreachArticles(context, model = model)
            }

            FunctionNames.GETBREACHARTICLEBYID.toString() -> {
                SecurityNewsFunctions().getBreachArticleById(context, model = model)
            }

            FunctionNames.SEARCHTOPICS.toString() -> {
                SecurityNewsFunctions().searchTopics(context, model = model)
            }

            // NetworkInfoFunctions reports the current connection state itself. This is
            // independent of the activity's network helper used by the guard above.
            FunctionNames.GETWIFINAME.toString() -> {
                NetworkInfoFunctions().getWifiName(context, model)
            }

            FunctionNames.ISCONNECTEDTOWIFI.toString() -> {
                NetworkInfoFunctions().isConnectedToWifi(context, model)
            }

            FunctionNames.isConnectedToNetwork.name.uppercase(Locale.ROOT) -> {
                NetworkInfoFunctions().isConnectedToNetwork(context, model)
            }

            FunctionNames.isWifiScanAttempted.name.uppercase(Locale.ROOT) -> {
                WifiScanFunctions().isWifiScanAttempted(context, model)
            }

            // Reads straight from LocalDataStore instead of going through a helper. The key
            // constant comes from a new CreateVaultActionCommand instance, and the stored value is
            // returned under "text". A missing value is still a success with a null "text" entry,
            // so consumers must handle null.
            FunctionNames.GETRECOVERYKEY.toString() -> {
                val returnData: String? = LocalDataStore.getInstance(context)
                    .getString(
                        CreateVaultActionCommand().recoveryKey_KEY
                    ) as String?
                RequestResult.success(mutableMapOf("text" to returnData))
            }

            FunctionNames.getLockoutDuration.name.uppercase(Locale.ROOT) -> {
                DocumentFunctions().getLockoutDuration(context, model)
            }

            // SafeBrowsingFunctions takes the model positionally; neither safe-browsing name is
            // offline-guarded.
            FunctionNames.isSafeBrowsingEnabled.name.uppercase(Locale.ROOT) -> {
                SafeBrowsingFunctions().isSafeBrowsingEnabled(context, model)
            }

            FunctionNames.isSafeBrowsingSetup.name.uppercase(Locale.ROOT) -> {
                SafeBrowsingFunctions().isSafeBrowsingSetup(context, model)
            }

            FunctionNames.WelcomeText.name.uppercase(Locale.ROOT) -> {
                WelcomeTextFunctions().getWelcomeText(context, model)
            }

            FunctionNames.getVPNStatus.name.uppercase(Locale.ROOT) -> {
                SecureVPNFunctions().getVPNStatus(context, model)
            }

            // SecureVPNFunctions names its model parameter neonClientParameterModel, which is why
            // these branches use named arguments with that name.
            FunctionNames.ISVPNCONNECTED.toString() -> {
                SecureVPNFunctions().isVPNConnected(
                    context = context,
                    neonClientParameterModel = model
                )
            }

            FunctionNames.GETVPNAUTOCONNECTSTATUS.toString() -> {
                SecureVPNFunctions().getVPNAutoConnectStatus(
                    context = context,
                    neonClientParameterModel = model
                )
            }

            FunctionNames.FETCHSELECTEDVPNTYPE.toString() -> {
                SecureVPNFunctions().getVPNAutoConnectStatus(
                    context = context,
                    neonClientParameterModel = model
                )
            }

            FunctionNames.getSecureVpnNotificationStatus.name.uppercase(Locale.ROOT) -> {
                SecureVPNFunctions().getSecureVpnNotificationStatus(
                    context = context,
                    neonClientParameterModel = model
                )
            }

            // App protection status comes from DsAppProtectVPNActionCommand, an action command
            // class called directly here as a plain function, not dispatched as an action.
            FunctionNames.getAppProtectedStatus.name.uppercase(Locale.ROOT) -> {
                DsAppProtectVPNActionCommand().getAppProtectedStatus(
                    context = context,
                    model = model
                )
            }

            FunctionNames.searchAppProtectedStatus.name.uppercase(Locale.ROOT) -> {
                DsAppProtectVPNActionCommand().searchAppProtectedStatus(
                    context = context,
                    model = model
                )
            }

            FunctionNames.ISSECUREVPNSETUP.toString() -> {
                SecureVPNFunctions().isSecureVPNSetup(
                    context = context,
                    neonClientParameterModel = model
                )
            }

            FunctionNames.ISPREMIUMUSERWITHSECUREVPNSETUP.toString() -> {
                SecureVPNFunctions().isPremiumUserWithSecureVPNSetup(
                    context = context,
                    neonClientParameterModel = model
                )
            }

            FunctionNames.ISSECUREVPNAUTOCONNECTSETUP.toString() -> {
                SecureVPNFunctions().isSecureVPNAutoConnectSetup(
                    context = context,
                    neonClientParameterModel = model
                )
            }

            // WifiScanFunctions serves the scan, trusted-list and device-settings names below.
            // None of them is offline-guarded.
            FunctionNames.getScanResultContents.name.uppercase(Locale.ROOT) -> {
                WifiScanFunctions().getScanResultContents(
                    context = context,
                    model = model
                )
            }

            FunctionNames.getNetworkScanResults.name.uppercase(Locale.ROOT) -> {
                WifiScanFunctions().getNetworkScanResults(
                    context = context,
                    model = model
                )
            }

            FunctionNames.getNetworkScanError.toString().uppercase(Locale.ROOT) -> {
                WifiScanFunctions().getNetworkScanError(
                    context = context,
                    model = model
                )
            }

            FunctionNames.getTrustedWifiList.name.uppercase(Locale.ROOT) -> {
                WifiScanFunctions().getTrustedWifiList(
                    context = context,
                    model = model
                )
            }

            FunctionNames.getDeviceSettingsDetails.name.uppercase(Locale.ROOT) -> {
                WifiScanFunctions().getDeviceSettingsDetails(
                    context = context,
                    model = model
                )
            }

            FunctionNames.isTrusted.name.uppercase(Locale.ROOT) -> {
                WifiScanFunctions().isTrusted(
                    context = context,
                    model = model
                )
            }

            FunctionNames.getRecentScanContents.name.uppercase(Locale.ROOT) -> {
                WifiScanFunctions().getRecentScanContents(
                    context = context,
                    model = model
                )
            }

            // MoreSettingsFunctions serves the notification-setting names below.
            FunctionNames.fetchAllSettingServices.name.uppercase(Locale.ROOT) -> {
                MoreSettingsFunctions().fetchAllSettingServices(
                    context = context,
                    model = model
                )
            }

            FunctionNames.fetchServicesNotificationSetting.name.uppercase(Locale.ROOT) -> {
                MoreSettingsFunctions().fetchServicesNotificationSetting(
                    context = context,
                    model = model
                )
            }

            // fetchServiceNotificationSetting is in the offline list, but
            // fetchServicesNotificationSetting and fetchAllSettingServices above are not.
            FunctionNames.fetchServiceNotificationSetting.name.uppercase(Locale.ROOT) -> {
                MoreSettingsFunctions().fetchServiceNotificationSetting(
                    context = context,
                    model = model
                )
            }

            // fetchNotificationPrioritySetting is offline-guarded, so it only runs when a network
            // is reported or the guard is skipped.
            FunctionNames.fetchNotificationPrioritySetting.name.uppercase(Locale.ROOT) -> {
                MoreSettingsFunctions().fetchNotificationPrioritySetting(
                    context = context,
                    model = model
                )
            }

            // SocialMediaMonitoringFunctions, like SecureVPNFunctions, takes the model as
            // neonClientParameterModel. None of these names is offline-guarded.
            FunctionNames.getSocialMediaMonitoredAccounts.name.uppercase(Locale.ROOT) -> {
                SocialMediaMonitoringFunctions().getSocialMediaMonitoredAccounts(
                    context = context,
                    neonClientParameterModel = model
                )
            }

            FunctionNames.getAvailableSocialMediaPlatforms.name.uppercase(Locale.ROOT) -> {
                SocialMediaMonitoringFunctions().getAvailableSocialMediaPlatforms(
                    context = context,
                    neonClientParameterModel = model
                )
            }

            FunctionNames.getSocialMediaMonitoredAlertById.name.uppercase(Locale.ROOT) -> {
                SocialMediaMonitoringFunctions().getSocialMediaMonitoredAlertById(
                    context = context,
                    neonClientParameterModel = model
                )
            }

            FunctionNames.linkSocialMediaAccount.name.uppercase(Locale.ROOT) -> {
                SocialMediaMonitoringFunctions().linkSocialMediaAccount(
                    context = context,
                    neonClientParameterModel = model
                )
            }

            FunctionNames.getSocialMediaMonitoredAlerts.name.uppercase(Locale.ROOT) -> {
                SocialMediaMonitoringFunctions().getSocialMediaMonitoredAlerts(
                    context = context,
                    neonClientParameterModel = model
                )
            }

            // getDWMPersonalData is served by getDarkWebMonitoringAllAssets and is in the offline
            // list.
            FunctionNames.getDWMPersonalData.name.uppercase(Locale.ROOT) -> {
                DarkWebMonitoringFunctions().getDarkWebMonitoringAllAssets(
                    context = context,
                    model = model
                )
            }

            // getDWMOverViewPageData is offline-guarded; note its spelling differs from
            // getDWMOverviewData further down, which is a separate entry and branch.
            FunctionNames.getDWMOverViewPageData.name.uppercase(Locale.ROOT) -> {
                DarkWebMonitoringFunctions().getDWMOverViewPageData(
                    context = context,
                    model = model
                )
            }

            // getDWMResolvedDetails is offline-guarded.
            FunctionNames.getDWMResolvedDetails.name.uppercase(Locale.ROOT) -> {
                DarkWebMonitoringFunctions().getDWMResolvedDetails(
                    context = context,
                    model = model
                )
            }

            // getDeleteBottomSheetSubtitle is not in the offline list, so it runs without a
            // network even though its helper also serves guarded names.
            FunctionNames.getDeleteBottomSheetSubtitle.name.uppercase(Locale.ROOT) -> {
                DarkWebMonitoringFunctions().getDeleteBottomSheetSubtitle(
                    context = context,
                    model = model
                )
            }

            // MalwareScanFunctions serves the malware-scan names in this group. None of them is
            // offline-guarded.
            FunctionNames.getUnResolvedThreats.name.uppercase(Locale.ROOT) -> {
                MalwareScanFunctions().getUnResolvedThreats(
                    context = context,
                    model = model
                )
            }

            // getEmailIds is served by getEmailList and is offline-guarded.
            FunctionNames.getEmailIds.name.uppercase(Locale.ROOT) -> {
                DarkWebMonitoringFunctions().getEmailList(context, model)
            }

            FunctionNames.getMalwareScanTrustedList.name.uppercase(Locale.ROOT) -> {
                MalwareScanFunctions().getUnResolvedThreats(
                    context = context,
                    model = model
                )
            }

            FunctionNames.getMalwareScanDataNoThreats.name.uppercase(Locale.ROOT) -> {
                MalwareScanFunctions().getMalwareScanDataNoThreats(
                    context = context,
                    model = model
                )
            }

            FunctionNames.fetchSelectedMalwareScanSettings.name.uppercase(Locale.ROOT) -> {
                MalwareScanFunctions().fetchSelectedMalwareScanSettings(
                    context = context,
                    model = model
                )
            }

            FunctionNames.fetchSelectedMalwareScanScheduleTime.name.uppercase(Locale.ROOT) -> {
                MalwareScanFunctions().fetchSelectedMalwareScanScheduleTime(
                    context = context,
                    model = model
                )
            }

            FunctionNames.fetchSelectedMalwareScanHistory.name.uppercase(Locale.ROOT) -> {
                MalwareScanFunctions().fetchSelectedMalwareScanHistory(
                    context = context,
                    model = model
                )
            }

            FunctionNames.getScanDetails.name.uppercase(Locale.ROOT) -> {
                MalwareScanFunctions().getScanDetails(
                    context = context,
                    model = model
                )
            }

            FunctionNames.isStoragePermissionAllowed.name.uppercase(Locale.ROOT) -> {
                MalwareScanFunctions().isStoragePermissionAllowed(
                    context = context,
                    model = model
                )
            }

            // DWMDocumentFunction receives only the model, no context. Any context-dependent
            // lookup cannot happen in this call.
            FunctionNames.GETDWMPASSPORTS.name.uppercase(Locale.ROOT) -> {
                DWMDocumentFunction().getDWMPassports(model = model)
            }

            // getDWMOverviewData is offline-guarded, as are getResolvedBreaches and
            // getResolvedBreachCount below. getDWMErrorNotifications and getOnBoardDetails are
            // not.
            FunctionNames.getDWMOverviewData.name.uppercase(Locale.ROOT) -> {
                DarkWebMonitoringFunctions().getDWMOverviewData(
                    context = context,
                    model = model
                )
            }

            FunctionNames.getDWMErrorNotifications.name.uppercase(Locale.ROOT) -> {
                DarkWebMonitoringFunctions().getDWMErrorNotifications(
                    context = context,
                    model = model
                )
            }

            FunctionNames.getResolvedBreaches.name.uppercase(Locale.ROOT) -> {
                DarkWebMonitoringFunctions().getResolvedBreaches(
                    context = context,
                    model = model
                )
            }

            FunctionNames.getResolvedBreachCount.name.uppercase(Locale.ROOT) -> {
                DarkWebMonitoringFunctions().getResolvedBreachCount(
                    context = context,
                    model = model
                )
            }

            FunctionNames.getOnBoardDetails.name.uppercase(Locale.ROOT) -> {
                DarkWebMonitoringFunctions().getOnBoardDetails(
                    context = context,
                    model = model
                )
            }

            // getBreachOverviewData is served by getBreachData and is offline-guarded.
            FunctionNames.getBreachOverviewData.name.uppercase(Locale.ROOT) -> {
                DarkWebMonitoringFunctions().getBreachData(
                    context = context,
                    model = model
                )
            }

            // Only the context is passed, so nothing in the model can influence this result.
            FunctionNames.getSecurityScanDetails.name.uppercase(Locale.ROOT) -> {
                DarkWebMonitoringFunctions().getSecurityScanDetails(
                    context = context
                )
            }

            //More (Settings)
            FunctionNames.getFormValues.name.uppercase(Locale.ROOT) -> {
                // UtilFunctions serves the form, autofill and biometric settings names. None of
                // them is offline-guarded.
                UtilFunctions().getFormValues(context, model)
            }

            FunctionNames.getAutofillStatus.name.uppercase(Locale.ROOT) -> {
                UtilFunctions().getAutofillStatus(context, model)
            }

            FunctionNames.getDeviceBioSettings.name.uppercase(Locale.ROOT) -> {
                UtilFunctions().getDeviceBioSettings(context, model)
            }


            // All four DBLR branches are in the offline list, so offline requests from the main
            // activity get the no-internet failure instead.
            FunctionNames.getDBLRStatus.name.uppercase(Locale.ROOT) -> {
                DBLRFunctions().getDBLRStatus(context, model)
            }

            FunctionNames.getDBLRAutoFillData.name.uppercase(Locale.ROOT) -> {
                DBLRFunctions().getDBLRAutoFillData(context, model)
            }

            FunctionNames.getDBLRRecords.name.uppercase(Locale.ROOT) -> {
                DBLRFunctions().getDBLRRecords(context, model)
            }

            FunctionNames.getDBLRUserInfo.name.uppercase(Locale.ROOT) -> {
                DBLRFunctions().getDBLRUserInfo(context, model)
            }

            // Only the model is passed, so the result cannot depend on the context.
            FunctionNames.getAppVersion.name.uppercase(Locale.ROOT) -> {
                CommonFunctions().getAppVersion(model)
            }

            // HomePageFunctions serves the homepage tiles, filter values and other-services names.
            FunctionNames.getHomepageTiles.name.uppercase(Locale.ROOT) -> {
                HomePageFunctions().getHomepageTiles(context, model)
            }

            FunctionNames.getFilterValues.name.uppercase(Locale.ROOT) -> {
                HomePageFunctions().getFilterValues(context, model)
            }

            FunctionNames.getOtherServices.name.uppercase(Locale.ROOT) -> {
                HomePageFunctions().getOtherServices(context, model)
            }

            FunctionNames.getAlertCenterFilterValues.name.uppercase(Locale.ROOT) -> {
                AlertsFunctions().getAlertCenterFilterValues(context, model)
            }

            FunctionNames.getAlertDetails.name.uppercase(Locale.ROOT) -> {
                AlertsFunctions().getAlertDetails(context, model)
            }

            // DsIdsRestorationFunctions serves getRestorationServices, which is not
            // offline-guarded.
            FunctionNames.getRestorationServices.name.uppercase(Locale.ROOT) -> {
                DsIdsRestorationFunctions().getRestorationServices(context, model)
            }

            FunctionNames.getServiesPageTiles.name.uppercase(Locale.ROOT) -> {
                ServicePageFunctions().getServicesPageTiles(context, model)
            }

            // getServicesFilterValues is offline-guarded, while getServiesPageTiles above and
            // searchServiceTab below are not. The enum entry is spelled getServiesPageTiles and
            // must be requested with that spelling.
            FunctionNames.getServicesFilterValues.name.uppercase(Locale.ROOT) -> {
                ServicePageFunctions().getServicesFilterValues(context, model)
            }

            // The request name getUserProfile is served by getUserProfileCommand.
            FunctionNames.getUserProfile.name.uppercase(Locale.ROOT) -> {
                CommonFunctions().getUserProfileCommand(context, model)
            }

            FunctionNames.getUserPreferences.name.uppercase(Locale.ROOT) -> {
                CommonFunctions().getUserPreferences(context, model)
            }

            // Both breach-detail branches, this one and getPrivateBreachDetail below, are
            // offline-guarded.
            FunctionNames.getSpecificBreachDetail.name.uppercase(Locale.ROOT) -> {
                DarkWebMonitoringFunctions().getSpecificBreachDetail(context, model)
            }

            FunctionNames.getPrivateBreachDetail.name.uppercase(Locale.ROOT) -> {
                DarkWebMonitoringFunctions().getPrivateBreachDetail(context, model)
            }

            FunctionNames.searchServiceTab.name.uppercase(Locale.ROOT) -> {
                ServicePageFunctions().searchServiceTab(context, model)
            }

            FunctionNames.fetchSubscriptions.name.uppercase(Locale.ROOT) -> {
                SubscriptionsFunctions().fetchSubscriptions(context, model)
            }

            // Called with no arguments, so the result cannot depend on the context or model.
            FunctionNames.getSubscriptionType.name.uppercase(Locale.ROOT) -> {
                SubscriptionsFunctions().getSubscriptionType()
            }

            FunctionNames.fetchCompareSubscriptions.name.uppercase(Locale.ROOT) -> {
                SubscriptionsFunctions().fetchCompareSubscriptions(context, model)
            }


            // Builds the result inline from DeviceUtils.getSubscriberList. The filter keeps only
            // entries for which the imported SIM extension returns true for this context. Example:
            // with two subscribers where only one passes, mdnList holds one element; with none
            // passing, it is an empty list, still a success.
            FunctionNames.getMdnList.name.uppercase(Locale.ROOT) -> {
                val verizonMdnsOnly = DeviceUtils.getSubscriberList(context).filter {
                    it.isVerizonSim(context)
                }
                // isNumberVerify copies the current value of
                // NumberVerifyActionCommand.IS_FROM_NUMBER_VERIFY_FLOW at the moment of this call.
                RequestResult.success(
                    mutableMapOf(
                        "mdnList" to verizonMdnsOnly,
                        "isNumberVerify" to NumberVerifyActionCommand.IS_FROM_NUMBER_VERIFY_FLOW
                    )
                )
            }

            // Only the context is passed to getStatus; getLongTermSignInPreference below is called
            // the same way.
            FunctionNames.getStatus.name.uppercase(Locale.ROOT) -> {
                MoreSettingsFunctions().getStatus(context)
            }

            FunctionNames.getSelfAssessmentScore.name.uppercase(Locale.ROOT) -> {
                CommonFunctions().getSelfAssessmentScore(context, model)
            }

            // getKnowledgeHubStatus is not offline-guarded, while getKnowledgeHub, served by the
            // same helper below, is.
            FunctionNames.getKnowledgeHubStatus.name.uppercase(Locale.ROOT) -> {
                KnowledgeHubFunctions().getKnowledgeHubStatus(context, model)
            }

            FunctionNames.getOnBoardingSteps.name.uppercase(Locale.ROOT) -> {
                OnBoardingFunctions().getOnBoardingSteps(context, model)
            }

            FunctionNames.getKnowledgeHub.name.uppercase(Locale.ROOT) -> {
                KnowledgeHubFunctions().getKnowledgeHub(context, model)
            }

            // DarwinTilesInfoFunctions receives both context and model, like most helpers here.
            FunctionNames.getDarwinTilesInfo.name.uppercase(Locale.ROOT) -> {
                DarwinTilesInfoFunctions().getDarwinTilesInfo(context, model)
            }

            FunctionNames.getLongTermSignInPreference.name.uppercase(Locale.ROOT) -> {
                MoreSettingsFunctions().getLongTermSignInPreference(context)
            }

            else -> {
                // Any name without a branch ends here. executeForResult then stores this empty map
                // under the parameter key, so callers see a present but empty value rather than an
                // error.
                RequestResult.Success(HashMap<String, Any>())
            }
        } ?: RequestResult.Success(HashMap<String, Any>())

    }

    /**
     * Entry point from the action layer: it resolves the output key, times callFunction and
     * reshapes the result. Example: a model with null name, type "tiles" and functionName
     * "getHomepageTiles" returns success with a map whose single key "tiles" holds the helper's
     * data.
     */
    override suspend fun executeForResult(
        clientParamActionWrapper: ClientParamActionWrapper,
        context: Context,
    ): RequestResult {
        // The model comes from the base class. A model of any other type makes this cast throw
        // ClassCastException before any function runs.
        val clientParameterModel = model as NeonClientParameterModel

        // The key falls back from name to type to the literal "data". Example: name "profile"
        // gives "profile" even when type is also set, and both null gives "data".
        val clientParamName: String =
            clientParameterModel.name ?: clientParameterModel.type ?: "data"
        // Declared with Any? values so a null data value from a helper can still be stored under
        // the key.
        val hashMap: HashMap<String, Any?> = HashMap()
        // Wall-clock milliseconds around callFunction only. The logged duration covers the network
        // guard and the helper call, not the result reshaping below.
        val startTime = System.currentTimeMillis()

        val result = callFunction(context, clientParameterModel.functionName, clientParameterModel)

        val endTime = System.currentTimeMillis()
        val duration = endTime - startTime
        Timber.d(
            buildString {
                append("client param execution duration - ")
                append(clientParameterModel.functionName)
                append(" - ")
                append(duration)
                append(" ms")
            }
        )

        // The two branches cover RequestResult completely, so this when needs no else. Adding
        // another result subtype would require a branch here.
        return when (result) {
            is RequestResult.Success -> {
                // Success data is nested one level under the key. A helper returning {"text": x}
                // becomes {key: {"text": x}}, and an empty map becomes {key: {}}.
                hashMap[clientParamName] = result.data
                RequestResult.success(hashMap)
            }

            is RequestResult.Failure -> {
                // Only errorCode and errorReason are copied from the original error. The wrapper
                // and its action are attached so failure handlers can tell which request failed.
                // Example: an offline guarded call keeps the no-internet code and gains the
                // request.
                val error = result.error;
                RequestResult.failure(
                    AtomicError(errorCode = error.errorCode, errorReason = error.errorReason, request = clientParamActionWrapper, originatingAction = clientParamActionWrapper.action)
                )
            }
        }
    }

    /**
     * Returns a new, empty map on every call, without reading additionalParams.
     */
    override suspend fun getClientParameters(additionalParams: HashMap<String, Any>): HashMap<String, Any> {
        val dataHashMap: HashMap<String, Any> = HashMap<String, Any>()

        return dataHashMap
    }

}
