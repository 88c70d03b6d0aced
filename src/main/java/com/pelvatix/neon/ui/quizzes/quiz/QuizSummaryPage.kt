/*
 * Lays out a centred summary column from a collection state and an optional quiz result: a title
 * looked up by quizId, the result's mastery text and message, then a continue button. It holds no
 * state of its own, and the button only calls onContinue, so leaving the page is up to the caller.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelvatix.neon.ui.quizzes.collection.CollectionUiState
import com.pelvatix.neon.ui.quizzes.quiz.shared.QuizContinueButton

/**
 * The page shown after a quiz opened from a QR code: the quiz's name, the mastery text and message
 * of the result, and the button that continues into the app.
 */
@Composable
fun QuizSummaryPage(
    onContinue: () -> Unit,
    uiState: CollectionUiState,
    quizId: String?,
    quizResults: QuizResults?,
) {
    // The first quiz with a matching id supplies the title. If none matches or its title is null,
    // the collection name is used instead: quizId "q9" against quizzes "q1" and "q2" shows the
    // name.
    val quizTitle = uiState.quizzes.firstOrNull { it.quizId == quizId }?.title ?: uiState.name
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = quizTitle, fontSize = 24.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        // Without results, only the title, the 32 dp gap and the button appear.
        quizResults?.let { results ->
            Spacer(modifier = Modifier.height(16.dp))
            Text(text = results.quizMasteryTxt, fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            // An empty message drops both its text and its 8 dp spacer, so no blank gap is left
            // above the button gap.
            if (results.message.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = results.message, fontSize = 16.sp, textAlign = TextAlign.Center)
            }
        }
        Spacer(modifier = Modifier.height(32.dp))
        QuizContinueButton(onClick = onContinue)
    }
}
