/*
 * Maps an SRAnalytics record to a JSON object with short keys. A "dd" array gets one tag per
 * non-zero drop count or set flag, and it is left out entirely when no tag applies. "t" holds the
 * sum of four log counts, which leaves out screenshotsCount and all drop counts.
 */
package com.instabug.library.sessionreplay.monitoring

import com.instabug.library.map.Mapper
import org.json.JSONArray
import org.json.JSONObject

internal class MonitoringLogMapper : Mapper<SRAnalytics, JSONObject> {
    override fun map(from: SRAnalytics): JSONObject {
        return JSONObject().apply {
            buildTags(from)
                .takeIf { it.length() != 0 }?.let { put("dd", it) }

            put("il", from.ibgLogsCount)
            put("nl", from.networkLogsCount)
            put("ul", from.userStepsCount)
            put("sml", from.screenshotsMetadataCount)
            put("t", from.calculateTotal())
            put("st", from.screenshotsCount)
            put("s", from.samplingDrops)
            put("ss", from.sessionStorageViolationDrops)
            put("sss", from.screenshotsStorageViolationDrops)
            put("e", JSONArray(from.errors))
        }
    }

    private fun SRAnalytics.calculateTotal(): Long =
        ibgLogsCount + networkLogsCount + userStepsCount + screenshotsMetadataCount

    private fun buildTags(log: SRAnalytics): JSONArray = JSONArray().apply {
        if (log.samplingDrops > 0) put("Sampling")
        if (log.sessionStorageViolationDrops > 0) put("SessionSize")
        if (log.aggregateStorageViolation) put("DiskSize")
        if (log.screenshotsStorageViolationDrops > 0) put("ScreenshotsSize")
        if (log.sdkSampled) put("SDKSampled")
    }
}
