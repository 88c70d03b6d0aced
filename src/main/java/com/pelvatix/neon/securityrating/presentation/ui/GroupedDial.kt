/*
 * Draws a half-circle security rating dial split into four arcs, each filled by one assessment
 * category's score, with centred text inside it. GroupedDial reads the category scores, turns each
 * into an arc angle, optionally animates it and picks the label strings. RatingDial works out the
 * stroke width, draws the four empty tracks, paints the filled arcs over them, and then draws one
 * of three text layouts. All text is drawn through android.graphics.Paint on the native canvas,
 * and each y position passed in marks the bottom of the text's descent, not its baseline.
 */
package com.pelvatix.neon.securityrating.presentation.ui

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import com.pelvatix.neon.R
import com.pelvatix.neon.securityrating.utils.rememberStringConstantsMap
import com.pelvatix.neon.ui.selfassessment.MsiCategory

/**
 * Colour of the unfilled track drawn under every arc; the other four colours fill the identity,
 * network, device and online arcs.
 */
private val VdsBgFillColor = Color(0xFFE3DAC6)
private val VdsDatavizBlue = Color(0xFF0073C6)
private val VdsDatavizOrange = Color(0xFFEA9D0D)
private val VdsDatavizPurple = Color(0xFF84279E)
private val VdsDatavizGreen = Color(0xFF008331)

/**
 * Takes the total score and per-category results and draws them as a dial sized for phone or
 * tablet. Each animate flag only controls whether its arc animates toward a new angle or jumps
 * straight to it.
 */
