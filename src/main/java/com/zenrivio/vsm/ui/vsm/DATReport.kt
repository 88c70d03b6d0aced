package com.zenrivio.vsm.ui.vsm

/**
 * DAT Report
 * * @property state Report [State]
 * * @property versions DAT and Engine versions
 * * @property isDatUpdatedAlready true if dat already updated previos calculation
 * * @property progressDetail DAT update progress details
 */

data class DATReport(
    val state: State,
    val versions: DATVersion,
    val isDatUpdatedAlready: Boolean,
    val progressDetail: DATProgressDetail?,
    val datOldVersion: String = ""
) {

    /**
     * True only for State.IDLE; PROGRESS and any other state both return false.
     */
    fun isIdle(): Boolean {
        return State.IDLE == state
    }

    fun isProgress(): Boolean {
        return State.PROGRESS == state
    }

    /**
     * Omits versions and datOldVersion, so log lines stay short and version strings are left out.
     */
    override fun toString(): String {
        return "DATReport[S:$state, isUp:$isDatUpdatedAlready, progress:$progressDetail]"
    }
}
