/*
 * Composites a SurfaceView's pixels onto a full screenshot that was already captured.
 * captureActivity finds the first SurfaceView in the window's views. captureSurfaceView then
 * allocates a surface-sized bitmap on processScheduler and asks PixelCopy to fill it, with the
 * callback delivered on PixelCopyHandler's thread. It finally draws that bitmap onto the
 * screenshot at the surface's screen location. An error anywhere in that chain yields the
 * unmodified screenshot instead of an error.
 */
@file:JvmName("AppEntry")

package com.instabug.library.instacapture.screenshot.pixelcopy

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.util.InstabugSDKLogger
import io.reactivexport.Scheduler
import io.reactivexport.Single
import io.reactivexport.SingleEmitter
import io.reactivexport.SingleSource
import io.reactivexport.functions.Function

/**
 * Draws the content of the first [SurfaceView] of the activity over the full screenshot,
 * or passes the full screenshot through when the activity has none.
 */
fun captureActivity(activity: Activity, processScheduler: Scheduler): Function<Bitmap, SingleSource<Bitmap>> {
    // With no SurfaceView, the screenshot passes straight through as Single.just, and nothing is
    // allocated or copied.
    return Function<Bitmap, SingleSource<Bitmap>> { fullScreenshot ->
        activity.window.decorView.let { decorView ->
            findSurfaceView(decorView)?.let { surfaceView ->
                captureSurfaceView(surfaceView, fullScreenshot, processScheduler)
            } ?: Single.just(fullScreenshot)
        }
    }
}

/**
 * Draws into fullScreenshot in place and emits that same instance. onErrorReturnItem turns
 * allocation, copy or draw errors into the screenshot as it is at that point.
 */
fun captureSurfaceView(surfaceView: SurfaceView, fullScreenshot: Bitmap, processScheduler: Scheduler): Single<Bitmap> {
    return Single.create<Pair<Bitmap, IntArray>> { emitter ->
        emitSurfaceBitmap(surfaceView, fullScreenshot, emitter)
    }
        .subscribeOn(processScheduler)
        .flatMap { pair -> createSurfaceCopy(pair, surfaceView) }
        .map { surfaceWithLocation ->
            drawSurfaceBitmap(surfaceWithLocation, fullScreenshot)
            // drawSurfaceBitmap returns Unit, so the mutated screenshot has to be emitted
            // explicitly.
            fullScreenshot
        }
        .onErrorReturnItem(fullScreenshot)
}

/**
 * Only allocates an empty bitmap and pairs it with the surface's [x, y]; no pixels are copied
 * here. For example, a surface with zero width makes createBitmap throw, and that error is logged
 * and emitted.
 */
private fun emitSurfaceBitmap(
    surfaceView: SurfaceView,
    fullScreenshot: Bitmap,
    emitter: SingleEmitter<Pair<Bitmap, IntArray>>
) {
    try {
        val screenshotLocation = surfaceView.getScreenLocation()
        val surfaceWidth = surfaceView.width
        val surfaceHeight = surfaceView.height
        // same config as the full screenshot
        val bitmapConfig = fullScreenshot.config ?: Bitmap.Config.RGB_565
        val surfaceBitmap = Bitmap.createBitmap(surfaceWidth, surfaceHeight, bitmapConfig)
        emitter.onSuccess(surfaceBitmap to screenshotLocation)
    } catch (ex: Throwable) {
        InstabugSDKLogger.e(
            "IBG-Core", "Something went wrong while capturing surfaceView ${ex.message.orEmpty()}", ex
        )
        emitter.onError(ex)
    }
}

/**
 * Completes when the PixelCopy listener fires, not when the request call returns.
 */
fun createSurfaceCopy(
    pair: Pair<Bitmap, IntArray>,
    surfaceView: SurfaceView
): Single<Pair<Bitmap, IntArray>> {
    return Single.create { emitter: SingleEmitter<Pair<Bitmap, IntArray>> ->
        copySurfaceToPair(pair, surfaceView, emitter)
    }
}

/**
 * Only exceptions thrown synchronously by the request land here and are reported as non-fatal.
 * Copy failures arrive later through the listener's result code.
 */
private fun copySurfaceToPair(
    bitmapLocationPair: Pair<Bitmap, IntArray>,
    surfaceView: SurfaceView,
    emitter: SingleEmitter<Pair<Bitmap, IntArray>>
) {
    val surfaceBitmap = bitmapLocationPair.first
    val surfaceLocation = bitmapLocationPair.second
    try {
        requestPixelCopy(
            surfaceView = surfaceView,
            screenshot = surfaceBitmap,
            listener = createPixelCopyListener(
                emitter, surfaceBitmap, surfaceLocation
            )
        )
    } catch (ex: Throwable) {
        IBGDiagnostics.reportNonFatal(ex, "Error capturing SurfaceView: " + ex.message.orEmpty())
        emitter.onError(ex)
    }
}

/**
 * With the screenshot as destination, DST_ATOP keeps the screenshot's pixels where they are opaque
 * and shows the surface's pixels where they are transparent. The offset is the surface's on-screen
 * x and y.
 */
fun drawSurfaceBitmap(
    pair: Pair<Bitmap, IntArray>,
    fullScreenshot: Bitmap
) {
    val surfaceBitmap = pair.first
    val surfaceLocation = pair.second
    val paint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
    }
    Canvas(fullScreenshot).drawBitmap(
        surfaceBitmap, surfaceLocation[0].toFloat(), surfaceLocation[1].toFloat(), paint
    )
}

/**
 * Fills a two-element array with x at index 0 and y at index 1.
 */
fun View.getScreenLocation(): IntArray {
    return IntArray(2).apply {
        getLocationOnScreen(this)
    }
}

fun requestPixelCopy(
    surfaceView: SurfaceView,
    screenshot: Bitmap,
    listener: PixelCopy.OnPixelCopyFinishedListener
) {
    // The listener runs on PixelCopyHandler's background thread, not on the caller's thread.
    PixelCopy.request(surfaceView, screenshot, listener, PixelCopyHandler.handler)
}

/**
 * Searches depth-first in child order and returns the first match. For children [A containing S1,
 * S2], it returns S1. A null view or a plain leaf view gives null.
 */
fun findSurfaceView(view: View?): SurfaceView? {
    return when (view) {
        is SurfaceView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findSurfaceView(view.getChildAt(it)) }
        else -> null
    }
}

fun createPixelCopyListener(
    emitter: SingleEmitter<Pair<Bitmap, IntArray>>,
    screenshot: Bitmap,
    surfaceLocation: IntArray
): PixelCopy.OnPixelCopyFinishedListener {
    return PixelCopy.OnPixelCopyFinishedListener { resultCode ->
        if (resultCode == PixelCopy.SUCCESS) {
            emitter.onSuccess(screenshot to surfaceLocation)
        } else {
            // Recycles the surface bitmap before erroring, so it is unusable afterwards.
            screenshot.recycle()
            val error = "Error capturing SurfaceView via PixelCopy.request, resultCode: $resultCode"
            InstabugSDKLogger.e("IBG-Core", error)
            emitter.onError(Exception(error))
        }
    }
}
