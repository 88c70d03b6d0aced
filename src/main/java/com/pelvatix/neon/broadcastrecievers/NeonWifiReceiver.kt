/*
 * Reacts to Wi-Fi network-state broadcasts by reapplying VPN and site-advisor protection on a
 * background coroutine. onReceive filters on the action, then on an IO coroutine reads the stored
 * device id and skips all work when there is none. It then reads the network info extra and a
 * stored premium flag. For premium users, a disconnect stops the VPN, and a connect starts it when
 * it is not already connected and auto-connect is set to always on. Separately, an enabled site
 * advisor is re-enabled on connect, and each start path then calls
 * checkAndResetBackgroundSlientFlags(true).
 */
package com.pelvatix.neon.broadcastrecievers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.Constants
import com.pelvatix.neon.utils.checkAndResetBackgroundSlientFlags
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.vpn.VpnImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class NeonWifiReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
            // The work runs in a new scope on the IO dispatcher, so onReceive returns at once and
            // the coroutine is not tied to the receiver's lifetime.
            CoroutineScope(Dispatchers.IO).launch {
                val localDataStore = LocalDataStore.getInstance(context)
                val deviceId = localDataStore.getString(Constants.DEVICE_ID)
                // A null or empty device id ends the coroutine before any VPN or site-advisor
                // change.
                if (deviceId.isNullOrEmpty()) {
                    return@launch
                }
                Timber.tag(TAG).d("have deviceId, start checking conditions for features")
                val info: NetworkInfo? =
                    intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO)
                val impl = UnifiedDigitalSecureImpl.getInstance()
                Timber.tag(TAG)
                    .d("enter wifiScanStateFlow: $action ${info?.isConnected} ${impl.isWifiRTSEnabled()}")
                val isPremiumUser = localDataStore.getBoolean("PREMIUM_DS_SUB_LAST_KNOWN")
                // getBoolean is compared with true, so a null result counts as not premium.
                if (isPremiumUser == true) {
                    // Only an explicit disconnected state stops the VPN, so a null NetworkInfo
                    // does not stop it.
                    if (info?.isConnected == false) {
                        impl.stopVPN()
                    }

                    // Comparing with != true treats a null connection state as not connected, so a
                    // start is still allowed.
                    if (impl.isVPNConnected() != true && info != null && info.isConnected &&
                        impl.getAutoConnectSettingStatus() == VpnImpl.AutoConnectSettingStatus.ALWAYS_ON
                    ) {
                        CoroutineScope(Dispatchers.Default).launch {
                            // The app's own package is always in the set, and a null list adds
                            // nothing; for example, {app} union {a, b} gives {app, a, b}.
                            val activePkgs = setOf(context.packageName)
                                .union(impl.getUnprotectedPackages() ?: emptySet())
                            impl.startVPN(unprotectedPackages = activePkgs)
                            checkAndResetBackgroundSlientFlags(true)
                        }

                    }
                }

                // This check runs for non-premium users too, and it needs an explicit connected
                // state.
                if (impl.isSiteAdvisorEnabled() == true && info?.isConnected == true) {
                    CoroutineScope(Dispatchers.Default).launch {
                        impl.enableSiteAdvisor()
                        checkAndResetBackgroundSlientFlags(true)
                    }
                }
                Timber.tag(TAG).d("leaving wifiScanStateFlow: $action  ${info?.isConnected}")
            }
        }
    }

    companion object {
        const val TAG = "NeonWifiReceiver"
    }
}
