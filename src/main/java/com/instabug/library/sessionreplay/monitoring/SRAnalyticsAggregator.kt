/*
 * Keeps only the latest JSON passed to add, overwriting earlier ones, and parses it into
 * SRAnalytics on aggregate, otherwise returning null.
 */
package com.instabug.library.sessionreplay.monitoring

import com.instabug.library.internal.filestore.DataAggregator
import org.json.JSONObject

internal class SRAnalyticsAggregator : DataAggregator<SRAnalytics> {

    private var pendingData: JSONObject? = null

    override fun aggregate(): SRAnalytics? = pendingData?.let { SRAnalytics.SRAnalyticsParser.fromJson(it) }

    override fun add(data: JSONObject) {
        pendingData = data
    }
}
