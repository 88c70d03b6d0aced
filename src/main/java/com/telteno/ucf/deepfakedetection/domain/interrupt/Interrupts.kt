package com.telteno.ucf.deepfakedetection.domain.interrupt

import android.graphics.Bitmap

/** What interrupts a running analysis and hands it new input. */
sealed class InterruptHandler {
    /** A new image to analyse. */
    class BitmapReceiver(val bitmap: Bitmap) : InterruptHandler()
}

/** The text that goes with an interrupt. */
data class InterruptMessage(val text: String)
