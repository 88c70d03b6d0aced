/*
 * Exposes whether VPN setup has finished, reading the injected AppStateManager's flag fresh on
 * each call.
 */
package com.zenrivio.vpn.ui.setupvpn

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

class LocationPermissionSettingsViewModel @Inject constructor(
    context: Application, var mStateManager: AppStateManager
) : AndroidViewModel(context) {
    fun isVpnSetup() = mStateManager.getVpnSetupComplete()
}
