/*
 * Holds the display width and height in pixels, with dpi holding the screen density factor.
 */
package com.pelvatix.vds.unifiedsplashscreen

data class DisplayInfo(
  val width: Int,
  val height: Int,
  val dpi: Float
)
