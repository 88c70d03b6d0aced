package com.zenrivio.vpn.scheduler

/**
 * A VPN bandwidth refresh that runs as a scheduled task (see VPNBandwidthScheduledRefreshHandler).
 */
interface VPNBandwidthScheduledRefresh {

    /** Unique name of the scheduled task. */
    val notificationKey: String

    /** Runs the refresh and reports its outcome to [listener]. */
    fun execute(listener: OnSyncListener)

    interface OnSyncListener {
        fun onSyncFailed(code: String, message: String)

        fun onSyncProgress()

        fun onSyncSuccess()
    }
}
