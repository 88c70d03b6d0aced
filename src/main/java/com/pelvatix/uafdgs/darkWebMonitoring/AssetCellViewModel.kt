/*
 * Mutable display data for one monitored asset row, including its breach flag.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

data class AssetCellViewModel(
    var title: String,
    var subTitle: String,
    var isBreached: Boolean,
    var assetType: String,
    var enrollmentId: String,
    var otherValues: String = ""
)
