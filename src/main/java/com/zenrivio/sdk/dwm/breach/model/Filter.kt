package com.zenrivio.sdk.dwm.breach.model

import com.zenrivio.sdk.dwm.model.AssetType

/**
 * Fields used for filtering the breach list.
 */
data class Filter(
    /**
     * Asset type of the breaches.
     */
    val assetType: AssetType? = null,
    /**
     * Enrollment ID of the user specific breaches.
     */
    val enrollmentId: String? = null,
    /**
     * Filter types to show for other than [RemediationStatus.NOT_SHOWN]
     */
    val remediationStatus: RemediationStatus? = null
)
