package com.telteno.ucf.deepfakedetection.a.e

import com.google.gson.annotations.SerializedName

/**
 * The "images" object of the quota reply; absent keys stay at zero.
 */
data class ImageAnalysisQuota(
    @SerializedName(value = "totalQuota")
    var totalQuota: Int = 0,
    @SerializedName(value = "usedQuota")
    var usedQuota: Int = 0,
) {
    fun toImageQuota(): ImageQuota = ImageQuota(totalQuota, usedQuota)
}