@Composable
fun GroupedDial(
    score: Float? = null,
    scoreMax: Int? = null,
    strength: String,
    msiCategories: List<MsiCategory>?,
    isDetailed: Boolean = true,
    isUserUnknown: Boolean = false,
    animateIdentity: Boolean,
    animateOnline: Boolean,
    animateDevice: Boolean,
    animateNetwork: Boolean
) {
    // A screen 600dp or wider counts as a tablet, which makes the dial 420x210dp instead of
    // 280x140dp. The width is always twice the height, which lets a full circle's upper half fill
    // the canvas.
    val configuration = LocalConfiguration.current
    val tabletBreakpointWidthDp = 600
    val isTablet = configuration.screenWidthDp.dp >= tabletBreakpointWidthDp.dp

    val widthIdentity = remember(isTablet) { if (isTablet) 420.dp else 280.dp }
    val heightIdentity = remember(isTablet) { if (isTablet) 210.dp else 140.dp }

    // Target sweep angles, in degrees, for the four arcs. They start at 0 and are only set once
    // the effect below has run, so the first frame shows empty arcs.
    var identityScoreSweepAngle by remember { mutableStateOf(0f) }
    var onlineScoreSweepAngle by remember { mutableStateOf(0f) }
    var deviceScoreSweepAngle by remember { mutableStateOf(0f) }
    var networkScoreSweepAngle by remember { mutableStateOf(0f) }

    // Upper limit of each arc's sweep. It matches the default sweep of the segment helpers, so a
    // full score fills its track exactly.
    val maxAngle = 32.5f
    // Runs again whenever the category list or the unknown-user flag changes. A null list or an
    // unknown user resets every arc to 0.
    LaunchedEffect(msiCategories, isUserUnknown) {
        if (msiCategories != null && !isUserUnknown) {
            var identityScore = 0f
            var identityMax = 0f
            var onlineScore = 0f
            var onlineMax = 0f
            var deviceScore = 0f
            var deviceMax = 0f
            var networkScore = 0f
            var networkMax = 0f
            // Category IDs map to arcs as C4 identity, C1 online, C3 device and C2 network.
            // Unknown IDs are ignored, and if an ID appears twice the last entry wins.
            msiCategories.forEach { c ->
                when (c.categoryId) {
                    "C4" -> {
                        identityScore = c.categoryScore.toFloat()
                        identityMax = c.categoryScoreMax.toFloat()
                    }

                    "C1" -> {
                        onlineScore = c.categoryScore.toFloat()
                        onlineMax = c.categoryScoreMax.toFloat()
                    }

                    "C3" -> {
                        deviceScore = c.categoryScore.toFloat()
                        deviceMax = c.categoryScoreMax.toFloat()
                    }

                    "C2" -> {
                        networkScore = c.categoryScore.toFloat()
                        networkMax = c.categoryScoreMax.toFloat()
                    }
                }
            }
            // The score fraction is clamped to 0..1 before scaling, so out-of-range scores cannot
            // overfill an arc. For example, a score of 150 out of 200 gives 0.75 × 32.5 = 24.375
            // degrees. A maximum of 0 or less gives 0 and avoids dividing by zero.
            identityScoreSweepAngle = if (identityMax > 0) {
                (identityScore / identityMax).coerceIn(0f, 1f) * maxAngle
            } else 0f

            onlineScoreSweepAngle = if (onlineMax > 0) {
                (onlineScore / onlineMax).coerceIn(0f, 1f) * maxAngle
            } else 0f

            deviceScoreSweepAngle = if (deviceMax > 0) {
                (deviceScore / deviceMax).coerceIn(0f, 1f) * maxAngle
            } else 0f

            networkScoreSweepAngle = if (networkMax > 0) {
                (networkScore / networkMax).coerceIn(0f, 1f) * maxAngle
            } else 0f
        } else {
            // Clearing the targets here makes any animated arcs shrink back to empty.
            identityScoreSweepAngle = 0f
            onlineScoreSweepAngle = 0f
            deviceScoreSweepAngle = 0f
            networkScoreSweepAngle = 0f
        }
    }

    // All four arcs share one 1000ms tween. Each animated value follows its target angle whenever
    // the effect above changes it.
    val animationSpec = tween<Float>(durationMillis = 1000)

    val animatedIdentity by animateFloatAsState(
        targetValue = identityScoreSweepAngle,
        animationSpec = animationSpec,
        label = "identityIndicator"
    )
    val animatedOnline by animateFloatAsState(
        targetValue = onlineScoreSweepAngle,
        animationSpec = animationSpec,
        label = "onlineIndicator"
    )
    val animatedDevice by animateFloatAsState(
        targetValue = deviceScoreSweepAngle,
        animationSpec = animationSpec,
        label = "deviceIndicator"
    )
    val animatedNetwork by animateFloatAsState(
        targetValue = networkScoreSweepAngle,
        animationSpec = animationSpec,
        label = "networkIndicator"
    )

    // Label text is looked up in the string constants map first and falls back to a bundled string
    // resource. A missing key, or a value that is not a String, moves on to the next choice.
    val constants = rememberStringConstantsMap()

    // The description tries two sections of the constants map before falling back to the resource.
    val description = constants["homepage_security_rating"]?.get("your_security_rating") as? String
        ?: constants["security_dial"]?.get("your_security_rating") as? String
        ?: stringResource(R.string.sa_your_security_rating)

    val outOfString = constants["homepage_security_rating"]?.get("out_of") as? String
        ?: stringResource(R.string.security_rating_out_of)

    val securityRating = constants["security_dial"]?.get("rating") as? String
        ?: stringResource(R.string.sa_security_rating)


    // The fixed content descriptions below replace whatever the drawn canvas would expose, so
    // screen readers announce the strength text.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .width(widthIdentity)
            .height(heightIdentity)
            .clip(RoundedCornerShape(12.dp))
            .semantics(mergeDescendants = true) {
                contentDescription = "Ranking with 3 options, Fair, good, and Excellent"
            }
            .clearAndSetSemantics {
                contentDescription = "Security Rating $strength"
            },
        contentAlignment = Alignment.Center
    ) {
        // Each arc gets either the animated angle or the raw target angle, depending on its
        // animate flag.
        RatingDial(
            score = score,
            scoreMax = scoreMax,
            animatedIdentity = if (animateIdentity) animatedIdentity else identityScoreSweepAngle,
            animatedOnline = if (animateOnline) animatedOnline else onlineScoreSweepAngle,
            animatedDevice = if (animateDevice) animatedDevice else deviceScoreSweepAngle,
            animatedNetwork = if (animateNetwork) animatedNetwork else networkScoreSweepAngle,
            strength,
            isDetailed = isDetailed,
            isUserUnknown = isUserUnknown,
            description,
            outOfString,
            securityRating,
            widthIdentity,
            heightIdentity,
            isTablet
        )
    }
}

