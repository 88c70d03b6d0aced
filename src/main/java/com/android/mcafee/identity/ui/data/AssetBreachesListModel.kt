package com.android.mcafee.identity.ui.data

/**
 * One entry of the breach filter: an asset type ("all_breaches" for the whole list), its display
 * name and the breach count text shown beside it.
 */
data class AssetBreachesListModel(
    val assetType: String,
    val assetName: String,
    val breachCount: String
)
