/*
 * Gives the Wi-Fi scan screen a feature-visibility check and a count of stored trusted-Wi-Fi
 * records for a BSSID, handing both to injected managers.
 */
package com.zenrivio.safewifi.ui.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManager

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Wifi scan screen view model
 * Provides all the data required for the UI
 */
class WifiScanViewModel @Inject constructor(
    application: Application, var mStateManager: AppStateManager
) : AndroidViewModel(application) {

    /**
     * Set by field injection after construction, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var trustWifiDBManager: TrustedWifiDBManager

    @Inject
    lateinit var mFeatureManager: FeatureManager

    /*
     * Used to check feature visibility
     */
    fun isFeatureEnabled(feature: Feature) = mFeatureManager.isFeatureVisible(feature)

    /**
     * Runs the lookup in viewModelScope and suspends until it finishes, so the count comes back
     * unless the scope is cancelled first.
     */
    suspend fun countTrustedWiFi(bssid: String): Int = viewModelScope.async {
        // The database read runs on the IO dispatcher, off the caller's thread.
        val count = withContext(Dispatchers.IO) {
            trustWifiDBManager.getCount(bssid)
        }
        McLog.d(
            "WifiScanFragment", "Count from Trusted wifi: $count"
        )
        count
    }.await()
}
