/*
 * Tracks pan and zoom accumulated over the successive PointerEvents passed to isPast, and reports
 * once their motion exceeds threshold; after that the result stays true, and nothing resets it.
 */
package com.minonia.mobilecomponents.android.common.ux.detailview.view

import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import kotlin.math.abs

internal class TouchSlopComposable(private val threshold: Float) {

    private var pan = Offset.Zero
    private var zoom = 1f
    private var isPastLatched = false

    @ExcludeNotGeneratedFromCodeCoverage
    fun isPast(event: PointerEvent): Boolean {
        if (!isPastLatched) {
            zoom *= event.calculateZoom()
            pan += event.calculatePan()

            // Turns the zoom factor into a pixel distance using the previous centroid size: zoom
            // 1.1 with centroid size 50 gives 0.1 × 50 = 5.
            val zoomMotion = abs(1 - zoom) * event.calculateCentroidSize(useCurrent = false)
            val panMotion = pan.getDistance()

            isPastLatched = zoomMotion > threshold || panMotion > threshold
        }

        return isPastLatched
    }
}
