/*
 * Mutable data class holding an icon Int plus a title and a description string for one asset
 * breach group entry.
 */
package com.android.mcafee.identity.data

data class AssetBreachGroupItem(
    var assetBreachIcon : Int,
    var assetBreachTitle : String,
    var assetBreachDesc: String
)
