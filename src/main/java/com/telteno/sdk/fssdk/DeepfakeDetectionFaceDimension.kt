package com.telteno.sdk.fssdk

/**
 *
 * @property left from extreme left of the image
 * @property top from extreme top of the image
 * @property right to extreme right of the image
 * @property bottom to extreme bottom of the image
 */
data class DeepfakeDetectionFaceDimension(
  val left: Float = 0f,
  val top: Float = 0f,
  val right: Float = 0f,
  val bottom: Float = 0f,
) {
  /**
   * Overrides the data class default and lists the same four edges in order, so logged output
   * stays identical if more properties are added later.
   */
  override fun toString(): String {
    return "DeepfakeDetectionFaceDimension(left=$left, top=$top, right=$right, bottom=$bottom)"
  }

}
