/*
 * Passes the overview screen's questions straight through to AppStateManager, VpnDataManager and
 * FeatureManager on each call, with no cached copy, so every call sees the current stored value.
 */
package com.zenrivio.vpn.ui.home

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.vpn.data.VpnDataManager

import javax.inject.Inject

/**
 * State of the VPN home screen: whether setup is complete and the location the VPN connects to.
 */
class VpnOverViewViewModel @Inject constructor(
    application: Application,
    private val mAppStateManager: AppStateManager,
    private val mVpnDataManager: VpnDataManager
) : AndroidViewModel(application) {

    /**
     * Dagger sets this field after the constructor runs, so it must not be read from an init
     * block.
     */
    @Inject
    lateinit var mFeatureManager: FeatureManager

    fun isVpnSetupComplete(): Boolean = mAppStateManager.vpnSetupComplete

    fun getSelectedCountry(): String = mVpnDataManager.selectedCountry()

    /**
     * Only the first element of the returned pair is used.
     */
    fun isFeatureEnabled(feature: Feature): Boolean = mFeatureManager.isFeatureEnabled(feature).first
}
