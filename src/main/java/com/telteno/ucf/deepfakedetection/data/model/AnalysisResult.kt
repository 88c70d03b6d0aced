/*
 * Holds two scores and an optional list of detected faces, which Gson fills by reflection from the
 * JSON keys given in SerializedName, since the setters are private. Equality and hashing cover all
 * three fields.
 */
package com.telteno.ucf.deepfakedetection.data.model

import com.google.gson.annotations.SerializedName

internal class AnalysisResult {
    @SerializedName(value = "deepfakeScore")
    var deepfakeScore: Double = 0.0
        private set

    @SerializedName(value = "aiGeneratedScore")
    var aiGeneratedScore: Double = 0.0
        private set

    @SerializedName(value = "facesDetected")
    var facesDetected: List<DetectedFace>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is com.telteno.ucf.deepfakedetection.data.model.AnalysisResult) return false

        // Double.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0. This keeps
        // equals consistent with Double.hashCode.
        if (deepfakeScore.compareTo(other.deepfakeScore) != 0) return false
        if (aiGeneratedScore.compareTo(other.aiGeneratedScore) != 0) return false
        if (facesDetected != other.facesDetected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deepfakeScore.hashCode()
        result = 31 * result + aiGeneratedScore.hashCode()
        // A null face list adds 0 to the hash, which matches equals treating two null lists as
        // equal.
        result = 31 * result + (facesDetected?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The printed label is this literal text rather than the class name, so log searches must
        // use it.
        return "setServiceInfos(deepfakeScore=$deepfakeScore, aiGeneratedScore=$aiGeneratedScore, facesDetected=$facesDetected)"
    }
}
