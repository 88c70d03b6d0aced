/*
 * Runs the setup steps after registration and reports their progress as LiveData.
 * setUpPostRegistration registers a broadcast receiver and publishes sync events, and the receiver
 * moves mSetUpStateLiveData through IDLE, PROGRESS, ERROR and DONE. A successful product-features
 * broadcast starts the identity dashboard fetch. Completion waits until productFeaturesSynced and
 * identityDashboardSynced are both true, then unregisters the receiver and publishes the
 * completion events. The remaining methods check feature visibility, request plans through the ISP
 * SDK and store catalog eligibility taken from a plan response.
 */
package com.zenrivio.vzwmms.viewmodel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.android.mcafee.common.event.EventAddToLedger
import com.android.mcafee.common.event.EventSyncEntitlement
import com.android.mcafee.common.event.EventSyncFeaturesMetadata
import com.android.mcafee.common.event.IdentityGetAssetEvent
import com.android.mcafee.common.event.SyncDeviceEvent
import com.android.mcafee.common.event.SyncProductFeaturesEvent
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.debug.McLog
import com.zenrivio.ispsdk.ISPSdk
import com.zenrivio.ispsdk.config.IdentifierType
import com.zenrivio.ispsdk.iap.model.PlanResponse
import com.zenrivio.ispsdk.model.Callback
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.vzwmms.event.EventPostRegistrationCompleted
import com.zenrivio.vzwmms.providers.VZExternalDataProvider

import java.util.Locale

import javax.inject.Inject

/**
 * The injected dependencies are copied into the private fields below. ispSDK is kept as a property
 * directly.
 */
