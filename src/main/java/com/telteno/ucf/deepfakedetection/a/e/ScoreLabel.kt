/*
 * Gson reads the JSON strings deepfake and aiGenerated into these constants; other strings read as
 * null.
 */
package com.telteno.ucf.deepfakedetection.a.e

import com.google.gson.annotations.SerializedName

/**
 * What a per-service score measures.
 */
enum class ScoreLabel {
    @SerializedName(value = "deepfake")
    DEEPFAKE,

    @SerializedName(value = "aiGenerated")
    AI_GENERATED,
}
