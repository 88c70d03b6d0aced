/*
 * Read-only view over one update-result JSON object. Each getter reads its key on demand with
 * optString or optInt, so a missing key gives an empty string or 0 instead of throwing.
 */
package com.zenrivio.scan.scanners.vsm.scan.model

import org.json.JSONObject

class DATUpdateResult(private val mJsonObj: JSONObject) {
    companion object {
        private const val SCANNER_ID = "scanner_id"
        private const val UPDATE_STATUS = "update_status"
        private const val DOWNLOADED_SIZE = "downloaded_size"
        private const val OLD_VERSION = "old_version"
        private const val START_SIZE = "start_size"
        private const val TOTAL_SIZE = "total_size"

    }

    fun getScannerId(): String = mJsonObj.optString(SCANNER_ID, "")

    /**
     * The status string is matched case-insensitively by UpdateStatus.getStatus, and a missing or
     * unrecognised value reads as COMPLETED.
     */
    fun getUpdateStatus(): UpdateStatus =
            UpdateStatus.getStatus(mJsonObj.optString(UPDATE_STATUS, ""))

    fun getDownloadedSize(): Int =
            mJsonObj.optInt(DOWNLOADED_SIZE, 0)

    fun getSOldDatVersion(): String =
            mJsonObj.optString(OLD_VERSION, "")

    fun getStartSize(): Int =
            mJsonObj.optInt(START_SIZE, 0)

    fun getTotalSize(): Int = mJsonObj.optInt(TOTAL_SIZE, 0)

}
