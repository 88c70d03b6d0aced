package com.telteno.ucf.deepfakedetection.data.model

import com.google.gson.annotations.SerializedName
import com.telteno.ucf.deepfakedetection.a.e.Bounds

/**
 * One face found in an analysed image: where it is and how likely it is to be a deepfake.
 */
internal data class DetectedFace(
    @SerializedName(value = "dimensions")
    val boundingBox: Bounds = Bounds(),
    @SerializedName(value = "deepfakeConfidence")
    val deepfakeConfidence: Double = 0.0,
)
