package com.instabug.apm.util

import android.util.DisplayMetrics
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Calculates diagonal of rectangle with [fromWidthPx] & [fromHeightPx] in comparison to screen diagonal
 */
@JvmSynthetic
internal fun rectangleDiagonalPercentage(
    fromWidthPx: Double,
    fromHeightPx: Double,
    screenDisplayMetrics: DisplayMetrics
) = rectangleDiagonalPercentage(
    fromWidth = fromWidthPx,
    fromHeight = fromHeightPx,
    toWidth = screenDisplayMetrics.widthPixels.toDouble(),
    toHeight = screenDisplayMetrics.heightPixels.toDouble(),
)

/**
 * @see rectangleDiagonalPercentageSquared
 */
@JvmSynthetic
internal fun rectangleDiagonalPercentage(
    fromWidth: Double,
    fromHeight: Double,
    toWidth: Double,
    toHeight: Double
): Double = sqrt(
    rectangleDiagonalPercentageSquared(fromWidth, fromHeight, toWidth, toHeight)
)

/**
 * Calculates diagonal of rectangle with [fromWidth] & [fromHeight] in comparison to Screen diagonal
 * Use this function instead of [rectangleDiagonalPercentage] for faster calculation.
 */
@JvmSynthetic
internal fun rectangleDiagonalPercentageSquared(
    fromWidth: Double,
    fromHeight: Double,
    toWidth: Double,
    toHeight: Double
): Double = rectangleDiagonalSquared(fromWidth, fromHeight) / rectangleDiagonalSquared(toWidth, toHeight)

/**
 * Squared lengths avoid the square root. Example: a 300x400 rectangle gives 250000; against a
 * 600x800 screen (1000000) the squared ratio is 0.25 and the plain ratio 0.5.
 */
internal fun rectangleDiagonalSquared(width: Double, height: Double) = width.pow(2) + height.pow(2)
