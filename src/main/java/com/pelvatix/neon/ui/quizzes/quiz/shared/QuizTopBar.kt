/*
 * Draws a quiz's top app bar whose centered title is a row of round progress markers, one per
 * question. QuizTopBar walks every question index of the in-progress QuizState and picks each
 * marker's state: current, not yet reached, or answered right or wrong. QuestionIndicator turns
 * those inputs into a styled circle holding either the question number or a check or cross icon.
 */
package com.pelvatix.neon.ui.quizzes.quiz.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelvatix.neon.ui.quizzes.quiz.QuizState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuizTopBar(
    onNavUpClick: () -> Unit,
    containerColor: Color,
    state: QuizState.QuizInProgress
) {
    // Only the container color is overridden; every other bar color keeps the Material 3 default.
    val colors = TopAppBarDefaults.topAppBarColors(containerColor = containerColor)

    CenterAlignedTopAppBar(
        title = {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Indices are zero-based and compared directly with questionNumber, so
                // questionNumber must hold the current question's zero-based index.
                for (i in 0 until state.quiz.numQuestionsTotal) {
                    // Only indices before the current question read correctlyAnsweredQuestions, so
                    // that list needs at least questionNumber entries. For example, with 5
                    // questions and questionNumber 2, markers 0 and 1 show results, marker 2 is
                    // current, and markers 3 and 4 get null.
                    QuestionIndicator(i, state.questionNumber == i, when (i < state.questionNumber) {
                        true -> state.correctlyAnsweredQuestions[i]
                        false -> null
                    }, state.quiz.numQuestionsTotal)
                }
            }
        },
        navigationIcon = {
            IconButton(onClick = onNavUpClick) {
            }
        },
        colors = colors
    )
}

@Composable
private fun QuestionIndicator(index: Int, isCurrent: Boolean, correct: Boolean?, total: Int) {
    // The spoken label is one-based, so index 2 of 5 reads "question 3 of 5".
    val description = "question ${index+1} of $total"

    // The first padding spaces neighbouring markers before the circle is clipped and filled. The
    // last padding insets the content inside the circle.
    Box(
        modifier = Modifier
            .padding(8.dp)
            .size(36.dp)
            .clip(CircleShape)
            .then(
                when {
                    // The current check comes first, so the current marker is black even if a
                    // result were passed for it.
                    isCurrent -> Modifier.background(Color.Black)
                    correct == null -> Modifier
                        .border(BorderStroke(1.dp, Color.Black.copy(alpha = 0.5f)), CircleShape)
                        .background(Color.Transparent)
                    else -> Modifier.background(Color.DarkGray)
                }
            )
            .padding(8.dp),
        contentAlignment = Alignment.Center
    ) {
        // These branches follow the same order as the background choice, so each fill gets the
        // matching content color.
        when {
            isCurrent -> Text(
                modifier = Modifier.semantics { contentDescription = description },
                text = "${index + 1}",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 14.sp
            )
            correct == null -> Text(
                modifier = Modifier.semantics { contentDescription = description },
                text = "${index + 1}",
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 14.sp
            )
            // By this point correct is non-null, so true shows a check and false shows a cross.
            correct -> Icon(
                modifier = Modifier.size(24.dp),
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                tint = Color.White
            )
            else -> Icon(
                modifier = Modifier.size(24.dp),
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                tint = Color.White
            )
        }
    }
}