/**
 * Draws the dial arcs and then chooses the text layout. Unknown users get the unavailable text,
 * detailed mode gets four lines, and brief mode gets two.
 */
@Composable
private fun RatingDial(
    score: Float?,
    scoreMax: Int?,
    animatedIdentity: Float,
    animatedOnline: Float,
    animatedDevice: Float,
    animatedNetwork: Float,
    strength: String,
    isDetailed: Boolean,
    isUserUnknown: Boolean = false,
    description: String,
    outOfString: String,
    securityRating: String,
    widthIdentity: Dp,
    heightIdentity: Dp,
    isTablet: Boolean
) {
    val context = LocalContext.current

    val configuration = LocalConfiguration.current

    val screenWidthDp = configuration.screenWidthDp.dp

    // The stroke width is a raw pixel value, not dp: 45 at 840dp and wider, 35 above 360dp, and 30
    // at 360dp or narrower.
    val strokeWidth = when {
        screenWidthDp >= 840.dp -> 45f
        screenWidthDp >= 600.dp -> 35f
        screenWidthDp > 360.dp -> 35f
        else -> 30f
    }


    Canvas(
        modifier = Modifier
            .width(widthIdentity)
            .height(heightIdentity)
    ) {
        // The oval is a square with sides equal to the canvas width minus one stroke, inset by
        // half a stroke. On a 280x140dp canvas its centre therefore sits on the bottom edge, and
        // the upper half of the arcs, including the stroke, fits inside the canvas.
        val canvasWidth = size.width - strokeWidth
        val offsetValue = strokeWidth / 2
        // The background tracks go first, at full 32.5-degree sweep in the track colour, so the
        // coloured arcs drawn next cover only the scored part of each one.
        drawFirstDialSegment(
            Offset(offsetValue, offsetValue),
            Size(canvasWidth, canvasWidth),
            strokeWidth = strokeWidth
        )
        drawSecondDialSegment(
            Offset(offsetValue, offsetValue),
            Size(canvasWidth, canvasWidth),
            strokeWidth = strokeWidth
        )
        drawThirdDialSegment(
            Offset(offsetValue, offsetValue),
            Size(canvasWidth, canvasWidth),
            strokeWidth = strokeWidth
        )
        drawFourthDialSegment(
            Offset(offsetValue, offsetValue),
            Size(canvasWidth, canvasWidth),
            strokeWidth = strokeWidth
        )

        // Coloured arcs are skipped for unknown users, leaving only the empty tracks.
        if (!isUserUnknown) {
            drawFirstDialSegment(
                Offset(offsetValue, offsetValue),
                Size(canvasWidth, canvasWidth),
                VdsDatavizBlue,
                animatedIdentity,
                strokeWidth = strokeWidth
            )
            drawSecondDialSegment(
                Offset(offsetValue, offsetValue),
                Size(canvasWidth, canvasWidth),
                VdsDatavizGreen,
                animatedOnline,
                strokeWidth = strokeWidth
            )
            drawThirdDialSegment(
                Offset(offsetValue, offsetValue),
                Size(canvasWidth, canvasWidth),
                VdsDatavizPurple,
                animatedDevice,
                strokeWidth = strokeWidth
            )
            drawFourthDialSegment(
                Offset(offsetValue, offsetValue),
                Size(canvasWidth, canvasWidth),
                VdsDatavizOrange,
                animatedNetwork,
                strokeWidth = strokeWidth
            )
        }

        // Both fonts are loaded from resources on every draw pass. The non-null assertion throws
        // if a lookup returns null.
        val regularTypeface = ResourcesCompat.getFont(context, R.font.verizonnhgeds_regular)!!
        val boldTypeface = ResourcesCompat.getFont(context, R.font.verizonnhgeds_bold)!!

        if (isUserUnknown) {
            drawUnavailable(size, regularTypeface, boldTypeface, isTablet)
        } else if (isDetailed) {
            drawDetailedLabels(
                score = score,
                scoreMax = scoreMax,
                size,
                strength,
                description,
                outOfString,
                regularTypeface,
                boldTypeface,
                isTablet
            )
        } else {
            drawBriefLabels(strength, size, boldTypeface, securityRating, isTablet)
        }
    }
}

/**
 * Two-line layout with the rating label above the strength text, both bold and centred
 * horizontally.
 */
