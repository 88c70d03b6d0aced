package com.zenrivio.vsm.ui.scan.model

import android.content.Intent

/**
 * The VSM state carried by a QUERY_STATE broadcast: whether VSM is on, whether a scan or an
 * update is running, the signature versions and the time of the last scan.
 */
class VSMStateDetails(intent: Intent) {
    val isVSMEnabled: Boolean = intent.getBooleanExtra("is_enabled", true)
    val isScanIdle: Boolean = intent.getBooleanExtra("is_scan_idle", true)
    val isUpdateIdle: Boolean = intent.getBooleanExtra("is_update_idle", true)
    val datVersion: String = intent.getStringExtra("dat_version") ?: ""
    val engineVersion: String = intent.getStringExtra("engine_version") ?: ""
    val unifiedVersion: String = intent.getStringExtra("unified_version") ?: ""
    val lastScanTime: Long = intent.getLongExtra("last_scan_time", 0L)

    override fun toString(): String =
        "VSMStateDetails{enabled:$isVSMEnabled, scanIdle:$isScanIdle, updateIdle:$isUpdateIdle, dat:$datVersion, lastScan:$lastScanTime}"
}
