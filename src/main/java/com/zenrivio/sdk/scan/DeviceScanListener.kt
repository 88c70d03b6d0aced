package com.zenrivio.sdk.scan

/**
 * Told of every new report of the device scan.
 */
interface DeviceScanListener {
    fun onDeviceScanReport(deviceScanReport: DeviceScanReport)
}
