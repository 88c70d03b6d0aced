/*
 * Writes a scanner status's id, update state, downloaded size and total size into a JSONObject.
 * The one-argument build creates a new object. The two-argument build fills the object it is given
 * and returns that same instance, which lets a subclass add its own keys.
 */
package com.zenrivio.vsm.fw.update.util

import com.zenrivio.sdk.vsm.manager.VSMUpdateManager

import org.json.JSONException
import org.json.JSONObject

open class VSMUpdateStatusSynchronizer {

    @Throws(JSONException::class)
    private fun putStatusFields(json:JSONObject,status: VSMUpdateManager.VSMUpdateScannerStatus){
        json.apply {
            put("scanner_id",status.mScannerID)
            put("update_status",status.mUpdateStatus.name)
            put("downloaded_size",status.mDownloadedSize)
            put("total_size",status.mTotalSize)
        }
    }

    @Throws(JSONException::class)
    private fun populate(status: VSMUpdateManager.VSMUpdateScannerStatus,json:JSONObject):JSONObject{
        putStatusFields(json,status)
        return json
    }

    @Throws(JSONException::class)
    fun build(status: VSMUpdateManager.VSMUpdateScannerStatus):JSONObject{
        return build(status,JSONObject())
    }

    @Throws(JSONException::class)
    fun build(status: VSMUpdateManager.VSMUpdateScannerStatus,json:JSONObject):JSONObject{
        return populate(status,json)
    }

    companion object
}
