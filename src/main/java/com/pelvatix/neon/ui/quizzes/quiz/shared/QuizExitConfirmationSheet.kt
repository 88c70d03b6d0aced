/*
 * Shows a modal bottom sheet with a title, a message and a row of No and Yes buttons, all texts
 * taken from string resources. The sheet only reports the choice: No, a swipe down or a tap on the
 * scrim calls onDismiss, and Yes calls onConfirm. Hiding the sheet and leaving the quiz are left
 * to the caller, which must stop composing it.
 */
package com.pelvatix.neon.ui.quizzes.quiz.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelvatix.neon.R

/**
 * Asks whether to leave the quiz: Yes (onConfirm) leaves it and loses the answers so far, No or a
 * dismissal (onDismiss) returns to the question.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuizExitConfirmationSheet(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-height stop
    // in between.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The scrim is the default scrim colour at 80% alpha, darker than usual behind the sheet. The
    // 8 dp horizontal padding keeps the sheet off the screen edges.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.padding(horizontal = 8.dp),
        sheetState = sheetState,
        shape = RoundedCornerShape(24.dp),
        scrimColor = BottomSheetDefaults.ScrimColor.copy(alpha = 0.8f),
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
            Text(
                text = stringResource(id = R.string.quiz_exit_title),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = stringResource(id = R.string.quiz_exit_message),
                fontSize = 16.sp,
                modifier = Modifier.padding(top = 8.dp, bottom = 24.dp)
            )
            // Each button takes weight 1f, so the row splits into two equal halves with 12 dp
            // between them, whatever the label lengths.
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), modifier = Modifier.fillMaxWidth()) {
                // No is outlined and Yes is filled black. Their label content comes from
                // quizExitNoButtonLabel and quizExitYesButtonLabel.
                OutlinedButton(onClick = onDismiss, modifier = Modifier.weight(1f), content = quizExitNoButtonLabel)
                Button(
                    onClick = onConfirm,
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Black),
                    content = quizExitYesButtonLabel
                )
            }
        }
    }
}
