/*
 * Converts an update result into a JSONArray with one object per scanner result, in list order.
 * Each object holds the base status fields written by the parent class, followed by the fields
 * that only a result has.
 */
package com.zenrivio.vsm.fw.update.util

import com.zenrivio.sdk.vsm.manager.VSMUpdateManager

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class VSMUpdateResultSynchronizer(private val mResult: VSMUpdateManager.VSMUpdateResult): VSMUpdateStatusSynchronizer() {

    @Throws(JSONException::class)
    private fun fillStatus(json:JSONObject,result: VSMUpdateManager.VSMUpdateScannerResult){
        // Reuses the parent's two-argument build to write scanner_id, update_status,
        // downloaded_size and total_size into this same object.
        super.build(result,json)
    }

    private fun scannerResultToJson(result: VSMUpdateManager.VSMUpdateScannerResult) =
        JSONObject().apply{
            fillStatus(this,result)
            put("start_size", result.mStartSize)
            put("error", result.mError)
            put("new_version", result.mNewVer)
            put("old_version", result.mOldVer)
            put("retry_count", result.mRetryCount)
            put("time", result.mTime)
        }

    /**
     * An empty scannersResult gives an empty array.
     */
    fun build():JSONArray{
        return JSONArray().apply {
            mResult.scannersResult.forEach {
                put(scannerResultToJson(it))
            }
        }
    }

    companion object
}
