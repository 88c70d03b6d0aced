/*
 * Draws a three-band semicircular score dial in Compose. SecurityScoreCard nudges the score off
 * the band edges, can animate it with a spring, and passes it to RatingDial, which turns it into
 * sweep angles for an orange, yellow or green band. drawRatingDialContent paints gray tracks, lays
 * the progress arcs over them, then draws the dotted guide, band labels, title and score through
 * the platform canvas. The label arcs all share one box (60f, 100f, width - 60f, 1.8 × height), so
 * those numbers must change together.
 */
package com.pelvatix.neon.ui.introductoryheader

import android.content.Context
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import com.pelvatix.neon.R

/**
 * Track color drawn under every segment; progress arcs are painted over it.
 */
private val VdsGray20 = Color(0xFF333333)
private val VdsGray65 = Color(0xFFA7A7A7)
/**
 * Progress colors picked by band in RatingDial: orange below 333, yellow below 667, green
 * otherwise.
 */
private val VdsDatavizOrange = Color(0xFFFF8027)
private val VdsDatavizYellow = Color(0xFFFED60E)
private val VdsDatavizGreen = Color(0xFF00B845)

@Composable
fun SecurityScoreCard(
    securityRatingCard: SecurityRatingCard,
    score: Float,
    text: String,
    animate: Boolean
) {
    // Adjusted before animating, so the spring targets the nudged value, not the raw score.
    val scoreRevised = adjustedScoreValue(score)
    // The low stiffness gives a slow sweep. The animated value passes through the scores in
    // between, so the dial color and angles change as it crosses 333 and 667.
    val indicatorSpeed by animateFloatAsState(
        targetValue = scoreRevised,
        animationSpec =
            spring(
                stiffness = 10f
            ), label = "indicator"
    )

    // Both semantics modifiers assign contentDescription. clearAndSetSemantics also drops the
    // semantics of the dial's children, so the canvas text is not announced on its own.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .padding(start = 8.dp, end = 8.dp, top = 8.dp)
                .semantics(mergeDescendants = true) { describeRanking() }
                .clearAndSetSemantics {
                    describeSecurityRating(text = text)
                },
        contentAlignment = Alignment.BottomCenter
    ) {
        // When animate is false, the dial jumps straight to the adjusted score.
        RatingDial(securityRatingCard, if (animate) indicatorSpeed else scoreRevised, text = text)
    }
}

// Moves scores sitting just past a segment boundary a little further into that segment.
fun adjustedScoreValue(value: Float): Float {
    // Each nudge yields a sweep of at least 1 degree. For example, 335 becomes 340, which
    // RatingDial turns into (72 × 6 / 333).toInt() = 1 degree. Likewise, 670 becomes 677, giving
    // (10 / 333 × 35).toInt() = 1 degree. Without the nudge, 335 and 670 both truncate to 0, and
    // no progress arc is drawn. Scores outside the two ranges, including 338, pass through
    // unchanged.
    val scoreRevised =
        when {
            value >= 333.0f && value < 338.0f -> {
                340.0f
            }

            value >= 667.0f && value < 677.0f -> {
                677.0f
            }

            else -> {
                value
            }
        }
    return scoreRevised
}

private fun (SemanticsPropertyReceiver).describeRanking() {
    contentDescription = "Ranking with 3 options, Fair, good, and Excellent"
}

private fun (SemanticsPropertyReceiver).describeSecurityRating(text: String) {
    contentDescription = "Security Rating $text"
}

@Composable
private fun RatingDial(
    securityRatingCard: SecurityRatingCard,
    score: Float,
    text: String
) {
    val context = LocalContext.current
    // Defaults to the full first band. Only scores below 333 shrink it; for higher scores it is
    // repainted in the current band's color.
    var firstSegmentAngle = 35f
    var secondSegmentAngle = 0f
    var thirdSegmentAngle = 0f

    val progressColor: Color =
        if (score < 333) {
            // Example: a score of 166.5 gives 35 × 0.5 = 17.5, truncated to 17 degrees. A negative
            // score gives a negative angle, which drawRatingDialContent skips.
            firstSegmentAngle = (35 * (score / 333)).toInt().toFloat()
            VdsDatavizOrange
        } else if (score < 667) {
            // Measured from 334 over a 333-point range. For example, 500 gives 72 × 166 / 333 ≈
            // 35.9, truncated to 35 degrees. A score of 333 gives a small negative value that
            // truncates to 0.
            secondSegmentAngle = (72 * ((score - 334) / 333f)).toInt().toFloat()
            VdsDatavizYellow
        } else {
            secondSegmentAngle = 72f
            // At 1000 this reaches the full 35 degrees; scores above 1000 sweep past the end of
            // the gray track.
            thirdSegmentAngle = (((score) - 667) / 333f * 35).toInt().toFloat()
            VdsDatavizGreen
        }

    // Aspect ratio 2 makes the canvas height half its width, and the dial geometry below is scaled
    // from that size.
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(2f)
    ) {
        drawRatingDialContent(
            firstSegmentAngle,
            progressColor,
            secondSegmentAngle,
            thirdSegmentAngle,
            context,
            securityRatingCard,
            text
        )
    }
}

