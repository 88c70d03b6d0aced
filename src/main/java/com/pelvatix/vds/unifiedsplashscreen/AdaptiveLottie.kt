/*
 * Builds a splash Lottie animation sized to the device screen. It reads the full display size in
 * pixels, converts that size to density-independent units, fills the values into a raw JSON
 * template, and parses the result. The finished LottieDrawable reaches the caller only through the
 * callback, once parsing completes.
 */
package com.pelvatix.vds.unifiedsplashscreen

import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import kotlin.math.ceil

object AdaptiveLottie {
  fun create(
    activity: Activity,
    callback: (LottieDrawable) -> Unit,
  ) {
    val displayInfo = readDisplayInfo(activity)
    // Pixel sizes are divided by the density and rounded up. For example, 1080 px at density 2.75
    // gives 392.7, so the width becomes 393.0 and its centre 196.5.
    val json = loadSplashJson(
      resources = activity.resources,
      width = ceil((displayInfo.width / displayInfo.dpi).toDouble()).toFloat(),
      height = ceil((displayInfo.height / displayInfo.dpi).toDouble()).toFloat(),
    )
    LottieCompositionFactory
      .fromJsonString(json, null)
      .addListener { composition ->
        createDrawable(callback, composition)
      }
  }

  private fun createDrawable(
    callback: (LottieDrawable) -> Unit,
    composition: LottieComposition
  ) {
    val drawable = LottieDrawable()
    drawable.setSafeMode(true)
    drawable.setApplyingOpacityToLayersEnabled(true)
    drawable.setComposition(composition)
    callback(drawable)
  }

  /**
   * The size placeholders are replaced together with their quotes, so they become bare JSON
   * numbers. The colour placeholder keeps any quotes around it.
   */
  private fun loadSplashJson(
    resources: Resources,
    width: Float,
    height: Float,
  ): String = resources
    .openRawResource(R.raw.splash_template)
    .bufferedReader()
    .use { it.readText() }
    .replace("<<BGCOL>>", "#000000")
    .replace("\"<<W>>\"", width.toString())
    .replace("\"<<H>>\"", height.toString())
    .replace("\"<<X>>\"", (width / 2).toString())
    .replace("\"<<Y>>\"", (height / 2).toString())

  @Suppress("DEPRECATION")
  private fun readDisplayInfo(activity: Activity): DisplayInfo {
    val dpi = activity.resources.displayMetrics.density
    // API 30 and later read the maximum window bounds. Older versions use the deprecated real
    // display metrics.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      val metrics = activity.windowManager.maximumWindowMetrics.bounds
      DisplayInfo(
        width = metrics.width(),
        height = metrics.height(),
        dpi = dpi,
      )
    } else {
      val metrics = DisplayMetrics()
      activity.windowManager.defaultDisplay.getRealMetrics(metrics)
      DisplayInfo(
        width = metrics.widthPixels,
        height = metrics.heightPixels,
        dpi = dpi,
      )
    }
  }
}
