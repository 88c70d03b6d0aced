/*
 * Pairs an asset type and event with an asset count, tagged by type.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventDWMAssetMcAfeeSummary(
    var dwmAssetType: DwmAssetType,
    var event: Event,
    var assetCount: Int,
    var type: String = "EventDWMAssetMcAfeeSummary"
)
