/*
 * Draws the path between three quizzes on a Canvas: a dotted left U-turn and a dotted right
 * U-turn, with green solid paths laid over them according to how many quizzes are finished in a
 * row. The composable counts those quizzes, then picks which green paths to draw. With animation
 * on and one or two done, the newest green path grows in three timed steps, driven by Animatable
 * values read inside the draw block. The four DrawScope helpers share one geometry, so the green
 * paths trace the dotted ones.
 */
package com.pelvatix.neon.ui.quizzes.collection.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.pelvatix.neon.ui.quizzes.model.Quiz

private val green = Color(0xFF59D186)

@Composable
fun CollectionMapSegments(quizzes: List<Quiz>, usePathAnimation: Boolean) {
    val density = LocalDensity.current
    // Leading finished quizzes, 0 to 3; stays 0 until a three-item list arrives.
    var completedQuizzes by remember { mutableStateOf(0) }
    // Progress for the three steps: bottom line fraction 0 to 1, arc sweep 0 to 180 degrees, and
    // top line value 1 to 0, because the draw helpers shorten the top line as that value grows.
    val bottomLineAnimation = remember { Animatable(0f) }
    val arcAnimation = remember { Animatable(0f) }
    val topLineAnimation = remember { Animatable(1f) }

    // Re-runs whenever quizzes changes; a list of any other size leaves the previous count in
    // place.
    LaunchedEffect(quizzes) {
        if (quizzes.size == 3) {
            completedQuizzes = completedQuizzesCount(quizzes)
        }
    }
    // Keyed on Unit, so it runs once for this composable's lifetime and reads completedQuizzes as
    // it stands when the coroutine starts; later count changes don't replay the animation.
    LaunchedEffect(Unit) {
        if(usePathAnimation && (completedQuizzes == 1 || completedQuizzes == 2)) {
            // Each animateTo suspends until it finishes, so the steps run one after another: 300
            // ms, then 800 ms, then 300 ms.
            bottomLineAnimation.animateTo(1f, tween(durationMillis = 300, easing = LinearEasing))
            arcAnimation.animateTo(180f, tween(durationMillis = 800, easing = LinearEasing))
            topLineAnimation.animateTo(0f, tween(durationMillis = 300, easing = LinearEasing))
        }
    }
    Box(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(), contentAlignment = Alignment.TopStart) {

        Canvas(modifier = Modifier.fillMaxSize()) {
            val strokeWidthPx = size.width * 0.05f
            val arcRadius = size.width * 0.22f
            val radialOffset = with(density) { 72.dp.toPx() }
            // Worked example at width 400 px and density 2: stroke 20, radius 88, offset 144, so
            // the left centre is 144 - 10 + 264 = 398 and the right centre is 144 + 88 - 10 = 222.
            // The right segment's lower line (310) lands on the left segment's upper line (398 -
            // 88 = 310), joining the two shapes.
            val center = radialOffset - strokeWidthPx * 0.5f + arcRadius * 3
            val startingPoint = radialOffset + arcRadius - strokeWidthPx * 0.5f

            // Dotted guides are drawn first so the green paths painted afterwards cover them.
            drawLeftDottedSegment(size, center, strokeWidthPx = strokeWidthPx, arcRadius = arcRadius)
            drawRightDottedSegment(size, startingPoint, strokeWidthPx = strokeWidthPx, arcRadius = arcRadius)

            // With animation on, only the newest finished segment grows: at 1 the left path
            // animates, and at 2 the left is whole while the right animates. A count of 0 draws no
            // green.
            when (completedQuizzes) {
                1 -> {
                    if (usePathAnimation) {
                        drawLeftCompletedPath(
                            size,
                            center,
                            bottomLineAnimation.value,
                            arcAnimation.value,
                            topLineAnimation.value,
                            strokeWidthPx = strokeWidthPx,
                            arcRadius = arcRadius
                        )
                    } else {
                        drawLeftCompletedPath(size, center, strokeWidthPx = strokeWidthPx, arcRadius = arcRadius)
                    }
                }
                2 -> {
                    drawLeftCompletedPath(size, center, strokeWidthPx = strokeWidthPx, arcRadius = arcRadius)
                    if (usePathAnimation) {
                        drawRightCompletedPath(
                            size,
                            startingPoint,
                            bottomLineAnimation.value,
                            arcAnimation.value,
                            topLineAnimation.value,
                            strokeWidthPx = strokeWidthPx,
                            arcRadius = arcRadius
                        )
                    } else {
                        drawRightCompletedPath(size, startingPoint, strokeWidthPx = strokeWidthPx, arcRadius = arcRadius)
                    }
                }
                3 -> {
                    // Stroke width falls back to the helpers' default of 5% of the width, the same
                    // value computed above.
                    drawLeftCompletedPath(size, center, arcRadius = arcRadius)
                    drawRightCompletedPath(size, startingPoint, arcRadius = arcRadius)
                }
            }
        }
    }
}

