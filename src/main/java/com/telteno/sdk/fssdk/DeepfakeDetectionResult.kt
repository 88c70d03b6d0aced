package com.telteno.sdk.fssdk

/**
 * Represents the overall result of deepfake detection analysis.
 *
 * @property deepfakeConfidence Confidence score indicating likelihood that the content is a deepfake.
 * @property aiGeneratedConfidence Confidence score indicating likelihood that the content is AI-generated.
 * @property detectedFaces Optional list of face-specific detection results.
 */
data class DeepfakeDetectionResult(
    val deepfakeConfidence: Double = 0.0,
    val aiGeneratedConfidence: Double = 0.0,
    val detectedFaces: List<DeepfakeDetectionFaceResult>? = null
)
