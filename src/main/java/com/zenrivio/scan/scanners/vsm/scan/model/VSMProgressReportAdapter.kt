package com.zenrivio.scan.scanners.vsm.scan.model

import com.android.mcafee.eventsbus.Event
import com.zenrivio.sdk.scan.scanners.vsm.VSMContentType
import org.json.JSONException
import org.json.JSONObject

/**
 * The progress of an on-demand scan, read from the JSON report that a scan report event carries.
 */
internal class VSMProgressReportAdapter(event: Event) {

    private val report: JSONObject = try {
        JSONObject(event.data["report"]?.toString() ?: "{}")
    } catch (e: JSONException) {
        JSONObject()
    }

    private val scanObject = VSMScanObject(
        report.optString("obj_id"),
        report.optString("obj_display_name"),
        report.optString("obj_url"),
        VSMContentType.getContentType(report.optString("obj_content_type", VSMContentType.APP.name))
    )

    private var maxPercent = 1f

    /** Part of the scan done, 0 to 1 (reports may give it as a percentage). */
    fun getPercent(): Float = report.optDouble("percent", 0.0).toFloat()
        .let { if (it > 1f) it / 100f else it }
        .coerceAtMost(maxPercent)

    /**
     * When [alter] is set, [getPercent] stays at or below [maxPercent], so only the completion of
     * the scan shows it finished.
     */
    fun alterPercentNotToCompletion(alter: Boolean, maxPercent: Float) {
        this.maxPercent = if (alter) maxPercent else 1f
    }

    fun getContentTypeScanning(): VSMContentType =
        VSMContentType.getContentType(report.optString("content_type_scanning", VSMContentType.APP.name))

    fun getItemScanning(): String = report.optString("item_scanning")

    fun getItemScanningPkgName(): String = report.optString("item_scanning_pk_name")

    fun getVSMScanObject(): VSMScanObject = scanObject

    /** Every field of the report. */
    fun toMap(): Map<String, Any> {
        val map = HashMap<String, Any>()
        val keys = report.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            map[key] = report.get(key)
        }
        return map
    }

    /** The object being scanned. */
    class VSMScanObject(
        private val id: String,
        private val displayName: String,
        private val uri: String,
        private val contentType: VSMContentType
    ) {
        fun getId(): String = id
        fun getDisplayName(): String = displayName
        fun getUri(): String = uri
        fun getContentType(): VSMContentType = contentType
    }
}
