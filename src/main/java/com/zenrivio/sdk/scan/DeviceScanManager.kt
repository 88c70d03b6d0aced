package com.zenrivio.sdk.scan

import androidx.lifecycle.LiveData
import com.zenrivio.scan.DeviceSubScanEventNotifier

/**
 * Runs the device scan: the scanners a strategy picks, one after the other, with one report of
 * their progress and threats.
 */
interface DeviceScanManager {

    /** Starts a scan; false when one is running already. */
    fun startScan(scanStrategy: ScanStrategy, scanOptions: ScanOptions?): Boolean

    fun stopScan()

    /** Forgets the last scan, back to idle. */
    fun reset()

    fun getScanState(): DeviceScanState

    fun getDeviceScanReport(): DeviceScanReport

    /** The report as live data, for screens. */
    fun getLiveData(): LiveData<DeviceScanReport>

    fun getScanOptions(): ScanOptions?

    fun getScannerConfig(scanner: Scanner): ScannerConfig?

    fun getScannersInProgress(): List<Scanner>

    /** The handler of the scanner while a scan runs, for events from outside the scan. */
    fun getSubScanHandler(scanner: Scanner): DeviceSubScanEventNotifier?

    fun register(deviceScanListener: DeviceScanListener)

    fun unRegister(deviceScanListener: DeviceScanListener)
}
