package com.zenrivio.vpn.ui.setupvpn

import android.app.Application
import androidx.lifecycle.ViewModel
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.PermissionUtils
import javax.inject.Inject

class VpnSetupViewModel @Inject constructor(
    application: Application,
    var mStateManager: AppStateManager,
    var permissionUtils: PermissionUtils
) : ViewModel() {

    /**
     * Reads the stored flag straight from AppStateManager on every call, so the value is never
     * cached here.
     */
    fun isVpnDataDisclosureAccepted(): Boolean {
        return mStateManager.vpnDataDisclosureAccepted
    }
    /**
     * Checks if the location permission is enabled.
     *
     * @return True if the location permission is enabled.
     */
    fun isLocationPermissionEnabled(): Boolean {
        // Delegates the check to PermissionUtils and adds no logic of its own.
        return permissionUtils.isLocationPermissionEnabled()
    }
}