private fun DrawScope.drawBriefLabels(
    strength: String,
    canvasSize: Size,
    boldTypeface: Typeface,
    securityRating: String,
    isTablet: Boolean
) {
    val ratingFontSize = if (isTablet) 21.dp.toPx() else 14.dp.toPx()
    val scoreFontSize = if (isTablet) 60.dp.toPx() else 40.dp.toPx()
    val verticalGap = 12.dp.toPx()

    val paint = android.graphics.Paint().apply {
        typeface = boldTypeface
        color = android.graphics.Color.parseColor("#242729")
        textSize = ratingFontSize
        textAlign = android.graphics.Paint.Align.CENTER
    }

    val scorePaint = android.graphics.Paint().apply {
        typeface = boldTypeface
        color = android.graphics.Color.parseColor("#000000")
        textSize = scoreFontSize
        textAlign = android.graphics.Paint.Align.CENTER
    }

    val ratingHeight = paint.fontMetrics.descent - paint.fontMetrics.ascent
    val scoreHeight = scorePaint.fontMetrics.descent - scorePaint.fontMetrics.ascent

    val totalHeight = ratingHeight + scoreHeight + verticalGap
    // startY is where the label line's text ends. The block's top is half the block height above
    // the canvas middle, and the label height plus the gap is added to that. The strength line is
    // then drawn directly below startY.
    val startY = (canvasSize.height / 2f) - (totalHeight / 2) + ratingHeight + verticalGap

    // Subtracting the descent turns the line's bottom edge into the baseline that drawText
    // expects.
    drawContext.canvas.nativeCanvas.drawText(
        securityRating,
        canvasSize.width / 2f,
        startY - paint.fontMetrics.descent,
        paint
    )

    drawContext.canvas.nativeCanvas.drawText(
        strength,
        canvasSize.width / 2f,
        startY + scoreHeight - scorePaint.fontMetrics.descent,
        scorePaint
    )
}

/**
 * Draws text centred on the canvas width, with its descent ending at yPosition. It builds a new
 * Paint each time, and the colour defaults to black.
 */
private fun drawCenteredText(
    canvas: androidx.compose.ui.graphics.Canvas,
    size: Size,
    text: String,
    typeface: Typeface,
    fontSize: Float,
    yPosition: Float,
    color: Int = android.graphics.Color.parseColor("#000000")
) {
    val paint = Paint().apply {
        this.typeface = typeface
        this.color = color
        this.textSize = fontSize
        this.textAlign = Paint.Align.CENTER
    }
    canvas.nativeCanvas.drawText(
        text,
        size.width / 2,
        yPosition - paint.fontMetrics.descent,
        paint
    )
}

/**
 * Draws the description line in grey, one of the few places where text colour differs from black.
 */
private fun drawDescription(
    canvas: androidx.compose.ui.graphics.Canvas,
    size: Size,
    description: String,
    typeface: Typeface,
    fontSize: Float,
    yPosition: Float
) {
    drawCenteredText(
        canvas, size, description, typeface, fontSize, yPosition, android.graphics.Color.parseColor(
            "#6A6C6C"
        )
    )
}

/**
 * Four-line layout, from top to bottom: strength label, numeric score, "out of" total and
 * description. Each line's bottom edge is found by adding line heights to a running y.
 */
