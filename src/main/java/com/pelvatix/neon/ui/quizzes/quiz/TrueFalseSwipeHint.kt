/*
 * Displays a true/false hint: a finger drawable stacked above a centered swipe-left-or-right
 * instruction in a 100dp-wide column. As an AnimatedVisibilityScope extension it must be called
 * inside AnimatedVisibility content, though the body uses none of that scope's members.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelvatix.neon.R

@Composable
fun AnimatedVisibilityScope.TrueFalseSwipeHint() {
    // The fixed 100dp width makes longer text wrap, with lines spaced by the 18sp line height.
    Column(
        modifier = Modifier
            .width(100.dp)
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // A null content description marks the icon as decorative, leaving the text to carry the
        // hint.
        Icon(
            painter = painterResource(R.drawable.quiz_true_false_hint_finger),
            contentDescription = null,
        )
        Text(
            stringResource(R.string.quiz_swipe_left_or_right),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
        )
    }
}
