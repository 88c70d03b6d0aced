/*
 * Shows Compose animations: a red arc that grows from 3 to 180 degrees over two seconds, a white
 * box clipped to a pentagon shape whose scale animates from 2 to 0 when triggered, a screen that
 * swaps a button for the arc once pressed, and a small white start button. Each animated value
 * lives in a remembered Animatable that a LaunchedEffect drives. The drawing helpers receive that
 * Animatable and read its value while drawing, so each frame repaints with the current angle.
 */
package com.pelvatix.neon.ui.quizzes.collection.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text

@Composable
fun  AnimatedSemiCircle() {
    // Starting at 3 rather than 0 gives a short visible stub on the first frame.
    val sweepAngle = remember { androidx.compose.animation.core.Animatable(3f) }
    // Keyed on Unit, the animation runs once when this enters composition and is not restarted by
    // recomposition.
    LaunchedEffect(Unit) {
        sweepAngle.animateTo(
            targetValue = 180f,
            animationSpec = tween(durationMillis = 2000, easing = LinearEasing)
        )
    }
    Canvas(
        modifier = Modifier
            .size(160.dp)

    ) {
        drawTranslatedSemiCircle(sweepAngle, this)
    }
}
/**
 * A call with no arguments resolves to the parameterless overload above, so this 200 dp version
 * runs only when a modifier is passed.
 */
@Composable
fun  AnimatedSemiCircle(modifier: Modifier = Modifier) {
    val sweepAngle = remember { androidx.compose.animation.core.Animatable(3f) }
    LaunchedEffect(Unit) {
        sweepAngle.animateTo(
            targetValue = 180f,
            animationSpec = tween(durationMillis = 2000, easing = LinearEasing)
        )
    }
    Canvas(
        modifier = modifier
            .size(200.dp)

    ) {
        drawSemiCircleStroke(sweepAngle, this)
    }
}

private fun drawSemiCircleStroke(
    sweepAngle: Animatable<Float, AnimationVector1D>,
    drawScope: DrawScope
) {
    // The stroke is 8 dp converted to pixels with the scope's density.
    val strokeWidth = with(drawScope) { 8.dp.toPx() }
    val radiusPadding = strokeWidth / 2
    val arcRect = Rect(
        left = radiusPadding,
        top = radiusPadding,
        right = drawScope.size.width - radiusPadding,
        bottom = drawScope.size.height - radiusPadding
    )
    // Compose measures angles clockwise from 3 o'clock, so 270 starts at 12 o'clock and a 180
    // sweep ends at 6 o'clock, drawing the right half. With no size given, the arc spans the whole
    // canvas.
    drawScope.drawArc(
        color = Color.Red,
        startAngle = 270f,
        sweepAngle = sweepAngle.value,
        useCenter = false,
        style = Stroke(
            width = strokeWidth
        )
    )
}

private fun drawTranslatedSemiCircle(
    sweepAngle: Animatable<Float, AnimationVector1D>,
    drawScope: DrawScope
) {
    val strokeWidth = with(drawScope) { 30.dp.toPx() }
    // Example: a 160 dp canvas at density 1 is 160 px, giving offsetX of about 139.1 px and
    // offsetY of about 59.3 px, so the arc is shifted right and down.
    val offsetX = drawScope.size.width / 1.15f
    val offsetY = drawScope.size.height / 2.7f

    // Shift the arc for drawing and restore the transform afterwards
    drawScope.drawContext.transform.translate(offsetX, offsetY)
    try {
        drawScope.drawArc(
            color = Color.Red,
            startAngle = 270f,
            sweepAngle = sweepAngle.value,
            useCenter = false,
            style = Stroke(strokeWidth)
        )
    } finally {
        // Translating by the negated offsets restores the transform even if drawArc throws, so
        // later drawing in this scope is not shifted.
        drawScope.drawContext.transform.translate(-offsetX, -offsetY)
    }
}
@Composable
fun PentagonClosingUI(
    modifier: Modifier = Modifier,
    trigger: Boolean = false,
    durationMillis: Int = 5000
) {
    val scale = remember { androidx.compose.animation.core.Animatable(2f) }

    // A change to trigger restarts the effect, but only true animates. Going back to false leaves
    // scale where it stopped.
    LaunchedEffect(trigger) {
        if (trigger) {
            scale.animateTo(
                targetValue = 0f,
                animationSpec = tween(
                    durationMillis = durationMillis,
                    easing = FastOutSlowInEasing
                )
            )
        }
    }

    // Reading the value here, during composition, recomposes on every frame, and the layer block
    // then uses the captured number.
    val scaleValue = scale.value
    Box(
        modifier = modifier
            .fillMaxSize()
            .graphicsLayer { applyPentagonShape(scaleValue, this) }
            .background(Color.White)
    )
}

private fun applyPentagonShape(
    scale: Float,
    graphicsLayerScope: GraphicsLayerScope
) {
    graphicsLayerScope.shape = AnimatedPentagonShape(scale)
    // With clip enabled, the white background after graphicsLayer in the chain is cut to the
    // pentagon.
    graphicsLayerScope.clip = true
}
@Composable
fun ShieldTransitionScreen(navController: NavHostController) {
    // Only ever set from false to true, so the arc stays shown once pressed.
    val isPressed = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(if (isPressed.value) Color.Yellow else Color.White),
        contentAlignment = Alignment.Center
    ) {
        if (isPressed.value) {
            // Resolves to the parameterless overload: 160 dp, translated, 30 dp stroke.
            AnimatedSemiCircle()
        } else {
            Button(
                onClick = { onShieldButtonClick(isPressed) }
            ) {

            }
        }
    }
}
private fun onShieldButtonClick(isPressed: MutableState<Boolean>) {
    isPressed.value = true
}

// Size of the box around the button
private val animationButtonSize = 60.dp

// Button size, slightly smaller than the surrounding box
private val animationButtonInnerSize = 58.dp

/**
 * Button for starting the animation; shows "Start Animation" unless other content is given.
 */
@Composable
fun StartAnimationButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit = {
        Text(text = "Start Animation")
    }
) {
    // A 58 dp button in a 60 dp box leaves 1 dp on each side. Zero content padding gives the
    // content the button's full width.
    Box(
        modifier = Modifier
            .size(animationButtonSize),
        contentAlignment = Alignment.Center
    ) {
        Button(
            onClick = onClick,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.White,
                contentColor = Color.Black
            ),
            modifier = Modifier.size(animationButtonInnerSize),
            contentPadding = PaddingValues(0.dp)
        ) {
            content()
        }
    }
}