private fun DrawScope.drawDetailedLabels(
    score: Float?,
    scoreMax: Int?,
    canvasSize: Size,
    strength: String,
    description: String,
    outOfString: String,
    regularTypeface: Typeface,
    boldTypeface: Typeface,
    isTablet: Boolean
) {
    // Scale font sizes for tablet
    val ratingFontSize = if (isTablet) 21.dp.toPx() else 14.dp.toPx()
    val scoreFontSize = if (isTablet) 60.dp.toPx() else 40.dp.toPx()
    val totalFontSize = if (isTablet) 16.5f.dp.toPx() else 11f.dp.toPx()
    val descriptionFontSize = if (isTablet) 21.dp.toPx() else 14.dp.toPx()
    // When no maximum is given, the total line uses 1000.
    val total = if (scoreMax != null) "$outOfString $scoreMax" else "$outOfString 1000"
    val verticalSpacing = 6.dp.toPx()

    // Create Paint objects that will be used for measurement
    val ratingPaint = android.graphics.Paint().apply {
        // These measuring paints have no typeface set, so line heights come from the default
        // typeface, not from the fonts used to draw.
        textSize = ratingFontSize
    }

    val scorePaint = android.graphics.Paint().apply {
        textSize = scoreFontSize
    }

    val totalPaint = android.graphics.Paint().apply {
        textSize = totalFontSize
    }

    val descriptionPaint = android.graphics.Paint().apply {
        textSize = descriptionFontSize
    }

    // Calculate total height of all elements including spacing
    val ratingHeight = ratingPaint.fontMetrics.descent - ratingPaint.fontMetrics.ascent
    val scoreHeight = scorePaint.fontMetrics.descent - scorePaint.fontMetrics.ascent
    val totalHeight = totalPaint.fontMetrics.descent - totalPaint.fontMetrics.ascent
    val descriptionHeight =
        descriptionPaint.fontMetrics.descent - descriptionPaint.fontMetrics.ascent

    val totalAllHeight =
        ratingHeight + scoreHeight + totalHeight + descriptionHeight + (verticalSpacing * 3)

    // Start from what should be the center
    val centerY = canvasSize.height / 1.75f

    // The block is centred on a point below the canvas middle, since the height is divided by
    // 1.75. For example, a 140-unit height gives a centre at 80.
    val startY = centerY - (totalAllHeight / 2)

    // The first baseline sits below the rating line and its spacing
    var currentY = startY + ratingHeight + verticalSpacing

    // The strength line ends one label height plus one spacing below the block's top, and each
    // later line ends its own height further down. The description line also gets one extra
    // spacing above it.
    drawContext.canvas.let { canvas ->
        drawDetailedRating(canvas, canvasSize, strength, boldTypeface, ratingFontSize, currentY)
        currentY += scoreHeight

        // Handle score
        val scoreText =
            if (score != null && score >= 0) score.toInt().toString() else "  " // Use a blank score if score is null or negative
        // The score is cut down to a whole number, so 742.9 shows as "742". A null or negative
        // score shows blanks, which keeps the line's height in the layout.
        drawScore(canvas, canvasSize, scoreText, boldTypeface, scoreFontSize, currentY)
        currentY += totalHeight

        // Draw Total
        drawTotal(canvas, canvasSize, total, regularTypeface, totalFontSize, currentY)
        // Only the description line gets extra spacing. The score and total lines are stacked
        // straight after the line above.
        currentY += verticalSpacing + descriptionHeight

       drawDescription(canvas, canvasSize, description, regularTypeface, descriptionFontSize, currentY)
    }
}

/**
 * Draws the strength label in the default black.
 */
private fun drawDetailedRating(
    canvas: androidx.compose.ui.graphics.Canvas,
    size: Size,
    rating: String,
    typeface: Typeface,
    fontSize: Float,
    yPosition: Float
) {
    drawCenteredText(canvas, size, rating, typeface, fontSize, yPosition)
}

/**
 * Draws one open arc with round caps. Angles are in degrees, with 0 at three o'clock, and negative
 * angles go counter-clockwise into the upper half.
 */
private fun DrawScope.drawDialSegment(
    startAngle: Float,
    sweepAngle: Float,
    color: Color,
    topLeft: Offset,
    size: Size,
    strokeWidth: Float
) {
    drawArc(
        color = color,
        startAngle = startAngle,
        sweepAngle = sweepAngle,
        useCenter = false,
        topLeft = topLeft,
        size = size,
        style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
    )
}

/**
 * Leftmost arc, used for identity, starting at -170 degrees. The four arcs start 42.5 degrees
 * apart and sweep at most 32.5, which leaves 10-degree gaps. Together they cover -170 to -10
 * degrees.
 */
private fun DrawScope.drawFirstDialSegment(
    topLeft: Offset,
    size: Size,
    color: Color = VdsBgFillColor,
    sweepAngle: Float = 32.5f,
    strokeWidth: Float
) {
    drawDialSegment(-170F, sweepAngle, color, topLeft, size, strokeWidth = strokeWidth)
}

/**
 * Rightmost arc, used for network. At full sweep it ends at -10 degrees.
 */
