/*
 * Builds an immutable snapshot of an update from an Intent's extras: status, progress, update
 * flag, version strings and optional per-scanner results. Missing extras become defaults rather
 * than nulls.
 */
package com.zenrivio.vsm.ui.update.model

import android.content.Intent
import com.zenrivio.vsm.ui.vsm.DATVersion
import org.json.JSONArray

data class ScanUpdatedDetail(
        val status: VSMUpdateStatus,
        val progress: Float,
        val isUpdated: Boolean,
        val datVersion: DATVersion,
        val results: DATUpdateResults?
) {
    companion object {
        fun getScanUpdateDetail(intent: Intent): ScanUpdatedDetail {
            val strStatus = intent.getStringExtra("status") ?: ""
            // An absent status becomes an empty string, which maps to READY.
            val status = VSMUpdateStatus.getStatus(strStatus)
            val progress = intent.getFloatExtra("progress", 0f)
            val isUpdated = intent.getBooleanExtra("is_updated", false)

            val strResults = intent.getStringExtra("result") ?: ""

            val vsmVersion = DATVersion(
                    intent.getStringExtra("dat_version") ?: "",
                    intent.getStringExtra("engine_version") ?: "",
                    intent.getStringExtra("unified_version") ?: ""
            )

            // Results are parsed only when the result extra is non-empty. Malformed JSON throws
            // JSONException out of this method.
            val results = if (strResults.isNotEmpty()) DATUpdateResults(JSONArray(strResults)) else null

            return ScanUpdatedDetail(status, progress, isUpdated, vsmVersion, results)
        }
    }
}
