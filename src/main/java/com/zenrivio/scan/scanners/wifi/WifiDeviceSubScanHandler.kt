/*
 * Runs the Wi-Fi step of a device scan as a sub-scan handler and reports its start, progress,
 * threats and completion through the inherited notifier methods. startScan marks the scan active,
 * publishes a location-permission event and hands timing to a WifiProgressReported reporter on its
 * own thread. That reporter ticks progress through postProgress and later finishes through
 * postScanCompleted. onActionReceived acts only while a scan is active: it may record a threat,
 * then asks the reporter to complete. Instances come only from CREATOR, and only when location
 * permission is enabled.
 */
package com.zenrivio.scan.scanners.wifi

import android.app.Application
import android.content.Context
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.util.PermissionUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.scan.DeviceSubScanEventNotifier
import com.zenrivio.scan.scanners.DeviceSubScanBaseHandler
import com.zenrivio.onboarding.scan.events.TriggerLocationPermissionGranted
import com.zenrivio.scan.strategies.DeviceScanItemStrategy
import com.zenrivio.scan.strategies.DeviceSubScanHandlerCreator
import com.zenrivio.scan.subscan.SubScanListener
import com.zenrivio.sdk.scan.DeviceScanState
import com.zenrivio.sdk.scan.ScanCompleteDetail
import com.zenrivio.sdk.scan.ScanOption
import com.zenrivio.sdk.scan.Scanner
import com.zenrivio.sdk.scan.ScannerConfig

class WifiDeviceSubScanHandler private constructor(context: Context) :
    DeviceSubScanBaseHandler(context, Scanner.WIFI), DeviceSubScanEventNotifier {

    private var scanInProgress : Boolean = false
    /**
     * Replaced by a fresh reporter, running on a new thread, on each startScan.
     */
    private lateinit var mWifiProgressReported : WifiProgressReported

    private fun publishLocationPermissionGranted(){
        TriggerLocationPermissionGranted().publish()
    }

    override fun isScanProgress(): Boolean {
        return scanInProgress
    }

    override fun onActionReceived(action: String, event: Event) {
        McLog.d(TAG, "onActionReceived : $action, $event, mIsProgress:${scanInProgress}")
        if (!scanInProgress)
            return
        // Action "2" or "3", compared ignoring case, records a NetworkAttack threat; any other
        // action completes without a threat.
        if ("2".equals(action, true) || "3".equals(action, true)) {
            McLog.d(TAG, "Reporting WIFI Scan Complete && threat detected")
            notifyThreatDetected(WifiScanThreat("NetworkAttack"))
        }
        else {
            McLog.d(TAG, "Reporting WIFI Scan Complete")
        }

        // Completion goes through the reporter, which holds it back until the minimum wait since
        // the start has passed.
        mWifiProgressReported.reportCompleted()
    }

    /**
     * Adds one step per call, or jumps straight to the configured bandwidth when completeScan is
     * true or the cap is reached, and returns whether steps remain. With bandwidth 3, progress 1
     * becomes 2 and returns true; 2 becomes 3 and returns false, which stops the reporter's 500 ms
     * ticks.
     */
    internal fun postProgress(completeScan:Boolean = false):Boolean {

        val nextProgress = if (!completeScan &&
            mScanProgress.progress < mScannerConfig.bandwidth)
        {
            mScanProgress.progress+1
        } else {
            mScannerConfig.bandwidth
        }

        mScanProgress.progress = nextProgress
        notifyScanProgress()

        return (nextProgress < mScannerConfig.bandwidth)
    }

    /**
     * Runs on the reporter's thread after a final postProgress(true); quitting then ends that
     * thread's looper.
     */
    internal fun postScanCompleted() {
        notifyScanComplete(ScanCompleteDetail(DeviceScanState.COMPLETED))
        mWifiProgressReported.quit()
    }

    override fun reset() {
        if (!scanInProgress) {
            super.reset()
            mWifiProgressReported.quit()
        }
    }

    override fun startScan(listener: SubScanListener): Boolean {
        mListener = listener
        // Set before the event is published so that actions arriving from then on pass the check
        // in onActionReceived.
        scanInProgress = true
        notifyScanStarted()
        publishLocationPermissionGranted()

        mWifiProgressReported = WifiProgressReported.getWifiScanReporter(this)
        mWifiProgressReported.startReportingProgress()

        return true
    }

    override fun stopScan() {
        if (scanInProgress)
            super.stopScan()
    }


    companion object {
        const val TAG = "DevScan.WIFI"
        const val TIME_TO_WAIT_IN_MILLIS : Long = 2000
        private fun checkLocationPermission(context: Context) : Boolean {
            val application = context.applicationContext as Application
            val permissionUtils = PermissionUtils(application)

            return permissionUtils.isLocationPermissionEnabled()
        }
        /**
         * Returns null instead of a strategy when location permission is not enabled, so no Wi-Fi
         * sub-scan is created then.
         */
        val CREATOR = object : DeviceSubScanHandlerCreator {
            override fun newInstance(context: Context, scanOption: ScanOption?): DeviceScanItemStrategy? {
                if (checkLocationPermission(context)) {
                    val config = ScannerConfig()
                        .setPriority(10)
                        .setWeight(5)

                    return DeviceScanItemStrategy(WifiDeviceSubScanHandler(context), config)
                } else
                    return null
            }
        }
    }
}
