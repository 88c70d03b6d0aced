/*
 * Turns the identity SDK's social media monitoring callbacks into RequestResult values for client
 * parameter functions. Each public suspend method first returns a no-internet failure when the
 * context is a NeonMainActivity whose helper reports no network; otherwise it calls an SDK method
 * with a callback that routes to a private handler. The handlers store their outcome in the shared
 * requestResult field, and the public method returns that field after logging the SDK call time,
 * so each answer depends on the callback having assigned the field before the return. Platform
 * lists are split by link state into title-sorted maps, while alerts and alert details are shaped
 * by the string template utility using the template view model's constants. When no platform is
 * linked or awaiting re-authentication, a one-time activation event is also sent to the infra feed
 * and to analytics.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.fintech.atomic.utils.StringConstantsTemplateUtil
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.serializeToMap
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.smm.SocialMediaAuthenticationStatus
import com.pelvatix.uafids.smm.UAFSocialMediaPlatformData
import com.pelvatix.uafinfra.error.UnifiedInfraError
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.events.EventSMMActivationSummary
import com.pelvatix.uafinfra.tpdApis.model.events.SmmFeatureActive
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import com.pelvatix.uafinfra.tpdApis.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.pelvatix.uafids.smm.UAFSocialMediaMonitoringViewModel
import timber.log.Timber

class SocialMediaMonitoringFunctions {
    /**
     * Shared by every public method: each handler overwrites it and the caller returns it. Being
     * lateinit, reading it before any assignment throws UninitializedPropertyAccessException, and
     * a branch that assigns nothing leaves the value from an earlier call in place.
     */
    private lateinit var requestResult: RequestResult
    /**
     * Obtained once per instance through getInstance, and used for every SDK call and for the
     * monitored-accounts count.
     */
    private val unifiedIdentitySecureImpl: UnifiedIdentitySecureImpl = UnifiedIdentitySecureImpl.getInstance()
    suspend fun getAvailableSocialMediaPlatforms(
        context: Context,
        neonClientParameterModel: NeonClientParameterModel,
    ): RequestResult {
        // The offline failure applies only when the context is a NeonMainActivity whose helper
        // exists and returns false; a null helper or any other context goes straight on to the SDK
        // call, and the same check opens the other public methods.
        if(context is NeonMainActivity && context.networkConnectionStatusHelper?.isNetworkAvailable() == false){
            return RequestResult.failure(
                AtomicError(
                    "INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE"
                )
            )
        }
        // The timing covers only the span of the SDK call, which includes the handler's work when
        // the callback runs before the call returns.
        val startTime = System.currentTimeMillis()
        // The callback can deliver Loading, Failure or Success; only Failure and Success assign
        // requestResult, which is what the return below hands back.
        unifiedIdentitySecureImpl.getAvailableSocialMediaPlatforms(context) { result ->
            handleAvailablePlatformsResult(neonClientParameterModel, context, result)
        }
        val endTime = System.currentTimeMillis()
        Timber.d("sdk call duration - ${neonClientParameterModel.functionName} - ${endTime - startTime} ms")
        return requestResult
    }

    private fun handleAvailablePlatformsResult(
        neonClientParameterModel: NeonClientParameterModel,
        context: Context,
        result: UnifiedIdentitySecureResult<List<UAFSocialMediaPlatformData>, UnifiedInfraError>
    ) {
        when (result) {
            // Loading deliberately leaves requestResult untouched.
            UnifiedIdentitySecureResult.Loading -> {}
            is UnifiedIdentitySecureResult.Failure -> {
                // The SDK's own error code and reason are copied into the AtomicError, together
                // with the request model for the caller.
                result.error.errorReason.let { Timber.e(it) }
                requestResult = RequestResult.failure(
                    AtomicError(errorCode = result.error.errorCode, errorReason = result.error.errorReason, request = neonClientParameterModel)
                )
            }
            is UnifiedIdentitySecureResult.Success -> {
                // Each filter keeps only one link state, so a platform lands in at most one of the
                // three lists.
                val smmReAuthAccounts = result.data.filter { it.socialMediaLinkState == SocialMediaAuthenticationStatus.REQUIRES_REAUTHENTICATION }
                val smmLinkedAccounts = result.data.filter { it.socialMediaLinkState == SocialMediaAuthenticationStatus.AUTHENTICATED }
                val smmNLinkedAccounts = result.data.filter { it.socialMediaLinkState == SocialMediaAuthenticationStatus.NOT_AUTHENTICATED }

                // Example: two NOT_AUTHENTICATED platforms leave both checked lists empty and
                // launch the event, while one AUTHENTICATED platform does not; the lists are never
                // null, so this is an emptiness test.
                if (smmLinkedAccounts.isNullOrEmpty() && smmReAuthAccounts.isNullOrEmpty()) {
                    // The event runs in a fresh IO scope that is not awaited, so the result below
                    // is built without waiting for it.
                    CoroutineScope(Dispatchers.IO).launch {
                        sendFeatureActivationInfraFeedEvent(context)
                    }
                }

                // Example: one REQUIRES_REAUTHENTICATION and two AUTHENTICATED platforms give
                // true, true and false for the three flags, with lists of one, two and zero maps.
                requestResult = RequestResult.success(
                    hashMapOf<String, Any?>(
                        "isreLinkAccountsArrayAvailable" to smmReAuthAccounts.isNotEmpty(),
                        "isLinkedAccountsAvailable" to smmLinkedAccounts.isNotEmpty(),
                        "isNotLinkedAccountsAvailable" to smmNLinkedAccounts.isNotEmpty(),
                        "reLinkAccounts" to convertUafSmmListToUiSmmList(smmReAuthAccounts),
                        "linkedAccounts" to convertUafSmmListToUiSmmList(smmLinkedAccounts),
                        "notLinkedAccounts" to convertUafSmmListToUiSmmList(smmNLinkedAccounts)
                    )
                )
                Timber.d("getSocialMediaMonitoredAlerts getAvailableSocialMediaPlatforms data $requestResult")
            }
        }
    }

    /**
     * Each platform becomes a map via convertUafSmmToUiSmm, and the resulting list is then ordered
     * by title.
     */
    private fun convertUafSmmListToUiSmmList(uafSmmList: List<UAFSocialMediaPlatformData>): MutableList<Map<String, Any?>> {
        val uiSmmList = uafSmmList.map {
            return@map convertUafSmmToUiSmm(it)
        }

        // Title holds the platform name and is compared as a plain String, which is
        // case-sensitive, so "Youtube" sorts before "instagram" because uppercase letters come
        // first.
        return uiSmmList.sortedBy { it["title"] as String }.toMutableList()
    }

    /**
     * Starts from the platform's serialized fields, then adds or overwrites three UI keys.
     */
    private fun convertUafSmmToUiSmm(uafSocialMediaPlatformData: UAFSocialMediaPlatformData): MutableMap<String, Any?> {
        val uiSmm = uafSocialMediaPlatformData.serializeToMap().toMutableMap()
        // title, type and capitalizedType all receive the same platformName value, unchanged.
        uiSmm["title"] = uafSocialMediaPlatformData.platformName
        uiSmm["type"] = uafSocialMediaPlatformData.platformName
        uiSmm["capitalizedType"] = uafSocialMediaPlatformData.platformName
        return uiSmm
    }

    /**
     * Linking reuses the platform list call and only returns the map for the requested platform,
     * leaving the SDK's link state as it is.
     */
    suspend fun linkSocialMediaAccount(
        context: Context,
        neonClientParameterModel: NeonClientParameterModel,
    ): RequestResult {
        if(context is NeonMainActivity && context.networkConnectionStatusHelper?.isNetworkAvailable() == false){
            return RequestResult.failure(
                AtomicError(
                    "INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE"
                )
            )
        }
        val startTime = System.currentTimeMillis()
        val inputData = neonClientParameterModel.inputParameters
        // A missing or non-String "type" input becomes null.
        val type: String? = inputData?.get("type") as? String
        unifiedIdentitySecureImpl.getAvailableSocialMediaPlatforms(context) { result ->
            handleLinkAccountResult(neonClientParameterModel, type, result)
        }
        val endTime = System.currentTimeMillis()
        Timber.d("sdk call duration - ${neonClientParameterModel.functionName} - ${endTime - startTime} ms")
        return requestResult
    }

    /**
     * Failure is handled as in the other handlers; Success looks up a single platform by name.
     */
    private fun handleLinkAccountResult(
        neonClientParameterModel: NeonClientParameterModel,
        type: String?,
        result: UnifiedIdentitySecureResult<List<UAFSocialMediaPlatformData>, UnifiedInfraError>
    ) {
        when (result) {
            UnifiedIdentitySecureResult.Loading -> {}
            is UnifiedIdentitySecureResult.Failure -> {
                result.error.errorReason.let { Timber.e(it) }
                requestResult = RequestResult.failure(
                    AtomicError(errorCode = result.error.errorCode, errorReason = result.error.errorReason, request = neonClientParameterModel)
                )
            }

            is UnifiedIdentitySecureResult.Success -> {
                // Matching ignores case, so "FACEBOOK" finds "Facebook"; a null type matches
                // nothing, and when names repeat the first one wins.
                val platformData =
                    result.data.firstOrNull { it.platformName.equals(type, true) }
                // When no platform matches, requestResult is not assigned here and keeps whatever
                // it already held.
                platformData?.let {
                    requestResult =
                        RequestResult.success(convertUafSmmToUiSmm(it))
                }
            }
        }
    }

    /**
     * Reports the monitored-account summary alongside the same grouped lists that
     * getAvailableSocialMediaPlatforms returns.
     */
    suspend fun getSocialMediaMonitoredAccounts(
        context: Context,
        neonClientParameterModel: NeonClientParameterModel,
    ): RequestResult {
        if(context is NeonMainActivity && context.networkConnectionStatusHelper?.isNetworkAvailable() == false){
            return RequestResult.failure(
                AtomicError(
                    "INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE"
                )
            )
        }
        val startTime = System.currentTimeMillis()
        unifiedIdentitySecureImpl.getAvailableSocialMediaPlatforms(context) { result ->
            handleMonitoredAccountsResult(neonClientParameterModel, result)
        }
        val endTime = System.currentTimeMillis()
        Timber.d("sdk call duration - ${neonClientParameterModel.functionName} - ${endTime - startTime} ms")
        return requestResult
    }

    private fun handleMonitoredAccountsResult(
        neonClientParameterModel: NeonClientParameterModel,
        result: UnifiedIdentitySecureResult<List<UAFSocialMediaPlatformData>, UnifiedInfraError>
    ) {
        when (result) {
            UnifiedIdentitySecureResult.Loading -> {}
            is UnifiedIdentitySecureResult.Failure -> {
                result.error.errorReason.let { Timber.e(it) }
                requestResult = RequestResult.failure(
                    AtomicError(errorCode = result.error.errorCode, errorReason = result.error.errorReason, request = neonClientParameterModel)
                )
            }

            is UnifiedIdentitySecureResult.Success -> {
                requestResult = RequestResult.success(
                    hashMapOf(
                        "monitoredAccountsAvailable" to (unifiedIdentitySecureImpl.getMonitoredSSMAccountsCount()>0),//Checking accounts are available
                        "monitoredAccountsCount" to unifiedIdentitySecureImpl.getMonitoredSSMAccountsCount()//Getting accounts count
                    )
                )
                val smmReAuthAccounts = result.data.filter { it.socialMediaLinkState == SocialMediaAuthenticationStatus.REQUIRES_REAUTHENTICATION }
                val smmLinkedAccounts = result.data.filter { it.socialMediaLinkState == SocialMediaAuthenticationStatus.AUTHENTICATED }
                val smmNLinkedAccounts = result.data.filter { it.socialMediaLinkState == SocialMediaAuthenticationStatus.NOT_AUTHENTICATED }
                // Availability and count come from AUTHENTICATED platforms in this list. Example:
                // three platforms with two AUTHENTICATED give true and 2.
                requestResult = RequestResult.success(
                    hashMapOf(
                        "monitoredAccountsAvailable" to result.data.any { it.socialMediaLinkState == SocialMediaAuthenticationStatus.AUTHENTICATED },
                        "monitoredAccountsCount" to result.data.filter { it.socialMediaLinkState == SocialMediaAuthenticationStatus.AUTHENTICATED }.size,
                        "isreLinkAccountsArrayAvailable" to smmReAuthAccounts.isNotEmpty(),
                        "isLinkedAccountsAvailable" to smmLinkedAccounts.isNotEmpty(),
                        "isNotLinkedAccountsAvailable" to smmNLinkedAccounts.isNotEmpty(),
                        "reLinkAccounts" to convertUafSmmListToUiSmmList(smmReAuthAccounts),
                        "linkedAccounts" to convertUafSmmListToUiSmmList(smmLinkedAccounts),
                        "notLinkedAccounts" to convertUafSmmListToUiSmmList(smmNLinkedAccounts)
                    )
                )
                Timber.d("getSocialMediaMonitoredAlerts getAvailableSocialMediaPlatforms data $requestResult")
            }
        }
    }

    /**
     * Fetches monitoring alerts and shapes them for the summary page through the template utility.
     */
    suspend fun getSocialMediaMonitoredAlerts(
        context: Context,
        neonClientParameterModel: NeonClientParameterModel,
    ): RequestResult {
        if(context is NeonMainActivity && context.networkConnectionStatusHelper?.isNetworkAvailable() == false){
            return RequestResult.failure(
                AtomicError(
                    "INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE"
                )
            )
        }
        val startTime = System.currentTimeMillis()
        Timber.d("getSocialMediaMonitoredAlerts result.data")
        // Unlike the other methods, this one calls the alerts API, and its handler needs the
        // context as an activity.
        unifiedIdentitySecureImpl.getSocialMediaMonitoringAlerts(context) { result ->
            handleMonitoredAlertsResult(neonClientParameterModel, context, result)
        }
        val endTime = System.currentTimeMillis()
        Timber.d("sdk call duration - ${neonClientParameterModel.functionName} - ${endTime - startTime} ms $requestResult")
        return requestResult
    }

    private fun handleMonitoredAlertsResult(
        neonClientParameterModel: NeonClientParameterModel,
        context: Context,
        result: UnifiedIdentitySecureResult<List<UAFSocialMediaMonitoringViewModel>, UnifiedInfraError>
    ) {
        when (result) {
            UnifiedIdentitySecureResult.Loading -> {}
            is UnifiedIdentitySecureResult.Failure -> {
                result.error.errorReason.let { Timber.e(it) }
                requestResult = RequestResult.failure(
                    AtomicError(errorCode = result.error.errorCode, errorReason = result.error.errorReason, request = neonClientParameterModel)
                )
            }

            is UnifiedIdentitySecureResult.Success -> {
                Timber.d("getSocialMediaMonitoredAlerts ${result.data.size}")
                // The alerts are passed on as received, with no filtering applied.
                val filteredAlerts = result.data
                val templates = StringConstantsTemplateUtil.getInstance(context)
                // The context must be an AppCompatActivity or this cast throws; ViewModelProvider
                // returns the activity-scoped TemplateViewModel, so calls within one activity
                // share one instance.
                val template = ViewModelProvider(
                    context as AppCompatActivity,
                    AtomicBaseActivity.ftAtomicViewModelFactory
                ).get(
                    TemplateViewModel::class.java
                )
                // The generic cast is unchecked; a null constants map skips the branch and leaves
                // requestResult unassigned.
                val stringConstantsMap = template.getStringConstantsMap() as HashMap<String, HashMap<String, Any>>?
                if (stringConstantsMap != null) {
                    val modifiedJsonObject =
                        templates.transformJsonForSummaryPage(
                            context,
                            filteredAlerts,
                            stringConstantsMap
                        )

                    // The !! throws a NullPointerException if the template utility returns null.
                    requestResult = RequestResult.success(modifiedJsonObject!!)
                }
            }
        }
    }

    /**
     * Makes no SDK call: the detail is built entirely from the input parameters and the template
     * constants.
     */
    suspend fun getSocialMediaMonitoredAlertById(
        context: Context,
        neonClientParameterModel: NeonClientParameterModel,
    ):RequestResult {
        if(context is NeonMainActivity && context.networkConnectionStatusHelper?.isNetworkAvailable() == false){
            return RequestResult.failure(
                AtomicError(
                    "INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE"
                )
            )
        }
        val startTime = System.currentTimeMillis()
        Timber.d("getSocialMediaMonitoredAlertById result.data")
        val inputData = neonClientParameterModel.inputParameters
        // Each input that is missing or not a String becomes an empty string, so the template
        // receives no nulls.
        val alertId: String = inputData?.get("alertId") as? String ?: ""
        val leafCategory: String = inputData?.get("leafCategory") as? String ?: ""
        val alertuuid: String = inputData?.get("alertuuid") as? String ?: ""
        val date: String = inputData?.get("date") as? String ?: ""
        val offendingURL: String = inputData?.get("offendingURL") as? String ?: ""
        val platformImageUrl: String = inputData?.get("platformImageUrl") as? String ?: ""
        val source: String = inputData?.get("source") as? String ?: ""
        val templates = StringConstantsTemplateUtil.getInstance(context)
        // Needs the context to be an AppCompatActivity, as in the alerts handler.
        val template = ViewModelProvider(
            context as AppCompatActivity,
            AtomicBaseActivity.ftAtomicViewModelFactory
        ).get(
            TemplateViewModel::class.java
        )
        val stringConstantsMap = template.getStringConstantsMap() as HashMap<String, HashMap<String, Any>>?

        if (stringConstantsMap != null) {
            // The returned map must be mutable, because the lines below write alertuuid and
            // leafCategory into it.
            val response = templates.transformJsonForDetailPage(alertId, source, date, offendingURL, stringConstantsMap)
            response["alertuuid"] = alertuuid
            // Example: an empty leafCategory with the response title "Threat" stores "Threat";
            // with no title either, it stores "".
            if (leafCategory.isNotEmpty()) {
                response["leafCategory"] = leafCategory
            } else {
                response["leafCategory"] = response["title"] ?: ""
            }
            requestResult =RequestResult.success(response)


        }
        // Here the measured time covers only the local template work, since no SDK call is made.
        val endTime = System.currentTimeMillis()
        Timber.d("sdk call duration - ${neonClientParameterModel.functionName} - ${endTime - startTime} ms $requestResult")
        return requestResult
    }
    /**
     * Sends the activation event at most once per local data store, using a stored boolean flag as
     * the guard.
     */
    suspend fun sendFeatureActivationInfraFeedEvent(context: Context) {
        // Send the activation event only for the first SMM load
        val mDataStore = LocalDataStore.getInstance(context)
        val isEventSent = mDataStore.getBoolean("SEND_SSM_ACTIVATION")

        // A flag that was never stored reads as not true, so the first call goes on.
        if (isEventSent == true) return
        // The flag is written before the send is launched, so later calls return early even while
        // the send is still running or when it is skipped below.
        mDataStore.setBoolean("SEND_SSM_ACTIVATION", true)

        // With an empty deviceId nothing is sent, yet the flag above stays set.
        if (NeonUser.deviceId.isNotEmpty()) {
            // The send runs in its own IO scope that is not awaited, so this function returns
            // before the feed update and the analytics call finish.
            CoroutineScope(Dispatchers.IO).launch {
                UnifiedInfraServicesImpl.getInstance().updateFeeds(
                    deviceId = NeonUser.deviceId,
                    modelMatcher = UpdateFeedType.EVENT_SMM_ACTIVATION_SUMMARY,
                    model = EventSMMActivationSummary(
                        smmFeatureActivatedTime = Utils.currentTimestamp,
                        smmFeatureActive = SmmFeatureActive.ACTIVE,
                        smmFeatureOpened = true
                    ),
                    completion = {}
                )
                // The analytics copy sends the same fields as strings: the enum's value and
                // "true".
                NeonApplication.localytics.trackEvent(
                    "EventSMMActivationSummary",
                    mapOf(
                        "smmFeatureActivatedTime" to Utils.currentTimestamp,
                        "smmFeatureActive" to SmmFeatureActive.ACTIVE.value,
                        "smmFeatureOpened" to true.toString()
                    )
                )
            }
        }
    }

    /**
     * The result is cast unchecked, so callers must pass a result whose data is a list of platform
     * data; the call writes the requestResult of the given instance, not of any other.
     */
    companion object {
        /** Static form of the link-account callback of linkSocialMediaAccount, for the given functions. */
        @Suppress("UNCHECKED_CAST")
        fun handleLinkAccountResult(
            functions: SocialMediaMonitoringFunctions,
            neonClientParameterModel: NeonClientParameterModel,
            type: String?,
            result: UnifiedIdentitySecureResult<*, *>
        ): Unit = functions.handleLinkAccountResult(
            neonClientParameterModel,
            type,
            result as UnifiedIdentitySecureResult<List<UAFSocialMediaPlatformData>, UnifiedInfraError>
        )
    }
}
