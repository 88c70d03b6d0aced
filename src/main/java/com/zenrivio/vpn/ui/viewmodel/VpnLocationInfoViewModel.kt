package com.zenrivio.vpn.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.vpn.ui.utils.LocationDetailUtils
import javax.inject.Inject

/** Compares the VPN location with the country the device is in, for the location info sheet. */
class VpnLocationInfoViewModel @Inject constructor(
    application: Application,
    private val mAppStateManager: AppStateManager
) : AndroidViewModel(application) {

    /** Empty when the device location is not known (no permission or no fix). */
    private fun getCurrentCountryCode(): String =
        LocationDetailUtils.getCurrentCountryCode(getApplication<Application>())

    fun isVPNConnectedSameLocation(vpnCountryCode: String): Boolean =
        vpnCountryCode.equals(getCurrentCountryCode(), ignoreCase = true)

    fun getCurrentCountryName(): String = LocationDetailUtils.getCountryName(getCurrentCountryCode())

    fun getVPNConnectedCountryName(vpnCountryCode: String): String =
        LocationDetailUtils.getCountryName(vpnCountryCode)
}
