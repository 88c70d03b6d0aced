/*
 * Request body that switches dark-web monitoring on or off for one asset.
 */
package com.zenrivio.dws.einstein.data

import com.google.gson.annotations.SerializedName

data class UpdateAssetRequest(
    @SerializedName("publicId") val publicId: String,
    @SerializedName("dwsMonitor") val dwsMonitor: Boolean
)
