/*
 * Breach criteria by asset type, enrollment id and remediation status, each null by default.
 */
package com.zenrivio.dwm.data.breach

import com.zenrivio.dwm.data.asset.AssetType

data class Filter(
    val assetType: AssetType? = null,
    val enrollmentId: String? = null,
    val remediationStatus: RemediationStatus? = null
)
