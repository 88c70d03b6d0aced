package com.pelvatix.neon.utils

import android.content.Context
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager.GenericState
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager.SiteAdvisorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import timber.log.Timber

val TAG = "SDK_Util"

/*
 * This method is used for check whether background silent flags to be reset.
 * param needWait is true then wait for 10 sec before check vpn and site advisor
 */
fun checkAndResetBackgroundSlientFlags(needWait: Boolean = false) {
    Timber.tag(TAG).d("enter checkAndResetBackgroundSlientFlags   isBackgroundSilentSBFailed = ${NeonUser.isBackgroundSilentSBFailed} isBackgroundSilentVPNFailed = ${NeonUser.isBackgroundSilentVPNFailed}")

    // Before enter to this block check isBackgroundSilentSBFailed and isBackgroundSilentVPNFailed flags to execute code
    if(NeonUser.isBackgroundSilentSBFailed || NeonUser.isBackgroundSilentVPNFailed) {
        // Fire-and-forget, so the caller returns at once, before any flag is reset.
        CoroutineScope(Dispatchers.IO).launch {
            if(needWait){
                // 10000 ms lets a VPN or SafeBrowsing start that was just requested settle before
                // the flags are rechecked.
                delay(10000)
            }
            val unifiedDigctalSecure = UnifiedDigitalSecureImpl.getInstance()
            // If SafeBrowsing failed silently and now SafeBrowsing is ON then reset isBackgroundSilentSBFailed flag
            if( NeonUser.isBackgroundSilentSBFailed){
                // A null result counts as not enabled, so the flag stays set.
                if(unifiedDigctalSecure.isSiteAdvisorEnabled() == true)
                    NeonUser.isBackgroundSilentSBFailed = false
            }
            // If VPN failed silently and now VPN is Connected then reset isBackgroundSilentVPNFailed flag
            if( NeonUser.isBackgroundSilentVPNFailed){
                // A null result counts as not connected, so the flag stays set.
                if(unifiedDigctalSecure.isVPNConnected() == true)
                    NeonUser.isBackgroundSilentVPNFailed = false
            }
            Timber.tag(TAG).d("leaving checkAndResetBackgroundSlientFlags   isBackgroundSilentSBFailed = ${NeonUser.isBackgroundSilentSBFailed} isBackgroundSilentVPNFailed = ${NeonUser.isBackgroundSilentVPNFailed}")
        }
    }
}

/*
* This method is used for connect VPN silently if it turned ON by user
*/
fun connectVpnSilent(context: Context) {
    CoroutineScope(Dispatchers.IO).launch {
        val unifiedDigctalSecure = UnifiedDigitalSecureImpl.getInstance()
        val localDataStore = LocalDataStore.getInstance(context)
        // Retrieve the stored value from the local data store
        val lastVpnState = localDataStore.getBoolean("LAST_KNOWN_VPN_STATE") == true
        Timber.tag(TAG).d("lastVpnState is $lastVpnState")
        // Continue only if the VPN was last known to be connected, else return from this method
        if (!unifiedDigctalSecure.getLastVPNConnectionStatus() && !lastVpnState) {
            Timber.tag(TAG).d("connectVpnSilent skipping not required")
            return@launch
        }
        try {
            // The VPN is started only on Wi-Fi. Otherwise nothing starts and the failure flags are
            // left untouched.
            if (!DeviceUtils.isWifiConnected(context)) {
                return@launch
            }
            // This app's own package is always in the excluded set, even when the SDK returns
            // null.
            val packages = setOf(context.packageName)
            val unprotectedPackages =
                packages.union(unifiedDigctalSecure.getUnprotectedPackages() ?: emptySet())
            // Start VPN on UDS SDK, leaving this app and the unprotected packages outside of it
            unifiedDigctalSecure.startVPN(null, unprotectedPackages)
            // After Enable VPN do check isBackgroundSilentVPNFailed and isBackgroundSilentSBFailed flag to reset it
            checkAndResetBackgroundSlientFlags(true)
        } catch (e: Exception) {
            LoggerUtils.logNeonError("ERROR", "1118", e.message!!, LoggerUtils.getLocation(TAG,"execution",e), context)
            Timber.tag(TAG).e("vpn not initialized")
        }
    }
}

