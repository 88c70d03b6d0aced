/*
 * Lets the location permission screen ask whether VPN setup has already been completed.
 */
package com.zenrivio.vpn.ui.setupvpn

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

class LocationPermissionViewModel @Inject constructor(context: Application, mStateManager : AppStateManager)
    : AndroidViewModel(context) {
    var mStateManager = mStateManager

    /**
     * Read from the state manager on each call; nothing is cached.
     */
    fun isVpnSetup(): Boolean = mStateManager.getVpnSetupComplete()

}
