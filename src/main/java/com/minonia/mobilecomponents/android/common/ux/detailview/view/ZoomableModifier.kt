/*
 * Provides pinch-zoom, pan and double-tap reset for any composable. ZoomState keeps scale and
 * offsets in Animatables; the zoomable modifier feeds it the layout size and gesture deltas and
 * reads the three values back in graphicsLayer. Offset bounds depend on both scale and layout
 * size, so they are recomputed whenever either changes.
 */
package com.minonia.mobilecomponents.android.common.ux.detailview.view

import androidx.annotation.FloatRange
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Scale and offset of zoomable content. The scale stays between 1 and [maxZoom]; the offset is
 * kept so the scaled content still covers the layout.
 */
class ZoomState(
    @FloatRange(from = 1.0) private val maxZoom: Float = 5f,
    private var initialContentSize: Size = Size.Zero,
    private val decayAnimationSpec: DecayAnimationSpec<Float> = exponentialDecay(),
) {
    /**
     * Animatable bounds clamp every snapTo and animateTo, which keeps the scale within 1 to
     * maxZoom.
     */
    private val scaleAnim = Animatable(1f).apply { updateBounds(1f, maxZoom) }
    private val offsetXAnim = Animatable(0f)
    private val offsetYAnim = Animatable(0f)
    private var layoutSize = Size.Zero

    val scale: Float get() = scaleAnim.value
    val offsetX: Float get() = offsetXAnim.value
    val offsetY: Float get() = offsetYAnim.value

    internal fun setLayoutSize(size: Size) {
        layoutSize = size
        updateBounds()
    }

    private fun updateBounds() {
        // Half the extra width the scaled content gains: a 1000 px layout at scale 3 may shift
        // 1000 px either way; at scale 1 the bound is 0, so unzoomed content cannot pan.
        val boundX = (layoutSize.width * (scale - 1f) / 2f).coerceAtLeast(0f)
        val boundY = (layoutSize.height * (scale - 1f) / 2f).coerceAtLeast(0f)
        offsetXAnim.updateBounds(-boundX, boundX)
        offsetYAnim.updateBounds(-boundY, boundY)
    }

    internal suspend fun applyGesture(pan: Offset, zoom: Float) = coroutineScope {
        // The scale is set and joined first so the offset bounds come from the new scale before
        // the pan is applied and clamped.
        launch { scaleAnim.snapTo(scale * zoom) }.join()
        updateBounds()
        launch { offsetXAnim.snapTo(offsetX + pan.x) }
        launch { offsetYAnim.snapTo(offsetY + pan.y) }
    }

    /** Returns to the unzoomed state. */
    suspend fun reset() = coroutineScope {
        // The three animations run in parallel, and reset returns only once all finish, since
        // coroutineScope waits for its children.
        launch { scaleAnim.animateTo(1f) }
        launch { offsetXAnim.animateTo(0f) }
        launch { offsetYAnim.animateTo(0f) }
    }
}

/**
 * Lets the content be pinch-zoomed and panned through [zoomState]; a single tap calls [onTap] and
 * a double tap returns to the unzoomed state.
 */
fun Modifier.zoomable(
    zoomState: ZoomState,
    onTap: (Offset) -> Unit = {},
): Modifier = composed {
    val scope = rememberCoroutineScope()
    this
        .onSizeChanged { size: IntSize ->
            zoomState.setLayoutSize(Size(size.width.toFloat(), size.height.toFloat()))
        }
        .pointerInput(zoomState) {
            // Rotation and centroid are ignored; the callback is not a suspend function, so each
            // event launches a coroutine to apply the gesture.
            detectTransformGestures { _, pan, zoom, _ ->
                scope.launch { zoomState.applyGesture(pan, zoom) }
            }
        }
        .pointerInput(zoomState) {
            detectTapGestures(
                onTap = onTap,
                onDoubleTap = { scope.launch { zoomState.reset() } },
            )
        }
        .graphicsLayer {
            scaleX = zoomState.scale
            scaleY = zoomState.scale
            translationX = zoomState.offsetX
            translationY = zoomState.offsetY
        }
}