/*
* This method is used for check initialization of UDS SDK and enable SafeBrowsing if not enabled. After that connect VPN silently if it turned ON by user
*/
fun startSafeBrowsingSilent(context: Context) {
    CoroutineScope(Dispatchers.Default).launch {
        // Guards the collector so connectVpnSilent() runs at most once, even if both Connected and
        // Error arrive.
        var callVpnConnectSilently = true // this variable used for controlling the flow like invoke only once connectVpnSilent() not multiple times
        val unifiedDigctalSecure = UnifiedDigitalSecureImpl.getInstance()
        // if SafeBrowsing is already ON then only connect VPN and skip calling enableSiteAdvisor()
        if (unifiedDigctalSecure.isSiteAdvisorEnabled() == true) {
            if(callVpnConnectSilently){
                connectVpnSilent(context)
            }
            return@launch
        }
        val localDataStore = LocalDataStore.getInstance(context)
        // Retrieve the stored value from the local data store
        val lastSbState = localDataStore.getBoolean("LAST_KNOWN_SB_STATE") == true
        Timber.tag(TAG).d("lastSbState is $lastSbState")
        // Continue only if SafeBrowsing was last known to be connected, else connect VPN and return from this method
        if (!unifiedDigctalSecure.getLastSiteAdvisorConnectionStatus() && !lastSbState) {
            if(callVpnConnectSilently){
                Timber.tag(TAG).d("safeBrowsingStateFlow skipping not required")
                connectVpnSilent(context)
            }
            return@launch
        }
        // enableSiteAdvisor will not be triggered until it is fully initialized from UDS SDK
        try {
            // check for safe browsing state from unified SDK
            launch {
                unifiedDigctalSecure.siteAdvisorStateFlow.takeWhile { unifiedDigitalSecureSafeBrowsingState ->
                    Timber.tag(TAG)
                        .d("safeBrowsingStateFlow takeWhileStatus = $unifiedDigitalSecureSafeBrowsingState")
                    when (unifiedDigitalSecureSafeBrowsingState) {
                        is SiteAdvisorState.Connected -> {
                            Timber.tag(TAG).d("startSafeBrowsingSilent - Connected")
                            // call connectVpnSilent() to check whether vpn need to connect or not
                            if(callVpnConnectSilently){
                                callVpnConnectSilently = false
                                connectVpnSilent (context)
                            }
                        }
                        is SiteAdvisorState.Error<*> -> {
                            Timber.tag(TAG).d("startSafeBrowsingSilent - Error")
                            // call connectVpnSilent() to check whether vpn need to connect or not
                            if(callVpnConnectSilently){
                                callVpnConnectSilently = false
                                connectVpnSilent (context)
                            }
                        }
                        null -> {
                            // no callbacks from unified SDK
                        }
                    }
                    // keep collecting while no state has been received from the SDK
                    (unifiedDigitalSecureSafeBrowsingState as? SiteAdvisorState.Connected)?.equals(false) == true ||
                        unifiedDigitalSecureSafeBrowsingState == null
                }.collect {
                    Timber.tag(TAG)
                        .d("startSafeBrowsingSilent - collect safe browsing state ${unifiedDigctalSecure}.isSafeBrowsingEnabled()")
                }
            }
            // Both waits share one 5000 ms limit. If the SDK does not reach Success and site
            // advisor init does not turn true in time, the TimeoutCancellationException is caught
            // below, and enableSiteAdvisor() is skipped.
            withTimeout(5000) {
                unifiedDigctalSecure.initializeStateFlow.takeWhile {
                    Timber.tag(TAG).d("initializeStateFlow Status = $it")
                    // Collection ends at the first Success. Earlier states are only logged.
                    it !is GenericState.Success<*>
                }.collect {
                    Timber.tag(TAG).d("startSafeBrowsingSilent - waiting for SDK to be initialized...")

                }
                Timber.tag(TAG).d("startSafeBrowsingSilent - SDK initialized -> true")
                // Suspends until the site advisor init flag emits true.
                unifiedDigctalSecure.siteAdvisorInitStateFlow.takeWhile { !it }
                    .collect {
                        Timber.tag("TAG")
                            .d("safeBrowsingInitStateFlow - waiting for SDK to be initialized...")
                    }
            }
            Timber.tag(TAG).d("startSafeBrowsingSilent - initiated")
            // Reached only when both init flows finished within the timeout.
            unifiedDigctalSecure.enableSiteAdvisor()
            // Waits 10 s before rechecking, giving the just-enabled SafeBrowsing time to report as
            // enabled.
            checkAndResetBackgroundSlientFlags(true)
            Timber.tag(TAG).d("startSafeBrowsingSilent - safeBrowsing called")
        } catch (e: Exception) {
            LoggerUtils.logNeonError("ERROR", "1119", e.message!!, LoggerUtils.getLocation(TAG,"execution",e), context)
            Timber.tag("SafeExe").e("safe browsing not initialized")
            return@launch
        }
    }
}
