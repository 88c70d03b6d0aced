package com.zenrivio.scan.scanners

import android.content.Context
import com.zenrivio.scan.subscan.DeviceSubScanHandler
import com.zenrivio.scan.subscan.SubScanListener
import com.zenrivio.sdk.scan.DeviceScanThreat
import com.zenrivio.sdk.scan.ScanCompleteDetail
import com.zenrivio.sdk.scan.Scanner
import com.zenrivio.sdk.scan.ScannerConfig
import com.zenrivio.sdk.scan.ScannerProgress
import com.zenrivio.sdk.scan.ScannerScanDetails

/**
 * Base of the sub-scan handlers: keeps the scanner's configuration and progress, and passes the
 * handler's start, progress, threats and completion to the listener of the running device scan.
 */
abstract class DeviceSubScanBaseHandler(
    protected val mContext: Context,
    private val mScanner: Scanner
) : DeviceSubScanHandler {

    protected var mListener: SubScanListener? = null
    protected var mScannerConfig: ScannerConfig = ScannerConfig()
    protected var mScanProgress: ScannerProgress = newProgress()

    override fun getScanner(): Scanner = mScanner

    override fun getScannerConfig(): ScannerConfig = mScannerConfig

    override fun setScannerConfig(scannerConfig: ScannerConfig) {
        mScannerConfig = scannerConfig
    }

    /** Detaches the device scan, so reports that still arrive are dropped. */
    override fun stopScan() {
        mListener = null
    }

    /** Clears the progress and the listener of the last run. */
    override fun reset() {
        mListener = null
        mScanProgress = newProgress()
    }

    protected fun notifyScanStarted() {
        mListener?.onSubScanStarted(mScanner)
    }

    protected fun notifyScanProgress() {
        mListener?.onSubScanProgress(mScanner, mScanProgress)
    }

    protected fun notifyThreatDetected(threat: DeviceScanThreat) {
        mListener?.onSubScanThreatDetected(mScanner, threat)
    }

    protected fun notifyScanComplete(scanCompleteDetail: ScanCompleteDetail) {
        mListener?.onSubScanCompleted(mScanner, scanCompleteDetail)
    }

    private fun newProgress() = ScannerProgress(0, ScannerScanDetails("", "", ""))
}
