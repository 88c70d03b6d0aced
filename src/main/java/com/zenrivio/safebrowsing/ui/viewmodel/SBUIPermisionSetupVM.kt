/*
 * Backs the safe browsing setup screens by sending commands over the event bus and by reading and
 * writing stored setup state. On creation it asks the bus for EULA details through a private
 * LiveData, and it turns each Bundle it receives into an Eula value that getEula exposes. Enabling
 * safe browsing likewise hands a new LiveData to the bus for the caller to observe. The remaining
 * methods read and write through the state manager, the feature manager and the user info
 * provider.
 */
package com.zenrivio.safebrowsing.ui.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.android.mcafee.common.event.EventGetEulaDetailsData
import com.android.mcafee.common.event.StartSB
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.analytics.ScreenAnalytics
import javax.inject.Inject

class SBUIPermisionSetupVM @Inject constructor(
    context: Application,
    mStateManager: AppStateManager,
    mFeatureManager: FeatureManager
) :
    AndroidViewModel(context) {

    data class Eula(val privacyUrl: String, val licenseUrl: String)

    @Inject
    lateinit var userInfoProvider: UserInfoProvider
    private var appStateManager = mStateManager
    private val featureManager = mFeatureManager
    /**
     * Emits only while it has an active observer, because a MediatorLiveData observes its sources
     * only then.
     */
    private val eulaLiveData = MediatorLiveData<Eula>()
    private val eulaDetailsData = MutableLiveData<Bundle>()

    init {
        // The source is attached before the request is published. A reply posted into
        // eulaDetailsData therefore reaches postEulaDetails once getEula is observed.
        eulaLiveData.addSource(eulaDetailsData, Observer<Bundle> { postEulaDetails(it) })

        Command.publish(
            EventGetEulaDetailsData(eulaDetailsData)
        )
    }

    /**
     * Each call creates its own LiveData, so the result of one request never reaches observers of
     * another.
     */
    fun enableSafeBrowsing(): MutableLiveData<Bundle> {
        val liveData = MutableLiveData<Bundle>()

        Command.publish(
            StartSB(
                liveData
            )
        )

        return liveData
    }

    fun getEula(): LiveData<Eula> {
        return eulaLiveData
    }

    fun isVpnDataDisclosureAccepted(): Boolean {
        return appStateManager.getVpnDataDisclosureAccepted()
    }

    fun getPrivacyNoticeURL(): String {
        return userInfoProvider.getPrivacyNoticeURL()
    }
    fun isFeatureEnabled(feautre: Feature): Boolean {
        // Returns whether the feature is visible, not a separate enabled flag.
        return featureManager.isFeatureVisible(feautre)
    }
    fun sendCelebrationAnalyticsEvent(){
        McLog.d(TAG, "Sending SB celebration analytics event")
        ScreenAnalytics(
            screenName = "celebration",
            feature = "security",
            category = "engagement",
            screenCard = "card",
            screenType = "bottom_sheet",
            screenDetails = "celebration_after_setting_safe_browsing_protection_score",
            trigger = "safe_browsing"
        )
            .publish()
    }

    private fun postEulaDetails(b: Bundle?) {
        System.out.print(b)
        // A null Bundle posts nothing. A missing key yields null, and its toString gives the text
        // "null", so both Eula fields are always non-null strings.
        b?.let {
            val privacy = it.getString("Privacy_URL")
            val license = it.getString("Licence_URL")

            // postValue may be called off the main thread; if several values are posted before
            // dispatch, only the last one is delivered.
            eulaLiveData.postValue(
                Eula(
                    privacyUrl = privacy.toString(),
                    licenseUrl = license.toString()
                )
            )
        }
    }

    fun updateDisclosureAccepted(disclosureStatus: Boolean = false) {
        appStateManager.setVpnDataDisclosureAccepted(disclosureStatus)
    }

    fun updateSBConnectionStatus(sbStatus: Boolean = false) {
        appStateManager.setSafeBrowsingConnected(sbStatus)
    }

    fun updateSBManulConnectionStatus(sbStatus: Boolean = false) {
        appStateManager.setSBConnectedManually(sbStatus)
    }

    fun updateSBSetupStatus(sbStatus: Boolean = false) {
        appStateManager.setSafeBrowsingSetupCompleted(sbStatus)
        // The time is stored on every call, whether the status passed is true or false.
        appStateManager.setSafeBrowsingSetupTime(System.currentTimeMillis())
    }
    companion object {
        private const val TAG = "SBUIPermisionSetupVM"
    }
}
