/*
 * Lazily starts one named HandlerThread on first use of handler; its looper receives the PixelCopy
 * completion callbacks.
 */
package com.instabug.library.instacapture.screenshot.pixelcopy

import android.os.Handler
import android.os.HandlerThread

object PixelCopyHandler {
    private val handlerThread: HandlerThread by lazy {
        HandlerThread("PixelCopyHandler").apply { start() }
    }

    @JvmStatic
    val handler: Handler by lazy {
        Handler(handlerThread.looper)
    }
}
