/*
 * Draws one circular quiz-collection map node: an icon in a bordered circle coloured by its locked
 * state, a pulsing white halo behind it while active, and, once unlocked, three stars along its
 * bottom edge. CollectionMapNode lays out the node and passes the star count and flags to
 * StarRating. StarRating owns three reveal flags and sets them on a timer. Each Star draws a pale
 * star and, when filled, a gold star on top, either at once or expanding in when its flag turns
 * true.
 */
package com.pelvatix.neon.ui.quizzes.collection.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.pelvatix.neon.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every dimension comes from the integer size in dp. With the default 72, the node's box is
 * 129.6dp, the border is 6dp (72/12 is integer division), the icon is inset 18dp, and each star is
 * 24dp.
 */
@Composable
fun CollectionMapNode(
    onClick: (() -> Unit)? = null,
    icon: Painter,
    isClickable: Boolean = true,
    isActive: Boolean = false,
    isLocked: Boolean = true,
    size: Int = 72,
    filledStars: Int = 0,
    animateStars: Boolean = false,
    showStarsWithoutAnimation: Boolean = false,
    visible: Boolean = true,
) {

    val infiniteTransition = rememberInfiniteTransition()

    // The halo swings between 1.5× and 1.33× size, 800ms each way, because of the reverse repeat.
    // For size 72 that is 108dp down to about 95.8dp. The transition is created whether or not the
    // node is active.
    val pulse by infiniteTransition.animateValue(
        initialValue = (size * 1.5).dp,
        targetValue = (size * 1.33).dp,
        typeConverter = Dp.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 800,
                easing = LinearOutSlowInEasing
            ),
            repeatMode = RepeatMode.Reverse
        )
    )

    // Applied to the icon itself, not to a surrounding container
    val modifier = Modifier.size(size.dp)
        .border(
            width = (size / 12).dp,
            color = if (isLocked) Color(0xFFEAE0CC) else Color(0xFFD6C1AB),
            shape = CircleShape
        )
        .clip(CircleShape)
        .background(if (isLocked) Color(0xFFBFB49E) else Color.Black)
        .then(if (isClickable) Modifier.clickable { onClick?.invoke() }
        else Modifier)
        .padding((size * 0.25).dp)

    // Only the entry is customised: the node grows from its centre while fading in when visible
    // becomes true.
    AnimatedVisibility(
        visible = visible,
        enter = expandIn(expandFrom = Alignment.Center) + fadeIn(),
    ) {
        // The outer box anchors the star row to its bottom edge. The same-sized inner box centres
        // the icon, so the stars fill the band left below it. For size 72 that band is about
        // 28.8dp.
        Box(modifier = Modifier.size((size * 1.8).dp),
            contentAlignment = Alignment.BottomCenter) {
            Box(modifier = Modifier.size((size * 1.8).dp),
                contentAlignment = Alignment.Center) {
                // The halo is composed before the icon, so it is drawn behind it and shows only as
                // the ring that extends past the icon's edge.
                if (isActive)Box(modifier = Modifier.size(pulse).background(Color.White, NodeOutlineShape()))
                Icon(
                    painter = icon,
                    contentDescription = null,
                    modifier = modifier,
                    tint = Color.White
                )
            }
            // Star size is a third of the node size, using integer division, so 72 gives 24.
            if (!isLocked) StarRating(size / 3, filledStars, showStarsWithoutAnimation, animateStars)
        }
    }
}

/**
 * topPadding shifts the star down inside its own box. When isAnimated is true, a filled star shows
 * its gold layer immediately. Otherwise the gold layer waits for triggerStarAnimation.
 */
@Composable
private fun Star(size: Int, topPadding: Int = 0, isFilled: Boolean, isAnimated: Boolean, triggerStarAnimation: Boolean) {
    Box(contentAlignment = Alignment.TopStart) {
        Icon(
            painter = painterResource(id = R.drawable.quiz_star),
            contentDescription = null,
            modifier = Modifier
                .padding(top = topPadding.dp)
                .size(size = size.dp),
            tint = Color(0xFFEAE0CC)
        )

        if (isFilled) {
            if (isAnimated) {
                Icon(
                    painter = painterResource(id = R.drawable.quiz_star),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = topPadding.dp)
                        .size(size = size.dp),
                    tint = Color(0xFFFFCD27)
                )
            } else {
                // The container is sized to the star plus its offset, so the 400ms expansion from
                // zero grows around the star's final spot.
                AnimatedVisibility(visible = triggerStarAnimation,
                    enter = expandIn(
                        expandFrom = Alignment.Center,
                        animationSpec = tween(durationMillis = 400),
                        initialSize = { IntSize.Zero }
                    ),
                    modifier = Modifier.size(width = size.dp, height = (size + topPadding).dp)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.quiz_star),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = topPadding.dp)
                            .size(size = size.dp),
                        tint = Color(0xFFFFCD27),
                    )
                }
            }
        }
    }
}

@Composable
private fun StarRating(starSize: Int, filledStars: Int, isAnimated: Boolean, animate: Boolean) {
    // Remembered flags keep a revealed star gold across recompositions.
    var animate1 by remember { mutableStateOf(false) }
    var animate2 by remember { mutableStateOf(false) }
    var animate3 by remember { mutableStateOf(false) }

    val coroutineScope = rememberCoroutineScope()

    // The effect reruns only when animate changes, not when filledStars does. It launches in the
    // composable's scope, so the timer can keep running after animate turns false. The stars
    // appear at 800ms, 1250ms and 1700ms. All three flags are set, but an unfilled star ignores
    // its flag.
    LaunchedEffect(animate) {
        if (animate && filledStars > 0) {
            // Reveal the stars one after another
            coroutineScope.launch {
                delay(800)
                animate1 = true
                delay(450)
                animate2 = true
                delay(450)
                animate3 = true
            }
        }
    }

    Row(
        verticalAlignment = Alignment.Top
    ) {
        Star(starSize, 0, filledStars >= 1, isAnimated, animate1)
        // The middle star is pushed down by a third of its size, 8dp for a 24dp star, so it sits
        // lower than the two outer stars.
        Star(starSize, starSize / 3, filledStars >= 2, isAnimated, animate2)
        Star(starSize, 0, filledStars >= 3, isAnimated, animate3)
    }
}
