/*
 * Decides, for each card id, whether that card's rule holds by comparing the Wi-Fi and VPN state
 * in AppLocalStateManager against fixed values.
 */
package com.android.mcafee.ui.dashboard.ruleengine

import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.PermissionUtils

/**
 * Class that implements all the card rules
 */
class CardRuleEngineImpl(
    mAppStateManager: AppStateManager,
    mPermissionUtils: PermissionUtils,
    mAppLocalStateManager: AppLocalStateManager
) : CardRuleEngine {

    /**
     * Only this local state manager is read; the other constructor arguments are not stored.
     */
    private val appLocalStateManager by lazy {
        mAppLocalStateManager
    }

    /**
     * Example: wifiState 3 with a VPN connected gives false for open_wifi_alert, because that
     * alert needs an open network and no VPN.
     */
    override fun applyRules(cardId: String): Boolean {
        when (cardId) {
            "unsafe_wifi_alert" -> {
                // 2: unsafe network
                return appLocalStateManager.wifiState == 2
            }
            "open_wifi_alert" -> {
                // 3: open network
                return appLocalStateManager.wifiState == 3
                        && !appLocalStateManager.isVPNConnected
            }
        }
        // Any card id without a rule, including an empty one, fails.
        return false
    }
}
