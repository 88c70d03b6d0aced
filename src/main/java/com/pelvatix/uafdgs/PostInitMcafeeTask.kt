/*
 * Looks up several SDK capabilities from SdkManagementHub, each in its own child coroutine
 * launched in the caller's scope, and stores each result in a static field on the matching Impl
 * holder. When a lookup gives a usable value, the matching init state flow on impl is set to true
 * so other code can tell that capability is ready. Site advisor and virus scan setup run in
 * parallel with these lookups. The children do not depend on each other, and their finishing order
 * is not fixed.
 */
package com.pelvatix.uafdgs

import android.content.Context

import com.zenrivio.dwm.core.DWMService
import com.zenrivio.idrestoration.core.IDRestorationService
import com.zenrivio.sdk.CAPABILITY
import com.zenrivio.sdk.SdkManagementHub
import com.zenrivio.vpn.sdk.VPN
import com.zenrivio.wfp.scan.WifiSecurity
import com.pelvatix.uafdgs.darkWebMonitoring.DarkWebMonitoringImpl
import com.pelvatix.uafdgs.idRestoration.IDRestorationImpl
import com.pelvatix.uafdgs.prefs.SharedPrefs
import com.pelvatix.uafdgs.vpn.VpnImpl
import com.pelvatix.uafdgs.wifiScan.WifiScanImpl

import kotlin.time.TimeSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Each block is started with launch and not awaited, so this returns before the lookups finish and
 * the state flows become true later.
 */
suspend fun CoroutineScope.postInitMcafeeTask(
    impl: UnifiedDigitalSecureImpl,
    context: Context,
    sharedPrefs: SharedPrefs,
) {

    launch {
        initSiteAdvisor(impl, context)
    }

    launch {
        initVirusScan(impl, context)
    }

    launch {
        val startTime = TimeSource.Monotonic.markNow()
        // The as? cast leaves mVpn null if the capability is missing or of another type, so the
        // ready flag below stays false instead of throwing.
        VpnImpl.mVpn =
            SdkManagementHub.getInstance(context).getCapability(CAPABILITY.VPN) as? VPN
        val executionTime = startTime.elapsedNow()
        if (VpnImpl.mVpn != null) {
            // This logs the lookup time in milliseconds, the stored VPN-enabled preference and the
            // live connection state, which is read only after mVpn has been set.
            Timber.d("$$-->> mVpn Initialized ${executionTime.inWholeMilliseconds}   ${sharedPrefs.getIsVpnEnabled()}   ${impl.vpnImpl.isVPNConnected()}")
            // Nothing here sets this flag back to false, so it only goes from false to true.
            impl._vpnInitStateFlow.value = true
        }
    }

    launch {
        val startTime = TimeSource.Monotonic.markNow()
        WifiScanImpl.wifiSecurity =
            SdkManagementHub.getInstance(context).getCapability(CAPABILITY.SAFE_WIFI) as? WifiSecurity
        val executionTime = startTime.elapsedNow()
        if (WifiScanImpl.wifiSecurity != null) {
            Timber.d("$$-->> wifiSecurity Initialized ${executionTime.inWholeMilliseconds}")
            impl._wifiInitStateFlow.value = true
            // The saved real-time scan choice is applied only after wifiSecurity is present, so
            // the scanner follows the stored preference at startup.
            if(sharedPrefs.getRealTimeScan()){
                Timber.d("$$-->> enableRealTimeScan using prefs getRealTimeScan flag.")
                impl.wifiScanImpl.enableRealTimeScan()
            } else {
                Timber.d("$$-->> disabledRealTimeScan using prefs getRealTimeScan flag.")
                impl.wifiScanImpl.disableRealTimeScan()
            }
        }
    }

    launch {
        val startTime = TimeSource.Monotonic.markNow()
        DarkWebMonitoringImpl.dwmService =
            SdkManagementHub.getInstance(context).getCapability(CAPABILITY.DWM) as? DWMService
        val executionTime = startTime.elapsedNow()
        if (DarkWebMonitoringImpl.dwmService != null) {
            Timber.d("$$-->> dwmService Initialized ${executionTime.inWholeMilliseconds}")
            impl._dwmInitStateFlow.value = true
        }
    }

    launch {
        val startTime = TimeSource.Monotonic.markNow()
        // Unlike the other lookups, a non-null result here only logs the time, and no init state
        // flow on impl is changed.
        IDRestorationImpl.idRestorationService =
            SdkManagementHub.getInstance(context)
                .getCapability(CAPABILITY.ID_RESTORATION) as? IDRestorationService
        val executionTime = startTime.elapsedNow()
        if (IDRestorationImpl.idRestorationService != null) {
            Timber.d("$$-->> IDRestorationService Initialized ${executionTime.inWholeMilliseconds}")
        }
    }

    launch {
        val startTime = TimeSource.Monotonic.markNow()
        // userHelper is read directly as a property rather than through getCapability, so no cast
        // is needed and readiness depends only on a non-null value.
        DarkWebMonitoringImpl.userHelper = SdkManagementHub.getInstance(context).userHelper
        val executionTime = startTime.elapsedNow()
        if (DarkWebMonitoringImpl.userHelper != null) {
            Timber.d("$$-->> userHelper Initialized ${executionTime.inWholeMilliseconds}")
            impl._userHelperInitStateFlow.value = true
        }
    }

}
