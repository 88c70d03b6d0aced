package com.zenrivio.wfp.core

import android.content.Context

import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.wifi.ScanObserver as SdkScanObserver
import com.zenrivio.sdk.wifi.result.WifiReputation
import com.zenrivio.sdk.wifi.result.WifiRisk
import com.zenrivio.wfp.report.WifiTelemetry
import com.zenrivio.wfp.scan.ScanObserver

private const val TAG = "ScanObserverWrapper"

/**
 * A scan observer wrapper used to wrap the
 * ScanObserver published by the SDK, forwarding
 * its events and reporting telemetry.
 */
class ScanObserverWrapper(private val mContext: Context?, private val mObserver: ScanObserver?,
                          private val isRTS: Boolean) : SdkScanObserver {

    /**
     * Forward event "onStart" to the wrapped ScanObserver and report scan start.
     */
    override fun onStart() {
        // Stays false when there is no observer or it throws, so telemetry records the start as
        // unsuccessful.
        var isSuccess = false
        if (mObserver != null) {
            // Observer failures are caught so that telemetry is still reported and the exception
            // never reaches the SDK.
            try {
                McLog.d(TAG, "onStart()")
                mObserver.onStart()
                isSuccess = true
            } catch (ex: Exception) {
                McLog.w(TAG, "Exception in ScanObserver#onStart()", ex)
            }
        }
        WifiTelemetry.reportWifiScanStarted(mContext, isRTS, isSuccess)
    }

    /**
     * Forward event "onScanned" to the wrapped ScanObserver and report found risks.
     */
    override fun onScanned(sdkReputation: WifiReputation) {
        if (mObserver != null) {
            try {
                McLog.d(TAG, "onScanned()")
                mObserver.onScanned(SdkScanUtils.convertFromSdkReputation(sdkReputation))
            } catch (ex: Exception) {
                McLog.w(TAG, "Exception in ScanObserver#onScanned()", ex)
            }
        }
        // Risks are reported even when the observer is absent or throws.
        reportRisk(mContext, sdkReputation, isRTS)
    }

    /**
     * Forward event "onComplete" to the wrapped ScanObserver and report scan completion.
     */
    override fun onComplete() {
        var isSuccess = false
        if (mObserver != null) {
            try {
                McLog.d(TAG, "onComplete()")
                mObserver.onComplete()
                isSuccess = true
            } catch (ex: Exception) {
                McLog.w(TAG, "Exception in ScanObserver#onComplete()", ex)
            }
        }
        WifiTelemetry.reportWifiScanCompleted(mContext, isRTS, isSuccess)
    }

    private fun reportRisk(context: Context?, sdkReputation: WifiReputation?, rts: Boolean) {
        if(sdkReputation == null) return
        // An empty risk list sends no telemetry; each risk otherwise produces one report.
        if(sdkReputation.risks.size == 0) return

        sdkReputation.risks.forEach {
            WifiTelemetry.reportWifiThreatFound(context, rts, getRiskType(it.riskType))
        }
    }

    /**
     * Only OpenWifi is labelled distinctly; every other risk type is reported as "unsafe_wi-fi".
     */
    private fun getRiskType(riskType: WifiRisk.RiskType) = when(riskType) {
        WifiRisk.RiskType.OpenWifi -> "open_wi-fi"
        else -> "unsafe_wi-fi"
    }
}
