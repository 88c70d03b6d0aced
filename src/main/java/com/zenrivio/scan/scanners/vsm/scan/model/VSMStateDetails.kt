package com.zenrivio.scan.scanners.vsm.scan.model

import com.android.mcafee.eventsbus.Event
import com.zenrivio.scan.scanners.vsm.utils.ScanUtil

/**
 * The VSM state carried by a state event: whether a scan or an update is running, the signature
 * (DAT) version and the time of the last scan.
 */
class VSMStateDetails(event: Event) {
    private val scanIdle: Boolean = ScanUtil.getBoolean(event.data["is_scan_idle"]) ?: true
    val isUpdateIdle: Boolean = ScanUtil.getBoolean(event.data["is_update_idle"]) ?: true
    val datVersion: String? = ScanUtil.getString(event.data["dat_version"])
    private val lastScanTime: Long = ScanUtil.getLong(event.data["last_scan_time"], 0L)

    fun isScanIdle(): Boolean = scanIdle

    /** Time of the last scan in ms, 0 when there was none. */
    fun getLastScanTime(): Long = lastScanTime

    override fun toString(): String =
        "VSMStateDetails{scanIdle:$scanIdle, updateIdle:$isUpdateIdle, dat:$datVersion, lastScan:$lastScanTime}"
}