/**
 * Counts from the first quiz and stops at the first one with zero stars, so stars [2, 0, 3] give
 * 1. Reads indexes 0 to 2, so the list needs at least three items.
 */
private fun completedQuizzesCount(quizzes: List<Quiz>): Int {
    var result = 0
    if (quizzes[0].numStarsCompleted != 0) {
        result++
        if (quizzes[1].numStarsCompleted != 0) {
            result++
            if (quizzes[2].numStarsCompleted != 0) {
                result++
            }
        }
    }

    return result
}

/**
 * Draws the finished left U-turn in three strokes: a bottom line going left from centerX, a
 * clockwise half circle, and a top line heading back toward centerX. The defaults draw it whole.
 */
fun DrawScope.drawLeftCompletedPath(
    containerSize: Size,
    centerY: Float,
    centerX: Float = containerSize.width * 0.5f,
    bottomLineAnimate: Float = 1f, // percentage
    arcAnimate: Float = 180f, //angle
    topLineAnimate: Float = 0f, // percentage
    strokeWidthPx: Float = containerSize.width * 0.05f,
    arcRadius: Float,
    arcStartX: Float = containerSize.width * 0.1f,
) {
    // At bottomLineAnimate 0 the line has zero length; at 1 it reaches centerX - arcRadius.
    drawLine(
        color = green,
        start = Offset(centerX, centerY + arcRadius),
        end  = Offset(centerX - arcRadius * bottomLineAnimate, centerY + arcRadius),
        strokeWidth = strokeWidthPx
    )

    // Angles run clockwise from 3 o'clock, so 90 is the circle's bottom and a positive 180 sweep
    // passes the left edge to the top.
    drawArc(
        color = green,
        startAngle = 90f,
        sweepAngle = arcAnimate,
        useCenter = false,
        topLeft = Offset(arcStartX, centerY - arcRadius),
        size = Size(2 * arcRadius, 2 * arcRadius),
        style = Stroke(width = strokeWidthPx)
    )

    // Ends at centerX - arcRadius * topLineAnimate, so the line is empty at 1 and grows rightward
    // to centerX as the value falls to 0.
    drawLine(
        color = green,
        start = Offset(centerX - arcRadius, centerY - arcRadius),
        end  = Offset(centerX - arcRadius * topLineAnimate, centerY - arcRadius),
        strokeWidth = strokeWidthPx
    )
}

/**
 * Draws the left U-turn as dashes: short dashes going left from centerX on the lines below and
 * above the centre, and nine dashes around the left half circle.
 */
private fun DrawScope.drawLeftDottedSegment(
    containerSize: Size,
    centerY: Float,
    centerX: Float = containerSize.width * 0.5f,
    strokeWidthPx: Float = containerSize.width * 0.05f,
    arcRadius: Float = containerSize.width * 0.22f,
    dotSpacing: Float = containerSize.width * 0.03f,
    dotCount: Int = 3,
    color: Color = Color(0xFFEAE0CC)
) {
    val startX = containerSize.width * 0.10f

    // Dash i runs from centerX - 2i*spacing one spacing further left; at width 400 the spacing is
    // 12 and the dashes span 200-188, 176-164 and 152-140.
    repeat(dotCount) { i ->
        val x = centerX - i * dotSpacing * 2
        val yTop = centerY + arcRadius
        val xEnd = centerX - dotSpacing - i * dotSpacing * 2

        drawLine(
            color = color,
            start = Offset(x, yTop),
            end = Offset(xEnd, yTop),
            strokeWidth = strokeWidthPx
        )
        val yBottom = centerY - arcRadius
        drawLine(
            color = color,
            start = Offset(x, yBottom),
            end = Offset(xEnd, yBottom),
            strokeWidth = strokeWidthPx
        )
    }

    // Dashes start at 90, 111, up to 258 degrees, each 11 long with 10-degree gaps, so the last
    // ends at 269.
    repeat(9) { index ->
        val sweepAngle = 11f
        drawArc(
            color = color,
            startAngle = 90f + 21 * index,
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = Offset(startX, centerY - arcRadius),
            size = Size(2 * arcRadius, 2 * arcRadius),
            style = Stroke(width = strokeWidthPx)
        )
    }
}

