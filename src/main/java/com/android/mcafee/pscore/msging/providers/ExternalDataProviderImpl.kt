/*
 * Adapts app state and permission checks into the status and time pairs that ExternalDataProvider
 * exposes. Most values are read straight from AppStateManager on each call, and location
 * permission comes from PermissionUtils.
 */
package com.android.mcafee.pscore.msging.providers

import android.app.Application

import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.PermissionUtils

import javax.inject.Inject

class ExternalDataProviderImpl @Inject constructor(private val appStateManager: AppStateManager,private val permissionUtils: PermissionUtils, application: Application):ExternalDataProvider {
    override fun getAvScanStatus(): Boolean = appStateManager.isFirstTimeVSMScanStarted

    override fun getAvScanTime(): Long = appStateManager.lastScanTime

    override fun getDeviceId(): String = appStateManager.cspClientId

    override fun getLocationPermissionStatus(): Boolean = permissionUtils.isLocationPermissionEnabled()

    /**
     * This is the clock time at the moment of the call, not a stored grant time, so two calls
     * return different values.
     */
    override fun getLocationPermissionTime(): Long = System.currentTimeMillis()

    override fun getSafeBrowsingSetupStatus(): Boolean = appStateManager.isSafeBrowsingSetupCompleted

    override fun getSafeBrowsingSetupTime(): Long = appStateManager.safeBrowsingSetupTime

    override fun getVPNSetupStatus(): Boolean = appStateManager.vpnSetupComplete

    override fun getVPNSetupTime(): Long = appStateManager.vpnSetupTime

    override fun getWifiScanStatus(): Boolean = appStateManager.isFirstTimeWifiScanDone
    /**
     * The first Wi-Fi scan time comes from a method on AppStateManager, while the other times are
     * property reads.
     */
    override fun getWifiScanTime(): Long = appStateManager.getFirstWifiScanTime()
}
