/*
 * Shows the feedback after a quiz answer in a modal bottom sheet that the user cannot swipe or tap
 * away, so the action button is the intended way forward. QuizAnswerResponseSheet picks the header
 * and body texts from the question's messages according to correctness and passes them to the
 * private ResponseCard. ResponseCard draws an icon and header in one accent colour, the correct
 * answer when the user was wrong, the body text, and a full-width button that calls the caller's
 * callback.
 */
package com.pelvatix.neon.ui.quizzes.quiz.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelvatix.neon.R
import com.pelvatix.neon.ui.quizzes.model.QuizQuestion

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuizAnswerResponseSheet(
    onButtonClick: () -> Unit,
    onDismissRequest: () -> Unit,
    correct: Boolean,
    question: QuizQuestion,
    correctAnswer: String,
    buttonLabel: String? = stringResource(id = R.string.quiz_next_question)
) {
    // Both branches return false, so every state change the sheet asks for is rejected, including
    // Hidden. A drag or scrim tap therefore leaves the sheet where it is.
    val confirmDismiss = { value: SheetValue ->
        when (value) {
            SheetValue.Hidden -> false // Don't dismiss
            else -> false // Don't dismiss
        }
    }
    // The state is remembered across recompositions, and confirmDismiss is wired in here so that
    // the veto applies to changes driven by this state.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false,
        confirmValueChange = confirmDismiss
    )

    // With the drag handle removed and all four corners rounded by 24dp, the 8dp horizontal
    // padding insets the sheet from the screen edges. The scrim alpha of 0.8 darkens the screen
    // behind it more strongly than the default.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        dragHandle = null,
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 0.dp),
        sheetState = sheetState,
        shape = RoundedCornerShape(24.dp),
        scrimColor = BottomSheetDefaults.ScrimColor.copy(alpha = 0.8f),
    ) {
        // The same correct flag selects both texts, so the header and body always come from the
        // same right or wrong pair in question.messages.
        val headerText = if (correct) question.messages.headerRightAnswer else question.messages.headerWrongAnswer
        val bodyContent = if (correct) question.messages.bodyRightAnswer else question.messages.bodyWrongAnswer
        // toString turns the nullable label into the non-null String that ResponseCard requires.
        ResponseCard(
            onButtonClick = onButtonClick,
            correct = correct,
            buttonLabel = buttonLabel.toString(),
            headerText = headerText,
            correctAnswer = correctAnswer,
            bodyText = bodyContent
        )
    }
}

@Composable
private fun ResponseCard(
    onButtonClick: () -> Unit,
    correct: Boolean,
    buttonLabel: String,
    headerText: String,
    correctAnswer: String,
    bodyText: String
) {
    // Padding is applied twice, before and after fillMaxWidth. This gives 24dp at each side, 4 +
    // 24 = 28dp at the top and 20 + 24 = 44dp at the bottom.
    Column(
        modifier = Modifier
            .padding(
                start = 0.dp,
                top = 4.dp,
                end = 0.dp,
                bottom = 20.dp
            )
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The icon tint and the header text both use this single value, so they always match.
        val accentColor = if (correct) {
            Color(0xFF008331) // Green
        } else {
            Color(0xFFB95319)
        }
        // Header with icon
        Row(
            modifier = Modifier.padding(bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Icon based on correctness
            Icon(
                painter = if (correct) painterResource(R.drawable.ic_checkmark_circle_white) else painterResource(R.drawable.ic_close_circle_outline),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = accentColor
            )
            Text(
                text = headerText,
                modifier = Modifier.padding(start = 12.dp),
                color = accentColor,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold
            )
        }

        // A right answer skips this line entirely. A wrong one shows the localized label, a colon
        // and correctAnswer, for example "Correct answer: B", where "Correct answer" is whatever
        // the quiz_correct_answer resource holds.
        if (!correct) {
            Text(
                text = stringResource(R.string.quiz_correct_answer) + ": " + correctAnswer,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 19.sp
            )
        }

        // Body text
        Text(
            text = bodyText,
            modifier = Modifier.padding(vertical = 12.dp, horizontal = 0.dp),
            fontSize = 15.sp,
            lineHeight = 19.sp
        )

        // Action button
        Button(
            onClick = onButtonClick,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Black
            )
        ) {
            // The 4dp vertical padding adds height inside the button on top of its default content
            // padding.
            Text(
                text = buttonLabel,
                modifier = Modifier.padding(vertical = 4.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
