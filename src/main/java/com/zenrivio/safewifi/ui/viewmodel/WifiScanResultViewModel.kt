/*
 * Backs the Wi-Fi scan result screen: it checks feature visibility through FeatureManager, listens
 * for Wi-Fi disconnect broadcasts, and records data for an unsafe-Wi-Fi celebration.
 * registerWifiDisconnect registers a receiver for two app-internal actions, and any such broadcast
 * opens the disconnect success screen through a VIEW intent. The LiveData it returns is not posted
 * to anywhere in this class. Pair it with unregisterWifiDisconnect, which tolerates being called
 * when nothing is registered.
 */
package com.zenrivio.safewifi.ui.viewmodel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.safewifi.ui.utils.WifiUtils

import javax.inject.Inject

class WifiScanResultViewModel @Inject constructor(application: Application,
                                                  mStateManager: AppStateManager,
                                                  mFeatureManager: FeatureManager): AndroidViewModel(application)
{
    var mStateManager =  mStateManager
    private val featureManager = mFeatureManager
    val mWifiDisconnectLiveData = MutableLiveData<Boolean>()
    val TAG = "WifiScanResultViewModel"


    /**
     * The same receiver instance is used for both registering and unregistering, since
     * unregisterReceiver matches by object.
     */
    var mWifiDisconnectBroadcastReceiver: BroadcastReceiver = WifiDisconnectReceiver()

    fun isFeatureEnabled(feautre: Feature): Boolean {
        return  featureManager.isFeatureVisible(feautre)
    }

    fun registerWifiDisconnect(): LiveData<Boolean> {
        McLog.d(TAG, "Registering for broadcast")
        val scanFilter = IntentFilter("com.pps.action.wifi.disconnect")
        scanFilter.addAction("com.zenrivio.pps.securewificonnect")
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. The disconnect action
        // and the secure-connect action are both handled the same way.
        ContextCompat.registerReceiver(getApplication<Application>(), mWifiDisconnectBroadcastReceiver,
            scanFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        return mWifiDisconnectLiveData
    }

    fun unregisterWifiDisconnect() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, for example on a second call or a call before registerWifiDisconnect;
            // that case is only logged.
            getApplication<Application>().unregisterReceiver(mWifiDisconnectBroadcastReceiver)
        }catch (ex: IllegalArgumentException) {
            McLog.e("WifiScanResultViewModel", "receiver not register")
        }

    }

    inner class WifiDisconnectReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            McLog.d(TAG, "onReceive")
            intent?.let {
                McLog.d(TAG, "acton:"+it.action)
            }
            // Runs for every matching broadcast, whatever its action and even when the intent is
            // null.
            launchDisconnectSuccessScreen()
        }
    }

    private fun launchDisconnectSuccessScreen() {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = NavigationUri.WIFI_DISCONNECT_SUCCESS.uri
        // Starting an activity from the Application context rather than an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK  or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        getApplication<Application>().startActivity(intent)
    }

    fun setShowUnsafeWifiCelebrationData() {
        // Stores the BSSID-and-timestamp string as computed at the moment of this call.
        mStateManager.setShouldShowUnsafeWifiCelebration(regexString)
    }

    /**
     * Recomputed on each read as the BSSID, then "|~|", then the current epoch milliseconds, e.g.
     * "<bssid>|~|12345".
     */
    val regexString: String
        get() {
            val str = StringBuilder()
            val wifiInfo = WifiUtils.getConnectionInfo(getApplication<Application>())
            // a missing connection is written as "null"
            str.append(wifiInfo?.bssid)
            str.append("|~|").append(System.currentTimeMillis())
            McLog.d("WifiScanResultViewModel", "Modified String: $str ")
            return str.toString()
        }
}
