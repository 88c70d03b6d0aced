package com.minonia.mobilecomponents.android.common.ux.util

import androidx.compose.ui.ExperimentalComposeUiApi
import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.minonia.mobilecomponents.android.common.ux.style.FocusedStyle

@Composable
fun Modifier.applyFocusedStyle(
    focused: Boolean,
    style: FocusedStyle,
    onFocusChanged: (FocusState) -> Unit
) = this
    .border(
        width = 2.dp,
        color = when {
            focused -> colorResource(style.borderColor)
            else -> Color.Transparent
        }
    )
    .background(
        color = when {
            focused -> colorResource(style.backgroundColor)
            else -> Color.Transparent
        }
    )
    .onFocusChanged(onFocusChanged)

/**
 * Single pointer gesture detector.
 *
 * @property pass the pointer event pass to listen on.
 * @property consume consume the position changes once the touch slop is passed.
 * @property onGestureStart called after the first down, and before the gesture listener is called with
 * a change.
 * @property onGesture called with the accumulated offset once the touch slop is passed.
 * @property onGestureEnd called at the end of gesture when up.
 * @property onGestureCancel called if the gesture is cancelled.
 */
suspend fun PointerInputScope.detectSinglePointerGesture(
    pass: PointerEventPass = PointerEventPass.Main,
    consume: Boolean = true,
    onGestureStart: () -> Unit = {},
    onGesture: (Offset) -> Unit,
    onGestureEnd: () -> Unit = {},
    onGestureCancel: () -> Unit = {}
) = awaitEachGesture {
    var gestureHandled = false
    var dragged = false
    var overSlop = Offset.Zero
    val touchSlop = viewConfiguration.touchSlop
    // A down already consumed by another handler still starts a gesture.
    awaitFirstDown(requireUnconsumed = false, pass = pass)
    onGestureStart()
    do {
        val event = awaitPointerEvent(pass)
        // A consumed change from any handler ends the loop. onGestureEnd still runs if an earlier
        // event was handled.
        val canceled = event.changes.any { it.isConsumed }
        // Events with more than one pointer are skipped, but the loop keeps waiting until every
        // pointer is up.
        if (!canceled && event.changes.size == 1) {
            val dragEvent = event.changes.first()
            val dragAmount = dragEvent.positionChange()
            if (!dragged) {
                overSlop += dragAmount
                if (overSlop.getDistance() > touchSlop) {
                    dragged = true
                }
            }
            if (dragged) {
                // overSlop stops accumulating once the slop is crossed, so every later event
                // reports the same offset. With a slop of 8px and moves of (5,0) then (5,0), each
                // call gets (10,0).
                onGesture(overSlop)
                if (consume) {
                    event.changes.forEach {
                        if (it.positionChanged()) {
                            it.consume()
                        }
                    }
                }
            }
            // This is set before the slop is crossed, so a plain tap also ends with onGestureEnd.
            gestureHandled = true
        }
    } while (!canceled && event.changes.any { it.pressed })

    // onGestureCancel runs only if no unconsumed single-pointer event ever arrived.
    if (gestureHandled) {
        onGestureEnd()
    } else {
        onGestureCancel()
    }
}

fun Modifier.detectSwipe(
    onSwipeUp: () -> Unit = { },
    onSwipeDown: () -> Unit = { },
    onSwipeRight: () -> Unit = { },
    onSwipeLeft: () -> Unit = { }
) = pointerInput(Unit) {
    detectSinglePointerGesture(
        onGesture = { swipe ->
            determineSwipeDirection(swipe, onSwipeUp, onSwipeDown, onSwipeRight, onSwipeLeft)
        }
    )
}

/**
 * Returns the dimension resource as sp; from android version 34 on it is converted with the display metrics
 */
@SuppressLint("NewApi")
@Composable
@ReadOnlyComposable
fun fontDimensionResource(@DimenRes id: Int): TextUnit {
    // From API 34, font scaling can be non-linear, so the conversion goes through the display
    // metrics instead of a fixed fontScale.
    return if (Build.VERSION.SDK_INT >= 34) {
        LocalContext.current.resources.run {
            TypedValue.convertPixelsToDimension(TypedValue.COMPLEX_UNIT_SP, getDimension(id), displayMetrics).sp
        }
    } else {
        with(LocalDensity.current) { dimensionResource(id = id).toSp() }
    }
}

/**
 * Returns the dimension resource as Dp using the given density
 */
fun getDimensionResource(resources: Resources, density: Density, @DimenRes id: Int): Dp {
    // getDimension returns pixels. 48px at density 3 gives 16dp.
    return with(density) { resources.getDimension(id).toDp() }
}

/**
 * Converts the Int value to sp divided by the current fontScale
 */
val Int.nonScaledSp: TextUnit
    /**
     * This cancels the user's font scale. At fontScale 1.3, 13 becomes 10.sp and renders like 13
     * unscaled sp.
     */
    @Composable get() = (this / LocalDensity.current.fontScale).sp

/**
 * Sets the test tag as resource id
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.setTestId(tag: String): Modifier {
    // This lets UiAutomator see the tag as a resource id.
    return this.semantics { testTagsAsResourceId = true }.testTag(tag)
}

/**
 * Sets the test tag from a string resource as resource id
 */
@Composable
fun Modifier.testIdFromResource(@StringRes id: Int): Modifier = this.then(Modifier.setTestId(stringResource(id = id)))
