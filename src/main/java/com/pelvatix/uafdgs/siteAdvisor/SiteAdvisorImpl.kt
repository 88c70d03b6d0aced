/*
 * Holds one shared controller reference and four state flows that SiteAdvisorCallback writes and
 * other code collects. A single process-wide instance is created lazily under a lock. mSiteAdvisor
 * starts null, and while it is null every call through it returns null or does nothing. Enabling
 * registers a fresh callback on the IO dispatcher, and results arrive later through the flows.
 * Disabling stops the controller, saves false, and for the ELIGIBLE customer type reports the
 * change.
 */
package com.pelvatix.uafdgs.siteAdvisor

import com.zenrivio.sdk.sa.core.SADailySummaryData
import com.zenrivio.sdk.sa.core.SiteAdvisorController
import com.pelvatix.uafanalytics.LocalyticsAnalytics
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.prefs.SharedPrefs
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.FeaturesActivated
import com.pelvatix.uafinfra.tpdApis.model.State
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel
import com.pelvatix.uafinfra.tpdApis.utils.Utils
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class SiteAdvisorImpl private constructor() {

    /**
     * Each mutable flow is internal so the callback can write it, while collectors get the
     * read-only view; all start at null until the first callback.
     */
    internal val _siteAdvisorStateFlow = MutableStateFlow<StateFlowManager.SiteAdvisorState?>(null)
    val siteAdvisorStateFlow: StateFlow<StateFlowManager.SiteAdvisorState?> = _siteAdvisorStateFlow.asStateFlow()

    internal val _siteAdvisorAccessibilityServiceStatusChanged = MutableStateFlow<Boolean?>(null)
    val siteAdvisorAccessibilityServiceStatusChanged: StateFlow<Boolean?> =
        _siteAdvisorAccessibilityServiceStatusChanged.asStateFlow()

    internal val _siteAdvisorOpenAnyWayTimeOutValue = MutableStateFlow<String?>(null)
    val siteAdvisorOpenAnyWayTimeOutValue: StateFlow<String?> =
        _siteAdvisorOpenAnyWayTimeOutValue.asStateFlow()

    internal val _siteAdvisorOnUrlCheckedData = MutableStateFlow<SiteAdvisorOnUrlCheckedData?>(null)
    val siteAdvisorOnUrlCheckedData: StateFlow<SiteAdvisorOnUrlCheckedData?> =
        _siteAdvisorOnUrlCheckedData.asStateFlow()


    companion object {
        // Volatile makes an instance written inside the lock visible to the unlocked first check
        // in getInstance.
        @Volatile
        private var instance: SiteAdvisorImpl? = null
        // Shared by every instance and by the callback, and read at each call, so replacing it
        // redirects all later calls.
        internal var mSiteAdvisor: SiteAdvisorController? = null
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        fun getInstance(): SiteAdvisorImpl = instance ?: synchronized(this) {
            instance ?: SiteAdvisorImpl().also { instance = it }
        }
    }

    /**
     * Must be called from a coroutine; it returns once the controller's enable call returns on the
     * IO dispatcher. Each call wraps a new SharedPrefs in a new callback.
     */
    suspend fun enableSiteAdvisor() {
        val sharedPrefs = UnifiedDigitalSecureImpl.context?.let { SharedPrefs(it) }
        withContext(Dispatchers.IO) {
            mSiteAdvisor?.enableSiteAdvisor(
                SiteAdvisorCallback(this@SiteAdvisorImpl, sharedPrefs)
            )
        }
    }

    /**
     * Preferences and the report are updated even when the controller is null, so the stored flag
     * becomes false either way.
     */
    fun disableSiteAdvisor() {
        Timber.d("-->disableSiteAdvisor initiated")
        mSiteAdvisor?.disableSiteAdvisor()
        val sharedPrefs = UnifiedDigitalSecureImpl.context?.let { SharedPrefs(it) }
        sharedPrefs?.saveIsSiteAdvisorEnabled(false)

        if(UnifiedDigitalSecureImpl.CUSTOMER_TYPE == "ELIGIBLE") {
            sendInfraUpdateProfileApiEvent(false)
        }
    }



    fun getBlockedUrlCount(): Int? {
        Timber.d("-->getBlockedUrlCount initiated")
        return mSiteAdvisor?.getTotalUrlCount()
    }

    /**
     * Both dates are passed through as given, including null.
     */
    fun getStatistics(
        startData: Date?,
        toDate: Date?
    ): List<Map.Entry<Date, SADailySummaryData>>? {
        Timber.d("-->getStatistics initiated")

        return mSiteAdvisor?.getStatistics(startData, toDate)
    }

    fun getTotalUrlCount(): Int? {
        Timber.d("-->getTotalUrlCount initiated")
        return mSiteAdvisor?.getTotalUrlCount()
    }

    /**
     * Returns null rather than false when no controller is set; the log line queries the
     * controller a second time.
     */
    fun isSiteAdvisorEnabled(): Boolean? {
        Timber.d("-->isSiteAdvisorEnabled ${mSiteAdvisor} status = ${mSiteAdvisor?.isSiteAdvisorEnabled()}")
        return mSiteAdvisor?.isSiteAdvisorEnabled()
    }

    data class SiteAdvisorOnUrlCheckedData(
        val url: String?,
        val code: Int?,
        val score: Int?,
        val isSafe: Boolean?,
        val message: String?,
    )

     /**
      * The profile update and the analytics event run in two independent coroutines on new Default
      * scopes, so the method returns at once. An empty DEVICE_ID skips only the profile update;
      * the event is always tracked.
      */
     fun sendInfraUpdateProfileApiEvent(status: Boolean) {
        if (UnifiedDigitalSecureImpl.DEVICE_ID.isNotEmpty()) {
            CoroutineScope(Dispatchers.Default).launch {
                // The timestamp is taken when the coroutine runs, not when the method was called.
                val userProfileModel = UserProfileModel(
                    featuresActivated = FeaturesActivated(
                        siteAdvisor = State(status, Utils.getCurrentTimestamp())
                    )
                )
                UnifiedInfraServicesImpl.getInstance().updateUserProfile(
                    UnifiedDigitalSecureImpl.DEVICE_ID,
                    userProfileModel,
                    {
                        // The update result is not used
                    }
                )
            }
        }
        CoroutineScope(Dispatchers.Default).launch {
            // The flag is sent as the string "true" or "false".
            LocalyticsAnalytics.getInstance().trackEvent(
                "EventSiteAdvisorSummary",
                mapOf("siteAdvisorWebSecurityStatus" to status.toString())
            )
        }
    }
}
