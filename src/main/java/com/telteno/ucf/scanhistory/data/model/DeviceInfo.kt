package com.telteno.ucf.scanhistory.data.model

/**
 * Scan data of the devices asked for: the last full scan time of each device, by device id.
 */
data class DeviceInfo(val lastFullScanByDevice: Map<String, Long?>) {
    fun lastFullScanOf(deviceId: String): Long? = lastFullScanByDevice[deviceId]
}
