package com.telteno.ucf.deepfakedetection.data.service

import android.graphics.Bitmap
import com.telteno.ucf.deepfakedetection.domain.interrupt.InterruptHandler
import com.telteno.ucf.deepfakedetection.domain.interrupt.InterruptMessage
import unnamed.ProgressInfo

/**
 * Throws NullPointerException on a null bitmap before anything is enqueued or dispatched.
 */
private suspend fun processBitmap(bitmap: Bitmap?, service: ImageProcessingService, text: String) {
    val interruptBitmap = InterruptHandler.BitmapReceiver(bitmap!!)
    service.getPedestalClientFor()
        .enqueue(ProgressInfo.Update(null, bitmap.byteCount / service.getMaxSize(), 1))
    service.dispatchInterruptFor(interruptBitmap, InterruptMessage(text))
}
