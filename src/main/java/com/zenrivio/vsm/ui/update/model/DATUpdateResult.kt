/*
 * Reads one scanner's DAT update fields on demand from a wrapped JSON object. Absent keys give an
 * empty string or zero instead of throwing.
 */
package com.zenrivio.vsm.ui.update.model

import org.json.JSONObject

class DATUpdateResult(private val mJsonObj: JSONObject) {

    fun getScannerId(): String {
        return mJsonObj.optString("scanner_id", "")
    }

    fun getStartSize(): Int {
        return mJsonObj.optInt("start_size", 0)
    }

    fun getTotalSize(): Int {
        return mJsonObj.optInt("total_size", 0)
    }

    fun getDownloadedSize(): Int {
        return mJsonObj.optInt("downloaded_size", 0)
    }

    fun getSOldDatVersion(): String {
        return mJsonObj.optString("old_version", "")
    }

    fun getUpdateStatus(): UpdateStatus {
        // A missing or unknown status maps to COMPLETED, not to an error.
        val status = mJsonObj.optString("update_status", "")
        return UpdateStatus.getStatus(status)
    }

    companion object
}
