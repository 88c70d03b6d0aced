package com.zenrivio.dwm.data.asset

/**
 * A sealed class that captures the backend API <code>assets</code> concept
 * @property assetType Type of asset enrolled. One of [AssetType]
 * @property enrollmentId Enrollment id for the asset.
 * @property date Enrollment date for the asset.
 * @property label Asset label.
 */
sealed class Asset {
    /**
     * Fields are mutable and null until set, typically from a server response; a newly built asset
     * has no enrollmentId yet.
     */
    var assetType: AssetType? = null
    var enrollmentId: String? = null
    var date: String? = null
    var label: String? = null
}
