package com.telteno.sdk.fssdk

/**
 * The face area result, mapped with confidence value
 *
 * @property dimension the face area in [DeepfakeDetectionFaceDimension]
 * @property confidence the probability measure of a face to be tampered between 0 to 1
 */
data class DeepfakeDetectionFaceResult(
  val dimension: DeepfakeDetectionFaceDimension,
  val confidence: Double = 0.0,
) {
  /**
   * Embeds the dimension through its own toString, so one result prints all four edges followed by
   * the confidence value.
   */
  override fun toString(): String {
    return "DeepfakeDetectionFaceResult(dimension=$dimension, confidence=$confidence)"
  }

}