class VZPostRegistrationViewModel @Inject constructor(
    application: Application,
    mAppStateManager: PartnerAppStateManager,
    mFeatureManager: FeatureManager,
    private val ispSDK: ISPSdk,
    mVZExternalDataProvider: VZExternalDataProvider,
) : AndroidViewModel(application) {

    enum class SetUpState {
        IDLE,
        PROGRESS,
        DONE,
        ERROR
    }

    /**
     * code and message carry error_code and error_msg from a failed broadcast; every other state
     * uses empty strings.
     */
    data class SetUpStateDetails(val state: SetUpState, val code: String, val message: String)

    /**
     * Reading mFlow before setFlow has run throws UninitializedPropertyAccessException.
     */
    lateinit var mFlow: String

    /**
     * These two flags only ever change from false to true in this class. The completion check in
     * onUserConfigSuccess needs both to be true.
     */
    private var productFeaturesSynced = false
    private var identityDashboardSynced = false

    companion object {
        private const val LOG_TAG = "VZPostRegistrationViewModel"
    }

    fun setFlow(flow: String) {
        mFlow = flow
    }

    val mSetUpStateLiveData = MutableLiveData<SetUpStateDetails>()

    private val appStateManager: PartnerAppStateManager = mAppStateManager
    private var featureManager: FeatureManager = mFeatureManager
    private val externalDataProvider: VZExternalDataProvider = mVZExternalDataProvider

    fun setUpPostRegistration(): LiveData<SetUpStateDetails> {
        // This uses value rather than postValue, so it must be called on the main thread.
        mSetUpStateLiveData.value = SetUpStateDetails(SetUpState.IDLE,"","")
        // onUserConfigSuccess compares against this same action string to detect the
        // product-features sync.
        val intentFilter = IntentFilter("com.zenrivio.pps.pdsync")
        // The receiver is registered as not exported, so broadcasts from other apps are not
        // delivered to it.
        ContextCompat.registerReceiver(
            this@VZPostRegistrationViewModel.getApplication<Application>(),
            userConfigSyncReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // The sync events are published only after registration, so a result broadcast cannot
        // arrive before the receiver exists.
        val event = SyncProductFeaturesEvent()
        event.publish()
        SyncDeviceEvent().publish()
        return mSetUpStateLiveData;
    }

    /**
     * Called with the broadcast action, or from fetchDashboardDetails with another string or "". A
     * null action does nothing. Only the pdsync action sets the product flag and starts the
     * dashboard fetch; any other value just re-runs the completion check.
     */
    private fun onUserConfigSuccess(action: String?) {
        McLog.d(LOG_TAG,"onUserConfigSuccess action:$action")
        action?.let {
            if (it == "com.zenrivio.pps.pdsync") {
                productFeaturesSynced = true
                fetchDashboardDetails()
            }
            McLog.d(LOG_TAG,"onUserConfigSuccess curr state PF:$productFeaturesSynced, Identity:$identityDashboardSynced")
            if (productFeaturesSynced && identityDashboardSynced) {
                // Unregistering a receiver that is not registered throws IllegalArgumentException.
                // This happens, for example, after the failed branch has already removed it, so
                // the exception is caught and logged.
                try {
                    this@VZPostRegistrationViewModel.getApplication<Application>()
                        .unregisterReceiver(userConfigSyncReceiver)
                } catch (ex: IllegalArgumentException) {
                    McLog.d(
                        LOG_TAG,
                        "Trying to unregistered broadcast: UserConfigSyncBroadcastReceiver Which is not registered"
                    )
                }
                onPostRegistrationSyncCompleted()
            }
        }
    }

    /**
     * DONE goes through postValue, so this step works from any thread. The entitlement and
     * metadata syncs are published after DONE.
     */
    private fun onPostRegistrationSyncCompleted() {
        McLog.d(LOG_TAG,"onPostRegistrationSyncCompleted")
        EventAddToLedger("post_registration_setup_completed").publish()
        EventPostRegistrationCompleted().publish()
        mSetUpStateLiveData.postValue(SetUpStateDetails(SetUpState.DONE,"",""))
        EventSyncEntitlement().publish()
        EventSyncFeaturesMetadata().publish()
    }

    /**
     * When featureManager reports the email/phone monitoring list as not visible, no fetch is
     * made. The identity flag is set first, so the nested onUserConfigSuccess call sees it when it
     * checks both flags.
     */
    private fun fetchDashboardDetails() {
        McLog.d(LOG_TAG, "fetchDashBoardDetails invoked")
        val emailPhoneFeatures = listOf(Feature.EMAIL_MONITORING, Feature.PHONE_MONITORING)
        val isIdentityFeatureVisible = featureManager.isFeaturesVisible(emailPhoneFeatures)
        if (!isIdentityFeatureVisible) {
            identityDashboardSynced = true
            onUserConfigSuccess("com.zenrivio.pps.identity.dashboard.sync")
            return
        }
        // A new LiveData is created for each fetch and passed inside the event, so the event's
        // handler can deliver the result Bundle to it.
        val getAssetResultLiveData = MutableLiveData<Bundle>()
        IdentityGetAssetEvent(getAssetResultLiveData).publish()
        val getAssetResultObserver = object : Observer<Bundle?> {
            override fun onChanged(bundle: Bundle?) {
                // A null bundle is ignored, and the observer stays attached to wait for a later
                // value.
                if (bundle == null) {
                    return
                }

                // A missing status defaults to "failed". Any status other than "success", compared
                // case-insensitively, skips analytics but still counts the identity sync as
                // finished.
                val status = bundle.getString("status", "failed")
                when (status.lowercase(Locale.getDefault())) {
                    "success" -> {
                        val response = bundle.getString("response", "{}")
                        McLog.d(
                            LOG_TAG,
                            "IdentityDashBoardDetailsReceiver: response data : $response"
                        )
                        // For example, a response of {"assets":[]} counts as no assets, so no
                        // analytics event is sent.
                        if (!response.isNullOrBlank() && response != "{}" && response != "{\"assets\":[]}") { // Send analytics only if assets were returned
                            sendIdentityProtectionAnalytics()
                        }
                    }
                }
                // The flag is set whatever the status was. Passing "" never matches the pdsync
                // action, so only the completion check runs.
                identityDashboardSynced = true
                onUserConfigSuccess("")
                // Remove the observer after fetching asset data.
                getAssetResultLiveData.removeObserver(this)
            }
        }
        // observeForever has no lifecycle owner, so the observer is removed only by its own
        // removeObserver call after the first non-null bundle.
        getAssetResultLiveData.observeForever(getAssetResultObserver)
    }

    /**
     * Sends one analytics event with an empty userAttribute and product_idprotection_status set to
     * "enable".
     */
    private fun sendIdentityProtectionAnalytics() {
        val emailDetails: MutableMap<String, Any> = HashMap()
        emailDetails["userAttribute"] = ""
        emailDetails["product_idprotection_status"] = "enable"
        SendAnalyticsEvent(emailDetails).publish()
    }

    /**
     * The same instance is passed to registerReceiver and unregisterReceiver, because
     * unregistering matches by instance.
     */
    private val userConfigSyncReceiver = UserConfigSyncBroadcastReceiver()
    inner class UserConfigSyncBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            McLog.d(LOG_TAG, "UserConfigSyncBroadcastReceiver invoked action:${intent.action}")

            // A broadcast without an event_type is handled as "idle".
            val event =
                intent.getStringExtra("event_type")
                    ?: "idle"

            // An event value not listed below is ignored, and the state does not change.
            when (event) {
                "success" -> {
                    onUserConfigSuccess(intent.action)
                }
                "failed" -> {
                    val errorCode =
                        intent.getStringExtra("error_code") ?: ""
                    val errorMsg = intent.getStringExtra("error_msg")
                        ?: ""
                    McLog.d(
                        LOG_TAG,
                        "UserConfigSyncBroadcastReceiver failed code:$errorCode msg:$errorMsg"
                    )
                    // Only the first failure posts ERROR; while ERROR is already the value, a
                    // later failure keeps the earlier code and message.
                    if (mSetUpStateLiveData.value?.state != SetUpState.ERROR) {
                        mSetUpStateLiveData.postValue(SetUpStateDetails(SetUpState.ERROR, errorCode, errorMsg))
                    }

                    // After a failure the receiver is removed, so later success broadcasts are not
                    // received. context!! throws if the context is null.
                    context!!.applicationContext.unregisterReceiver(userConfigSyncReceiver)
                }
                "progress" -> {
                    mSetUpStateLiveData.postValue(SetUpStateDetails(SetUpState.PROGRESS,"","") )
                }
                "idle" -> {
                    mSetUpStateLiveData.postValue(SetUpStateDetails(SetUpState.IDLE,"","") )
                }
            }
        }
    }

    fun isPrimaryEmailAdded(): Boolean {
        return appStateManager.isPrimaryEmailOTPVerifiedDone()
    }

    fun isISPSDKInitialized(): Boolean {
        return ispSDK.isInitialized()
    }

    /**
     * Each call returns a new LiveData. The callback posts DONE with the response on success, or
     * ERROR with null on failure. The MDN and access token are read at the moment of the call.
     */
    fun getPlans(): LiveData<Pair<SetUpState, PlanResponse?>> {
        val planResponseLiveData = MutableLiveData<Pair<SetUpState, PlanResponse?>>()
        ispSDK.getInAppUpsellManager().getPlan(
            externalDataProvider.getMdn(),
            IdentifierType.MOBILE_NUMBER,
            1,
            null,
            null,
            appStateManager.getAccessToken(),
            object : Callback<PlanResponse> {
                override fun onFailure(error: com.zenrivio.ispsdk.exception.Error) {
                    planResponseLiveData.postValue(Pair(SetUpState.ERROR, null))
                }

                override fun onSuccess(planResponse: PlanResponse) {
                    planResponseLiveData.postValue(Pair(SetUpState.DONE, planResponse))
                }

            }
        )
        return planResponseLiveData
    }

    /**
     * This check and the two below each pass a one-element list to isFeaturesVisible and return
     * its answer unchanged.
     */
    fun isAntiVirusFeatureEnabled(): Boolean {
        val antiVirusFeatureList = listOf(Feature.ANTIVIRUS)
        return featureManager.isFeaturesVisible(antiVirusFeatureList)
    }

    fun isWifiFeatureEnabled(): Boolean {
        val wifiFeatureList = listOf(Feature.WIFI_SCAN)
        return featureManager.isFeaturesVisible(wifiFeatureList)
    }

    fun isIdentityFeatureEnabled(): Boolean {
        val featureList = listOf(Feature.EMAIL_MONITORING)
        return featureManager.isFeaturesVisible(featureList)
    }

    /**
     * Eligibility is updated only when info is non-null and has a CATALOG_ITEMS key. A null or
     * empty list stores false; a non-empty one stores true. A value that is not an ArrayList
     * throws ClassCastException at the cast.
     */
    fun onGetPlanSuccess(planResponse: PlanResponse) {
        planResponse.info?.let {
            if (it.containsKey("CATALOG_ITEMS")) {
                val catalogItems = it["CATALOG_ITEMS"] as ArrayList<*>?
                appStateManager.setEligibleCatalogItems(!catalogItems.isNullOrEmpty())
            }
        }
    }

}
