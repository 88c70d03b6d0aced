package com.zenrivio.dwm.data.asset

/**
 * Represents asset limit and excluded countries of an asset type.
 * @property assetLimit Maximum number of assets of this type.
 * @property exludedCountryCodes Country codes excluded for this asset type.
 */
data class AssetRestriction(
    val assetLimit: Int,
    val exludedCountryCodes: String?
)
