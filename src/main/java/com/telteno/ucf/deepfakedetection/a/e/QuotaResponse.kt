/*
 * Gson reads the JSON key images into imageAnalysisQuota, which is the reply's only field.
 */
package com.telteno.ucf.deepfakedetection.a.e

import com.google.gson.annotations.SerializedName

data class QuotaResponse(
    @SerializedName(value = "images")
    var imageAnalysisQuota: ImageAnalysisQuota,
)