private fun DrawScope.drawRatingDialContent(
    firstSegmentAngle: Float,
    progressColor: Color,
    secondSegmentAngle: Float,
    thirdSegmentAngle: Float,
    context: Context,
    securityRatingCard: SecurityRatingCard,
    text: String
) {
    // The dial arcs are laid out in a box 1.8 times the canvas height.
    val dialSize = size.copy(height = size.height * 1.8f)

    // The gray tracks go down first at their full default sweeps, so the progress arcs drawn next
    // cover them.
    drawFirstDialSegment(dialSize)
    drawSecondDialSegment(dialSize)
    drawThirdDialSegment(dialSize)

    // Zero sweeps are skipped, so a band with no progress keeps only its gray track.
    if (firstSegmentAngle > 0) {
        drawFirstDialSegment(dialSize, progressColor, firstSegmentAngle)
    }
    if (secondSegmentAngle > 0) {
        drawSecondDialSegment(dialSize, progressColor, secondSegmentAngle)
    }
    if (thirdSegmentAngle > 0) {
        drawThirdDialSegment(dialSize, progressColor, thirdSegmentAngle)
    }

    // Fonts are fetched on every draw pass, and the !! turns a null result into a
    // NullPointerException.
    val font = ResourcesCompat.getFont(context, R.font.verizonnhgeds_regular)!!
    val fontBold = ResourcesCompat.getFont(context, R.font.verizonnhgeds_bold)!!
    // Labels get the canvas size, not dialSize, because drawLabels and drawLabel apply the 1.8
    // factor themselves.
    drawLabels(securityRatingCard, size, text, font, fontBold)
}

private fun DrawScope.drawFirstDialSegment(
    size: Size,
    color: Color = VdsGray20,
    sweepAngle: Float = 35f
) {
    // Angles are in degrees, clockwise from the 3 o'clock direction, so -170 to -135 sits on the
    // upper left of the dial.
    drawDialSegment(-170f, sweepAngle, color, size)
}

private fun DrawScope.drawSecondDialSegment(
    size: Size,
    color: Color = VdsGray20,
    sweepAngle: Float = 72f
) {
    // Covers -126 to -54, leaving 9-degree gaps to the first and third segments, before the round
    // caps are added.
    drawDialSegment(-126f, sweepAngle, color, size)
}

private fun DrawScope.drawThirdDialSegment(
    size: Size,
    color: Color = VdsGray20,
    sweepAngle: Float = 35f
) {
    // Covers -45 to -10, mirroring the first segment around the top of the dial.
    drawDialSegment(-45f, sweepAngle, color, size)
}

private fun DrawScope.drawDialSegment(
    startAngle: Float,
    sweepAngle: Float,
    color: Color,
    size: Size
) {
    // The arc box starts at x = 0 and 10dp down, with dialSize as its size, so the arc spans the
    // full canvas width. The 14dp stroke is centered on the box edge, and the round caps extend
    // each end by half the stroke width.
    val leftOffset = 0.dp.toPx()
    val topOffset = 10f.dp.toPx()
    val strokeWidth = 14.dp.toPx()

    drawArc(
        color = color,
        startAngle = startAngle,
        sweepAngle = sweepAngle,
        useCenter = false,
        topLeft = Offset(leftOffset, topOffset),
        size = size,
        style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
    )
}

