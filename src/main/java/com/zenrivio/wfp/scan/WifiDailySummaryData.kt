/*
 * Holds a scanned-network count together with separate sets of risky and safe network strings.
 */
package com.zenrivio.wfp.scan

data class WifiDailySummaryData(
    val scannedWIFIs: Int,
    val riskyNetworks: Set<String>,
    val safeNetworks: Set<String>
)
