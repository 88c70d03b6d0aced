/*
 * Snapshot of an update's progress, built from a bus event's data map. getScanUpdateDetail reads
 * each key through ScanUtil and substitutes defaults for missing values. It parses the result
 * string into DATUpdateResults only when that string is non-empty.
 */
package com.zenrivio.scan.scanners.vsm.scan.model

import com.android.mcafee.eventsbus.Event
import com.zenrivio.scan.scanners.vsm.utils.ScanUtil
import com.zenrivio.vsm.ui.update.model.VSMUpdateStatus

data class ScanUpdatedDetail(
        val status: VSMUpdateStatus,
        val progress: Float,
        val isUpdated: Boolean,
        val datVersion: DATVersion,
        val results: DATUpdateResults?
) {
    override fun toString(): String {
        return "ScanUpdatedDetail(status=$status, progress=$progress, isUpdated=$isUpdated, datVersion=$datVersion, results=$results)"
    }

    companion object {
        fun getScanUpdateDetail(event: Event): ScanUpdatedDetail {
            val status = VSMUpdateStatus.getStatus(ScanUtil.getString(event.data["status"]).orEmpty())
            val progress: Float = ScanUtil.getFloat(event.data["progress"], 0.0f)
            // A null from getBoolean counts as not updated.
            val isUpdated = ScanUtil.getBoolean(event.data["is_updated"]) ?: false
            // Absent version strings become empty strings rather than nulls, so DATVersion always
            // receives three non-null values.
            val datVersion =
                    DATVersion(ScanUtil.getString(event.data["dat_version"]).orEmpty(),
                            ScanUtil.getString(event.data["engine_version"]).orEmpty(),
                            ScanUtil.getString(event.data["unified_version"]).orEmpty())
            val resStr = ScanUtil.getString(event.data["result"]).orEmpty()
            // An absent or empty result leaves results null, while a non-empty string that is not
            // a JSON array of objects makes DATUpdateResults throw.
            val results = if (resStr.isNotEmpty()) {
                DATUpdateResults(resStr)
            } else null

            return ScanUpdatedDetail(status = status,
                    progress = progress,
                    isUpdated = isUpdated,
                    datVersion = datVersion,
                    results = results)
        }
    }

}
