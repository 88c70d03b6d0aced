package com.zenrivio.vsm.ui.scan.model

import android.content.Intent
import com.zenrivio.scan.scanners.vsm.scan.model.CompletionStatus
import org.json.JSONArray
import org.json.JSONException

/**
 * How an on-demand scan ended, as its SCAN_COMPLETED broadcast tells it.
 */
class VSMScanCompletedDetails(intent: Intent) {

    val completionStatus: CompletionStatus =
        CompletionStatus.getCompletionStatus(intent.getStringExtra("status") ?: "")

    /** Threats found during this scan: the count extra, else the length of the threats list. */
    val detectedThreatCount: Int = if (intent.hasExtra(VSMProgressReportAdapter.THREAT_COUNT)) {
        intent.getIntExtra(VSMProgressReportAdapter.THREAT_COUNT, 0)
    } else {
        try {
            intent.getStringExtra("threats")?.takeIf { it.isNotEmpty() }?.let { JSONArray(it).length() } ?: 0
        } catch (e: JSONException) {
            0
        }
    }
}
