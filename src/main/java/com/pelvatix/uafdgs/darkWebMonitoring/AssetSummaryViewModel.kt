/*
 * Monitored count and limit for an asset type; every field defaults to null.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

data class AssetSummaryViewModel(
    var monitoredCount: Int? = null,
    var limit: Int? = null,
    var assetType: String? = null
)