/**
 * Mirror of drawLeftCompletedPath: the bottom line grows rightward, the arc's box has its right
 * edge at arcStartX, and the negative sweep turns counter-clockwise from the bottom through the
 * right side to the top.
 */
private fun DrawScope.drawRightCompletedPath(
    containerSize: Size,
    centerY: Float,
    centerX: Float = containerSize.width * 0.5f,
    bottomLineAnimate: Float = 1f, // percentage
    arcAnimate: Float = 180f, //angle
    topLineAnimate: Float = 0f, // percentage
    strokeWidthPx: Float = containerSize.width * 0.05f,
    arcRadius: Float,
    arcStartX: Float = containerSize.width * 0.9f,
) {
    drawLine(
        color = green,
        start = Offset(centerX, centerY + arcRadius),
        end  = Offset(centerX + arcRadius * bottomLineAnimate, centerY + arcRadius),
        strokeWidth = strokeWidthPx
    )

    drawArc(
        color = green,
        startAngle = 90f,
        sweepAngle = -(arcAnimate),
        useCenter = false,
        topLeft = Offset(arcStartX - (2 * arcRadius), centerY - arcRadius),
        size = Size(2 * arcRadius, 2 * arcRadius),
        style = Stroke(width = strokeWidthPx)
    )

    // Empty at topLineAnimate 1; it grows leftward and reaches centerX at 0.
    drawLine(
        color = green,
        start = Offset(centerX + arcRadius, centerY - arcRadius),
        end  = Offset(centerX + arcRadius * topLineAnimate, centerY - arcRadius),
        strokeWidth = strokeWidthPx
    )
}

/**
 * Mirror of drawLeftDottedSegment: dashes run rightward from centerX and the arc dashes cover the
 * right half circle.
 */
private fun DrawScope.drawRightDottedSegment(
    containerSize: Size,
    centerY: Float,
    centerX: Float = containerSize.width * 0.5f,
    strokeWidthPx: Float = containerSize.width * 0.05f,
    arcRadius: Float = containerSize.width * 0.22f,
    dotSpacing: Float = containerSize.width * 0.03f,
    dotCount: Int = 3,
    color: Color = Color(0xFFEAE0CC)
) {
    val startX = containerSize.width * 0.90f
    repeat(dotCount) { i ->
        val x = centerX + i * dotSpacing * 2
        val xEnd = centerX + dotSpacing + i * dotSpacing * 2

        val yTop = centerY + arcRadius
        drawLine(
            color = color,
            start = Offset(x, yTop),
            end   = Offset(xEnd, yTop),
            strokeWidth = strokeWidthPx
        )
        val yBottom = centerY - arcRadius
        drawLine(
            color = color,
            start = Offset(x, yBottom),
            end   = Offset(xEnd, yBottom),
            strokeWidth = strokeWidthPx
        )
    }

    // Dashes start at 90, 69, down to -78 degrees and sweep 11 degrees counter-clockwise, so the
    // last one ends at -89.
    repeat(9) { i ->
        val startAngle = 90f - 21 * i
        val sweepAngle = -11f
        drawArc(
            color = color,
            startAngle = startAngle,
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = Offset(startX - 2 * arcRadius, centerY - arcRadius),
            size = Size(2 * arcRadius, 2 * arcRadius),
            style = Stroke(width = strokeWidthPx)
        )
    }
}
