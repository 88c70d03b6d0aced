/*
 * Holds one detection read from JSON: a box taken from the key dimensions and a deepfake
 * confidence score.
 */
package com.telteno.ucf.deepfakedetection.a.e

import com.google.gson.annotations.SerializedName

data class DetectionResult(
    @SerializedName(value = "dimensions")
    var boundingBox: Bounds = Bounds(),

    @SerializedName(value = "deepfakeConfidence")
    var deepfakeConfidence: Double = 0.0
)
