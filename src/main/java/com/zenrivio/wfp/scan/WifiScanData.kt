/*
 * Holds one scanned network's identity, trust flag, nickname, scan timestamp and nullable risk
 * level.
 */
package com.zenrivio.wfp.scan

import com.zenrivio.wfp.result.WifiRisk

data class WifiScanData(
    val name: String,
    val id: String,
    val isTrusted: Boolean,
    val nickName: String,
    // scan timestamp
    val time: Long,
    val riskLevel: WifiRisk.RiskLevel?
)
