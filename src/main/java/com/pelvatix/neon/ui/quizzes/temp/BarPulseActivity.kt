/*
 * Hosts a standalone activity whose only content is an endlessly pulsing progress bar in
 * QuizTheme. The activity sets its Compose content once in onCreate. The private BarPulse
 * composable drives the fill from an infinite transition, so the bar keeps animating for as long
 * as it stays composed.
 */
package com.pelvatix.neon.ui.quizzes.temp

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.pelvatix.neon.ui.quizzes.QuizTheme

/**
 * Spike screen opened from TempQuizActivity's Bar Pulse button: a progress bar whose fill pulses
 * between a third and the full width, in the quizzes' theme.
 */
class BarPulseActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContent installs the Compose tree as the activity's content. QuizTheme wraps the bar
        // so it picks up the quizzes' theme.
        setContent {
            QuizTheme {
                BarPulse()
            }
        }
    }
}

/** The pulsing bar, centred on the screen; the pulse takes 800 ms each way, like the map nodes' halo. */
@Composable
private fun BarPulse() {
    val transition = rememberInfiniteTransition()
    // The fill fraction runs from 0.33 to 1 over 800 ms and, with Reverse, back again over another
    // 800 ms, so one full pulse takes 1600 ms. LinearOutSlowInEasing shapes the speed along the
    // way.
    val fill by transition.animateFloat(
        initialValue = 0.33f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 800, easing = LinearOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
    // The 24 dp padding makes the track 48 dp narrower than the screen, and the box centres it
    // vertically.
    Box(modifier = Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        // The 6 dp corner radius is half of the 12 dp height, which gives the track rounded
        // pill-shaped ends.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(12.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(Color(0xFFEAE0CC))
        ) {
            // fillMaxWidth(fill) is a fraction of the track's width: a 300 dp track shows between
            // 99 dp and 300 dp of black. The fill is clipped with the same radius so its ends
            // match the track.
            Box(
                modifier = Modifier
                    .fillMaxWidth(fill)
                    .height(12.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(Color.Black)
            )
        }
    }
}
