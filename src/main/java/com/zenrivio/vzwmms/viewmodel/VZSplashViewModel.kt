/*
 * Drives the splash-screen subscription sync and exposes its progress as LiveData of
 * SubscriptionState. syncSubscription runs a chain of MDN check, subscription sync and core device
 * registration, with this view model as the listener. A chain failure posts SYNC_FAILED. On
 * completion, the view model registers the user-config receiver for the pdsync broadcast and
 * publishes product-feature and device sync events. SYNC_DONE is posted only through
 * finishIfUserConfigSynced, once userConfigSynced is set. getPlansAndUpdateCatalogList is a
 * separate call that stores whether the plan response offers any catalog items.
 */
package com.zenrivio.vzwmms.viewmodel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData

import com.android.mcafee.chain.ChainBuilder
import com.android.mcafee.chain.ChainContextWithLooper
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chain.ChainOutput
import com.android.mcafee.chain.ChainableTask
import com.android.mcafee.chain.OnChainListener
import com.android.mcafee.common.event.SyncDeviceEvent
import com.android.mcafee.common.event.SyncProductFeaturesEvent
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.ispsdk.ISPSdk
import com.zenrivio.ispsdk.config.IdentifierType
import com.zenrivio.ispsdk.iap.model.PlanResponse
import com.zenrivio.ispsdk.model.Callback
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.vzwmms.providers.VZExternalDataProvider
import com.zenrivio.vzwmms.registration.CheckMDNChain
import com.zenrivio.vzwmms.registration.CoreDeviceRegistrationChain
import com.zenrivio.vzwmms.registration.SyncSubscriptionChain
import com.zenrivio.vzwmms.utils.VZConstants

import javax.inject.Inject

class VZSplashViewModel @Inject constructor(
        application: Application,
        val appStateManager: AppStateManager,
        private val ispSdk: ISPSdk
) : AndroidViewModel(application), OnChainListener {

    private var deviceSyncReceived = false
    /**
     * Becomes true on any non-null pdsync broadcast, whatever its event_type, and gates SYNC_DONE
     * in finishIfUserConfigSynced.
     */
    private var userConfigSynced = false
    /**
     * Single backing LiveData behind both mSubscriptionStateLiveData and getSubscriptionLiveData,
     * so observers of either see the same states.
     */
    private val subscriptionState = MediatorLiveData<SubscriptionState>()
    @Inject
    lateinit var partnerAppStateManager: PartnerAppStateManager

    @Inject
    lateinit var vzExternalDataProvider: VZExternalDataProvider

    enum class SubscriptionState {
        SYNC_IDLE, SYNC_STARTED, SYNC_DONE, SYNC_FAILED
    }

    private fun postSyncDone() {
        subscriptionState.postValue(SubscriptionState.SYNC_DONE)
    }

    private val userConfigSyncReceiver = UserConfigSyncBroadcastReceiver()

    /**
     * Does nothing while userConfigSynced is false. unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, for example on a second
     * call, and that is swallowed so SYNC_DONE is still posted.
     */
    private fun finishIfUserConfigSynced() {
        if (userConfigSynced) {
            try {
                getApplication<Application>().unregisterReceiver(userConfigSyncReceiver)
            } catch (ex: IllegalArgumentException) {
                //Ignored
            }
            postSyncDone()
        }
    }

    inner class DeviceSyncBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            context?.unregisterReceiver(this)
            deviceSyncReceived = true
            // A missing extra or code falls back to 404, and only 403 maps to failure. Example:
            // code 200, no extras or a null intent all reach finishIfUserConfigSynced.
            val statusCode = intent?.extras?.getInt("code", 404)
            when (statusCode) {
                403 -> {
                    mSubscriptionStateLiveData.postValue(SubscriptionState.SYNC_FAILED)
                }
                else -> {
                    finishIfUserConfigSynced()
                }
            }
        }
    }

    init {
        DeviceSyncBroadcastReceiver()
    }

    inner class UserConfigSyncBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null)
                return
            userConfigSynced = true
            // Without an event_type the value is idle, which matches no branch, so nothing is
            // posted although the flag is now set. The failed branch posts SYNC_FAILED and leaves
            // the receiver registered.
            when (intent.getStringExtra("event_type") ?: "idle") {
                "success" -> {
                    finishIfUserConfigSynced()
                }
                "failed" -> {
                    mSubscriptionStateLiveData.postValue(SubscriptionState.SYNC_FAILED)
                }
            }
        }

    }

    val mSubscriptionStateLiveData: MediatorLiveData<SubscriptionState>
        get() {
            return subscriptionState
        }

    fun getPlansAndUpdateCatalogList() {
        McLog.d("VZSplash", "called")
        // When the SDK is not initialized nothing is requested and the stored flag is untouched.
        if (ispSdk.isInitialized) {
            ispSdk.inAppUpsellManager.getPlan(vzExternalDataProvider.mdn, IdentifierType.MOBILE_NUMBER, 1, null, null, appStateManager.getAccessToken(), object : Callback<PlanResponse> {
                override fun onSuccess(planResponse: PlanResponse) {
                    // The flag is written only when info holds CATALOG_ITEMS: a non-empty list
                    // stores true, a null or empty one false, and a missing key leaves it as it
                    // was.
                    planResponse.info?.let { info ->
                        if (info.containsKey("CATALOG_ITEMS")) {
                            val eligibleCatalog = info["CATALOG_ITEMS"] as ArrayList<*>?
                            partnerAppStateManager.setEligibleCatalogItems(!eligibleCatalog.isNullOrEmpty())
                        }
                    }
                }

                override fun onFailure(error: com.zenrivio.ispsdk.exception.Error) {
                }
            })
        }
    }

    fun getSubscriptionLiveData(): MediatorLiveData<SubscriptionState> {
        return subscriptionState
    }

    override fun onCompleted(chainOutput: ChainOutput) {
        val intentFilter = IntentFilter("com.zenrivio.pps.pdsync")
        // Not exported, so broadcasts from other apps are not delivered. Registering before the
        // events are published means any broadcast sent in response already finds the receiver in
        // place.
        ContextCompat.registerReceiver(
                getApplication<Application>(),
                userConfigSyncReceiver,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
        )
        Command.publish(SyncProductFeaturesEvent())
        Command.publish(SyncDeviceEvent())
    }

    override fun onFailed(failedChain: ChainableTask, chainError: ChainError, chainOutput: ChainOutput) {
        subscriptionState.postValue(SubscriptionState.SYNC_FAILED)
    }

    fun resetSubscriptionLiveData() {
        // Uses setValue, not postValue, so it must be called on the main thread and observers see
        // the change at once.
        subscriptionState.value = SubscriptionState.SYNC_IDLE
    }

    fun syncSubscription() {
        // Steps run in this order, and the outcome arrives in onCompleted or onFailed because this
        // view model is set as the chain listener.
        val chain: ChainBuilder =
                ChainBuilder(CheckMDNChain()).next(SyncSubscriptionChain()).next(CoreDeviceRegistrationChain())
        val chainContext =
                ChainContextWithLooper.createChainContext(getApplication(), VZConstants.SPLASH_REGISTRATION_CHAIN, appStateManager)
        chainContext.setChainListener(this)
        chain.root?.execute(chainContext)
    }

}