private fun DrawScope.drawFourthDialSegment(
    topLeft: Offset,
    size: Size,
    color: Color = VdsBgFillColor,
    sweepAngle: Float = 32.5f,
    strokeWidth: Float
) {
    drawDialSegment(-42.5f, sweepAngle, color, topLeft, size, strokeWidth = strokeWidth)
}

/**
 * Draws the large score number in the default black.
 */
private fun drawScore(
    canvas: androidx.compose.ui.graphics.Canvas,
    size: Size,
    score: String,
    typeface: Typeface,
    fontSize: Float,
    yPosition: Float
) {
    drawCenteredText(canvas, size, score, typeface, fontSize, yPosition)
}

/**
 * Second arc from the left, used for online, covering -127.5 to -95 degrees at full sweep.
 */
private fun DrawScope.drawSecondDialSegment(
    topLeft: Offset,
    size: Size,
    color: Color = VdsBgFillColor,
    sweepAngle: Float = 32.5f,
    strokeWidth: Float
) {
    drawDialSegment(-127.5F, sweepAngle, color, topLeft, size, strokeWidth = strokeWidth)
}

/**
 * Third arc, used for device, covering -85 to -52.5 degrees at full sweep.
 */
private fun DrawScope.drawThirdDialSegment(
    topLeft: Offset,
    size: Size,
    color: Color = VdsBgFillColor,
    sweepAngle: Float = 32.5f,
    strokeWidth: Float
) {
    drawDialSegment(-85F, sweepAngle, color, topLeft, size, strokeWidth = strokeWidth)
}

/**
 * Draws the "out of" line in a near-black colour.
 */
private fun drawTotal(
    canvas: androidx.compose.ui.graphics.Canvas,
    size: Size,
    total: String,
    typeface: Typeface,
    fontSize: Float,
    yPosition: Float
) {
    drawCenteredText(
        canvas, size, total, typeface, fontSize, yPosition, android.graphics.Color.parseColor(
            "#1B1D1F"
        )
    )
}

/**
 * Shown for unknown users. It draws the same "Unavailable" text twice: small in the label
 * typeface, then large in the rating typeface. The two lines are stacked and centred on the canvas
 * middle.
 */
private fun DrawScope.drawUnavailable(
    canvasSize: Size,
    labelTypeface: Typeface,
    ratingTypeface: Typeface,
    isTablet: Boolean
) {
    // Scale font sizes for tablet
    val ratingFontSize = if (isTablet) 21.dp.toPx() else 14.dp.toPx()
    val scoreFontSize = if (isTablet) 60.dp.toPx() else 40.dp.toPx()
    val verticalSpacing = 12.dp.toPx()
    val unavailableText = "Unavailable"

    // Create Paint objects that will be used for measurement
    val paint = Paint().apply {
        this.typeface = labelTypeface
        this.color = android.graphics.Color.parseColor("#000000")
        this.textSize = ratingFontSize
        this.textAlign = Paint.Align.CENTER
    }

    val scorePaint = Paint().apply {
        this.typeface = ratingTypeface
        this.color = android.graphics.Color.parseColor("#000000")
        this.textSize = scoreFontSize
        this.textAlign = Paint.Align.CENTER
    }

    val fm = paint.fontMetrics
    val lineHeight = fm.descent - fm.ascent

    // Calculate total height of both elements including spacing
    val scoreFontHeight = scorePaint.fontMetrics.descent - scorePaint.fontMetrics.ascent
    // The block height counts both lines plus the gap. The first line's bottom edge sits one line
    // height below the block's top.
    val totalHeight = lineHeight + scoreFontHeight + verticalSpacing

    // Start drawing from center
    var currentY = (canvasSize.height / 2) - (totalHeight / 2) + lineHeight

    // Draw labels with proper baseline offset
    drawContext.canvas.let { canvas ->
        canvas.nativeCanvas.drawText(
            unavailableText,
            canvasSize.width / 2,
            currentY - paint.fontMetrics.descent,
            paint
        )
        // Moving down by the large line's height plus the gap places the second line's bottom at
        // the block's lower edge.
        currentY += scoreFontHeight + verticalSpacing

        canvas.nativeCanvas.drawText(
            unavailableText,
            canvasSize.width / 2,
            currentY - scorePaint.fontMetrics.descent,
            scorePaint
        )
    }
}
