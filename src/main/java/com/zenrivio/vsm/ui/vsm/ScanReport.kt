package com.zenrivio.vsm.ui.vsm

/**
 * Scan Report
 * * @property state Report [State]
 * * @property currScanThreatCount Current session detected threat count
 * * @property totalThreatCount Total threat count
 * * @property progressDetail Scan progress report details
 */
data class ScanReport(
    val state: State,
    val currScanThreatCount: Int,
    var totalThreatCount: Int,
    val progressDetail: ScanProgressDetail?
) {

    fun isIdle(): Boolean {
        return State.IDLE == state
    }

    /**
     * True only for State.PENDING, a state separate from PROGRESS.
     */
    fun isPending(): Boolean {
        return State.PENDING == state
    }

    fun isProgress(): Boolean {
        return State.PROGRESS == state
    }

    /**
     * True for PENDING as well as PROGRESS, so a queued scan counts as active.
     */
    fun isProgressOrPending() = isProgress() || isPending()

    override fun toString(): String {
        return "ScanReport[S:$state, Cnt:$currScanThreatCount, total:$totalThreatCount, progress:$progressDetail]"
    }
}
