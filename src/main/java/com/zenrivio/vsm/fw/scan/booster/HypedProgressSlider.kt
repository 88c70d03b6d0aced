package com.zenrivio.vsm.fw.scan.booster

/**
 * Turns the scanner's real progress into the progress shown to the user (faster at the start).
 */
interface HypedProgressSlider {
    /** The progress to show, after the last reportCurrentProgress. */
    val refinedProgress: Double

    fun reportCurrentProgress(aCurrentProgress: Double)
}