private fun DrawScope.drawLabels(
    securityRatingCard: SecurityRatingCard,
    size: Size,
    ratingText: String,
    labelTypeface: Typeface,
    ratingTypeface: Typeface
) {
    // A packed ARGB int for android.graphics.Paint, not a Compose Color.
    val labelColor = android.graphics.Color.parseColor("#ff61676A")
    val mediumSize: Float = 10f.dp.toPx()
    val largeSize: Float = 14f.dp.toPx()
    // Converted from dp to pixels because the native Paint textSize is in pixels.
    val xlSize: Float = 40f.dp.toPx()

    drawIntoCanvas { canvas ->
        // Dotted guide drawn along the dial arc
        val dotsPath =
            Path().apply {
                // Angles 193 to 347 are -167 to -13 in the dial's terms. The box coordinates are
                // raw pixels, unlike the dp-based dial offset.
                addArc(60f, 100f, size.width - 60f, size.height * 1.8f, 193f, 154f)
            }
        val paintDots =
            Paint().apply {
                color = labelColor
                textSize = mediumSize
                textAlign = Paint.Align.CENTER
            }
        // Centered alignment with zero offsets places the middle of the string at the middle of
        // the arc.
        canvas.nativeCanvas.drawTextOnPath(
            " \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 \u2027 ",
            dotsPath,
            0f,
            0f,
            paintDots
        )

        // Each label is centered on its own slice of the label ellipse: fair at 211 degrees, good
        // at 270 (straight up) and excellent at 331.
        canvas.drawLabel(securityRatingCard.fair, labelColor, mediumSize, size, 195f, 32f)
        canvas.drawLabel(securityRatingCard.good, labelColor, mediumSize, size, 250f, 40f)
        canvas.drawLabel(securityRatingCard.excellent, labelColor, mediumSize, size, 315f, 32f)

        // Drawn last so the title and score sit above the dots and labels.
        canvas.drawRatingText(
            securityRatingCard,
            ratingText,
            labelTypeface,
            ratingTypeface,
            size,
            largeSize,
            xlSize
        )
    }
}

private fun Canvas.drawRatingText(
    securityRatingCard: SecurityRatingCard,
    ratingText: String,
    labelTypeface: Typeface,
    ratingTypeface: Typeface,
    size: Size,
    labelSize: Float,
    ratingSize: Float
) {
    nativeCanvas.apply {
        val title = securityRatingCard.title
        val endOfCircleOffset = 60f
        // The score line sits three label heights below the title; with labelSize at 14dp, that is
        // 42dp lower.
        val yOffset = labelSize * 3
        val p1 =
            Path().apply {
                // A horizontal path from x = 60 to width - 60 at mid-height, so centered alignment
                // centers the title on the canvas width.
                moveTo(endOfCircleOffset, size.height / 2 + 0f)
                lineTo(size.width - endOfCircleOffset, size.height / 2 + 0f)
            }

        val paintTitle =
            Paint().apply {
                typeface = labelTypeface
                // The same gray value as VdsGray65, given as a platform color int.
                color = android.graphics.Color.parseColor("#FFA7A7A7")
                textSize = labelSize
                textAlign = Paint.Align.CENTER
            }
        drawTextOnPath(title, p1, 0f, 0f, paintTitle)

        val p4 =
            Path().apply {
                moveTo(endOfCircleOffset, size.height / 2 + yOffset)
                lineTo(size.width - endOfCircleOffset, size.height / 2 + yOffset)
            }

        val paintScore =
            Paint().apply {
                typeface = ratingTypeface
                color = android.graphics.Color.WHITE
                textSize = ratingSize
                textAlign = Paint.Align.CENTER
            }

        drawTextOnPath(ratingText, p4, 0f, 0f, paintScore)
    }
}

private fun Canvas.drawLabel(
    text: String,
    textColor: Int,
    fontSize: Float,
    size: Size,
    startAngle: Float,
    sweepAngle: Float
) {
    // Matches the 60f inset of the dotted arc in drawLabels, so each label sits on the dots.
    val endOfCircleOffset = 60f

    val pathFair =
        Path().apply {
            addArc(
                endOfCircleOffset,
                100f,
                size.width - endOfCircleOffset,
                size.height * 1.8f,
                startAngle,
                sweepAngle
            )
        }

    nativeCanvas
        .apply {
            // Black outline pass under the colored label text
            val paintFair =
                Paint().apply {
                    color = android.graphics.Color.BLACK
                    textSize = fontSize
                    textAlign = Paint.Align.CENTER
                    // A stroke as wide as the font size thickens the glyphs into a black band.
                    // Labels are drawn after the dotted guide on the same ellipse, so this band
                    // blanks out the dots behind each label.
                    strokeWidth = fontSize
                    style = Paint.Style.FILL_AND_STROKE
                }
            drawTextOnPath(text, pathFair, 0f, 0f, paintFair)

            val paintLabel =
                Paint().apply {
                    color = textColor
                    textSize = fontSize
                    textAlign = Paint.Align.CENTER
                }
            // Drawn second, with the default fill style, so the colored glyphs show on top of the
            // black pass.
            drawTextOnPath(text, pathFair, 0f, 0f, paintLabel)
        }
}
