package com.pelvatix.fintech.atomic.utils

import android.content.res.Resources

/**
 * This many dp in pixels on the current screen, e.g. 16 dp is 32 px at density 2.
 */
fun Int.getDpToPixel(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@JvmName("dpToPixel")
fun getDpToPixel(dp: Int): Int = dp.getDpToPixel()

/**
 * This many pixels in dp on the current screen, e.g. 32 px is 16 dp at density 2.
 */
fun Int.getPixelToDp(): Int = (this / Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@JvmName("pixelToDp")
fun getPixelToDp(px: Int): Int = px.getPixelToDp()
