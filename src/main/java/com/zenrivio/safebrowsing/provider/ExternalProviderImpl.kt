/*
 * Delegates each call straight to a state manager: the manual-connect and connected flags go to
 * AppStateManager, so they are shared with any other code using that manager, and the VPN check
 * reads AppLocalStateManager.
 */
package com.zenrivio.safebrowsing.provider

import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager

import javax.inject.Inject

class ExternalProviderImpl @Inject constructor(
    val appStateManager: AppStateManager,
    val appLocalStateManager: AppLocalStateManager
) :
    ExternalProvider {
    override fun isSBConnectManually(): Boolean {
        return appStateManager.isSBConnectedManually()
    }

    override fun updateSBConnectManually(status: Boolean) {
        appStateManager.setSBConnectedManually(status)
    }

    override fun isSBConnected(): Boolean {
        return appStateManager.isSafeBrowsingConnected()
    }

    override fun updatedSBConnectionStatus(status: Boolean) {
        appStateManager.setSafeBrowsingConnected(status)
    }

    /**
     * Returns only the isVPNConnected value; no other connection is checked here.
     */
    override fun isLanriNorVPNConnected(): Boolean {
        return appLocalStateManager.isVPNConnected
    }
}
