package com.zenrivio.vsm.ui.scan.model

import android.content.Intent
import com.zenrivio.vsm.fw.scan.cache.VSMCacheManager
import com.zenrivio.vsm.fw.scan.model.VSMContentType
import com.zenrivio.vsm.ui.actions.base.BaseActionVSMScan
import org.json.JSONException
import org.json.JSONObject

/**
 * The progress of an on-demand scan, read from the JSON report that a SCAN_REPORT broadcast
 * carries (a report too long for the intent is read from the VSM cache).
 */
class VSMProgressReportAdapter(reportJson: String) {

    constructor(intent: Intent) : this(readReport(intent)) {
        threatCount = intent.getIntExtra(THREAT_COUNT, threatCount)
    }

    private val report: JSONObject = try {
        JSONObject(reportJson.ifEmpty { "{}" })
    } catch (e: JSONException) {
        JSONObject()
    }

    private var maxPercent = 1f

    private var threatCount: Int = report.optInt(THREAT_COUNT, report.optInt("threats_found", 0))

    /** Part of the scan done, 0 to 1 (reports may give it as a percentage). */
    val percent: Float
        get() = report.optDouble("percent", 0.0).toFloat()
            .let { if (it > 1f) it / 100f else it }
            .coerceAtMost(maxPercent)

    /** Threats found so far during this scan. */
    val threatDetectedCountDuringScan: Int
        get() = threatCount

    /** Time of the last scan in ms, 0 when the report gives none. */
    val lastScanTime: Long
        get() = report.optLong("last_scan_time", 0L)

    val vsmScanObject: VSMScanObject = VSMScanObject(
        report.optString("obj_id"),
        report.optString("obj_display_name"),
        report.optString("obj_url"),
        report.optString("obj_content_type", VSMContentType.APP.name)
    )

    val itemScanning: String
        get() = report.optString("item_scanning")

    /**
     * When [alter] is set, [percent] stays at or below [maxPercent], so only the completion of the
     * scan shows it finished.
     */
    fun alterPercentNotToCompletion(alter: Boolean, maxPercent: Float) {
        this.maxPercent = if (alter) maxPercent else 1f
    }

    /** The object being scanned. */
    data class VSMScanObject(
        val id: String,
        val displayName: String,
        val uri: String,
        val contentType: String
    )

    companion object {
        const val REPORT = "report"
        const val THREAT_COUNT = "threat_detect_during_this_scan"

        private fun readReport(intent: Intent): String {
            intent.getStringExtra(REPORT)?.let { return it }
            val cacheName = intent.getStringExtra(BaseActionVSMScan.CACHE_NAME) ?: return ""
            return VSMCacheManager.instance.getCache(cacheName)?.toString() ?: ""
        }
    }
}
