/*
 * Registers a broadcast receiver on the application context, publishes a start event, and maps
 * each status broadcast to a VPNConnectionState posted to one shared LiveData. startVPN registers
 * the receiver once, and onCleared unregisters it, so the receiver lives exactly as long as the
 * view model. fetchCountryList is independent of that path: it stores the fetched countries as
 * JSON in AppStateManager.
 */
package com.zenrivio.vpn.ui.setupvpn

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.common.event.StartVPNEvent
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.data.VpnDataManager
import com.zenrivio.vpn.model.Country
import com.zenrivio.vpn.utils.callBack.VPNCountryCallBack
import javax.inject.Inject

/**
 * Drives the VPN start of the setup flow: starts the VPN and turns the VPN service's status
 * broadcasts into connection states for the setup screens.
 */
class VpnSystemPermissionViewModel @Inject constructor(
    application: Application,
    private val mAppStateManager: AppStateManager
) : AndroidViewModel(application) {

    @Inject
    lateinit var userInfoProvider: UserInfoProvider

    @Inject
    lateinit var mFeatureManager: FeatureManager

    @Inject
    lateinit var mVpnDatamanager: VpnDataManager

    /**
     * The single LiveData that startVPN and getVPNConnectionState both return, so every caller
     * observes the same states.
     */
    private val mVPNConnectionState = MutableLiveData<VPNConnectionState>()
    /**
     * Guards registration and unregistration so that each happens at most once per registration.
     */
    private var receiverRegistered = false

    private val vpnStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or a missing event type counts as disconnected. For example, an error
            // broadcast with no error_code extra yields Error("", message).
            val status = intent?.getStringExtra(VPNBroadcastConst.EVENT_TYPE)
                ?: VPNBroadcastConst.EVENT_VALUE_DISCONNECTED
            val errorCode = intent?.getStringExtra("error_code") ?: ""
            val errorMessage = intent?.getStringExtra("error_msg") ?: ""
            McLog.d(TAG, "onReceive() status :$status")
            val state: VPNConnectionState? = when (status) {
                VPNBroadcastConst.EVENT_VALUE_CONNECTED -> Connected
                VPNBroadcastConst.EVENT_VALUE_CONNECTING -> Connecting
                VPNBroadcastConst.EVENT_VALUE_INITIALIZING -> Initializing
                VPNBroadcastConst.EVENT_VALUE_DISCONNECTED -> Disconnected
                VPNBroadcastConst.EVENT_VALUE_ERROR -> Error(errorCode, errorMessage)
                VPNBroadcastConst.EVENT_VALUE_NO_NETWORK -> NetworkError(errorCode, errorMessage)
                VPNBroadcastConst.EVENT_VALUE_NO_VPN_OVER_CELLULAR_NETWORK -> NoVpnOverCellularNetwork
                VPNBroadcastConst.EVENT_VALUE_PERMISSION_DECLINED -> PermissionDeclined
                VPNBroadcastConst.EVENT_VALUE_PERMISSION_GIVEN -> PermissionGiven
                VPNBroadcastConst.EVENT_VALUE_PERMISSION_NEEDED -> PermissionNeeded
                else -> null
            }
            // Unknown status strings map to null and post nothing. postValue is safe off the main
            // thread, but if several values are posted before the main thread runs, only the last
            // one is delivered.
            state?.let { mVPNConnectionState.postValue(it) }
        }
    }

    /** Starts the VPN; the returned states follow its connection until this view model is cleared. */
    fun startVPN(): LiveData<VPNConnectionState> {
        if (!receiverRegistered) {
            // The application context keeps the receiver independent of any screen. With
            // RECEIVER_NOT_EXPORTED, broadcasts from other apps are not delivered to it.
            ContextCompat.registerReceiver(
                getApplication<Application>(),
                vpnStatusReceiver,
                IntentFilter(VPNBroadcastConst.BROADCAST_ACTION_VPN_START),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            receiverRegistered = true
        }
        // Published after registration, so status broadcasts sent in answer to this event are not
        // missed.
        StartVPNEvent().publish()
        return mVPNConnectionState
    }

    fun getVPNConnectionState(): LiveData<VPNConnectionState> = mVPNConnectionState

    /** Fetches the VPN countries and stores them for the country selection. */
    fun fetchCountryList() {
        mVpnDatamanager.fetchCountyList(object : VPNCountryCallBack {
            override fun onSuccess(countryList: MutableList<Country>) {
                // The whole list is serialized with Gson and stored as one JSON string in
                // AppStateManager.
                mAppStateManager.setMVPNCountryData(Gson().toJson(countryList))
            }

            override fun onFailure(errorMsg: String?) {
                // On failure the error is only logged, and any stored country data stays as it
                // was.
                McLog.d(TAG, "country list fetch failed: $errorMsg")
            }
        })
    }

    fun isFeatureEnabled(feature: Feature): Boolean = mFeatureManager.isFeatureEnabled(feature).first

    override fun onCleared() {
        // unregisterReceiver throws for a receiver that is not registered, so the flag is checked
        // first.
        if (receiverRegistered) {
            getApplication<Application>().unregisterReceiver(vpnStatusReceiver)
            receiverRegistered = false
        }
        super.onCleared()
    }

    companion object {
        private const val TAG = "VpnSystemPermissionViewModel"
    }
}
