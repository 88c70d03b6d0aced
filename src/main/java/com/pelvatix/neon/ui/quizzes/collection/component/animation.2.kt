package com.pelvatix.neon.ui.quizzes.collection.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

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
    // The caller's modifier is not applied here; the box is always fixed at 60dp and centers the
    // 58dp button, leaving a 1dp margin on each side.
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
            // Content runs in the Button's RowScope, so it can use Row modifiers such as weight;
            // zero padding gives it the full 58dp.
            content()
        }
    }
}
