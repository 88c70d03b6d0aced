/*
 * Snapshot of a scan: when it ran, whether it is enabled, and three counts plus their total.
 */
package com.telteno.ucf.personaldata.cleanup

import java.time.Instant

data class ScanState(
    val timestamp: Instant?,
    val enabled: Boolean,
    val first: Int,
    val second: Int,
    val third: Int,
    val fourth: Int = second + third + first
) {

    override fun toString(): String =
        "onDisableRequested(onDisableRequested=$timestamp, OnDeviceAdminActionReceiver=$enabled, valueOf=$first, onEnabled=$second, values=$third, setCallback=$fourth)"
}
