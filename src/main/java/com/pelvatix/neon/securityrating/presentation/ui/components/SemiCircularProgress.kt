package com.pelvatix.neon.securityrating.presentation.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.evsarix.android.theme.vdsTypography

import kotlin.ranges.coerceIn

/**
 * Semicircular progress component for security rating display.
 */
@Composable
fun SemiCircularProgress(
    value: Int,
    max: Int,
    label: String,
    status: String,
    color: Color,
) {
    // Responsive stroke width based on screen size
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val strokeWidth =
        when {
            // Widths at or above 840dp get the thickest stroke; every width from 361 to 839 shares
            // 35, and 360 or less uses 30.
            screenWidthDp >= 840 -> 45f

            // Tablet
            screenWidthDp >= 600 -> 35f

            // Small tablet
            screenWidthDp > 360 -> 35f

            // Large phones
            else -> 30f // Small phones
        }

    // Track if animation has been played for this specific value/label combination
    // This only resets when value or label changes
    val animationPlayed =
        rememberSaveable(value, label) {
            // Keyed on value and label, so any change to either resets the flag and the next
            // target animates from zero again.
            mutableStateOf(false)
        }

    // Calculate progress percentage
    val progressPercentage =
        if (max > 0) {
            (value.toFloat() / max.toFloat() * 100).coerceIn(0f, 100f)
        } else {
            // A max of zero or below would divide by zero or give a negative ratio, so the arc
            // stays empty instead.
            0f
        }

    // Target value for the progress animation
    val progressState =
        remember(value, label) {
            // Read once per value/label: after a configuration change the saved flag is already
            // true, so the target starts at the final percentage and the arc does not replay from
            // zero.
            mutableStateOf(
                if (animationPlayed.value) {
                    // Animation already played, use target value directly
                    progressPercentage
                } else {
                    // First time: start from 0
                    0f
                },
            )
        }

    // Animate progress on first view or when value changes
    val animatedProgress by animateFloatAsState(
        targetValue = progressState.value,
        // Zero progress: no animation (0ms duration), otherwise: 600ms animation after a 100ms delay
        animationSpec =
            if (progressPercentage == 0f) {
                // A zero duration means a drop to zero snaps to an empty arc instead of sweeping
                // back.
                tween(durationMillis = 0, delayMillis = 0)
            } else {
                // The 100ms delay lets the first frame draw the empty track before the sweep
                // begins; 600ms covers 0 to the full target.
                tween(durationMillis = 600, delayMillis = 100)
            },
        label = "progressAnimation",
    )

    // Start animation only on first view for this specific value/label combination
    LaunchedEffect(value, label) {
        // Always trigger animation, even when value is 0
        if (progressPercentage > 0f) {
            // Value > 0: Animate from 0 to target
            progressState.value = progressPercentage
            // The target is set before the flag; the flag only matters when the state is
            // recreated, such as after a restore.
            animationPlayed.value = true
        } else {
            // Value = 0: Start from 0 and animate in 0 seconds (instant)
            progressState.value = 0f
            // Marks zero as played too, so a restored zero value is not treated as a first view.
            animationPlayed.value = true
        }
    }

    // Calculate arc sweep angle (0-180 degrees for semicircle)
    val sweepAngle = ((animatedProgress / 100f) * 180f).coerceIn(0f, 180f)

    // Semicircular progress indicator
    Box(
        modifier =
            Modifier
                .width(280.dp)
                .height(140.dp),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The stroke is centred on the oval edge, so half of strokeWidth draws outside the canvas;
        // for example 45f puts 22.5px past the left, right and top edges.
        Canvas(
            modifier = Modifier.fillMaxSize(),
        ) {
            val canvasWidth = size.width
            // Height is taken from the width, so the arc's bounding box is a 280x280 square in a
            // 140-high box; only the top half (start 180°, sweep up to 180°) falls inside the
            // canvas, which is what makes it a semicircle.
            val canvasHeight = size.width

            // Background arc (semicircle)
            drawArc(
                color = color.copy(alpha = 0.3f),
                startAngle = 180f,
                sweepAngle = 180f,
                useCenter = false,
                topLeft = Offset(0f, 0f),
                size = Size(canvasWidth, canvasHeight),
                style =
                    Stroke(
                        width = strokeWidth,
                        cap = StrokeCap.Round,
                    ),
            )

            // Progress arc (animated)
            drawArc(
                color = color,
                startAngle = 180f,
                sweepAngle = sweepAngle,
                useCenter = false,
                topLeft = Offset(0f, 0f),
                size = Size(canvasWidth, canvasHeight),
                style =
                    Stroke(
                        width = strokeWidth,
                        cap = StrokeCap.Round,
                    ),
            )
        }

        // Label and status text, aligned to the bottom of the semicircle box
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = label,
                color = Color(0xFF242729),
                fontWeight = FontWeight.Bold,
                style =
                    MaterialTheme.vdsTypography
                        .bodyMedium,
            )
            // Gap between the label and status; the column sits at the bottom centre of the arc
            // box.
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = status,
                fontWeight = FontWeight.Bold,
                style =
                    MaterialTheme.vdsTypography
                        .title2XlBold,
            )
        }
    }
}
