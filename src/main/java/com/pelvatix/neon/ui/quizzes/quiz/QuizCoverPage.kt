/*
 * Shows a quiz's cover screen: a cropped illustration fills the background, and a centred column
 * on top of it shows a header, the quiz title, its description and a start button. The caller
 * supplies the painter, the quiz (which may be null) and the start callback. Pressing the button
 * runs handleStartClick, which first hands control to the caller and then may log an analytics
 * event. The header colour comes from QuizUtil, keyed by the quiz id.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.evsarix.android.theme.vdsTypography
import com.pelvatix.neon.R
import com.pelvatix.neon.analytics.AnalyticsTrackEvent
import com.pelvatix.neon.commands.actioncommands.OpenQuizFromQRCodeActionCommand
import com.pelvatix.neon.ui.quizzes.QuizUtil
import com.pelvatix.neon.ui.quizzes.model.Quiz

@Composable
fun QuizCoverPage(
    onStartClicked: () -> Unit,
    backgroundImage: Painter,
    quiz: Quiz?) {
    VDSTheme(VDSSurface.Light) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Drawn first, so the column below paints over it; Crop scales the image to cover its
            // bounds and trims any overflow, keeping it centred.
            Image(
                painter = backgroundImage,
                contentDescription = "Quiz Illustration",
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                contentScale = ContentScale.Crop
            )

            // Main content
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This weight and the 0.55 one at the bottom split the leftover height 1 : 0.55,
                // so about 65% of the free space sits above the content and 35% below it, which
                // places the content below the middle.
                Spacer(modifier = Modifier.weight(1f))
                // The key is the id's string form, so with a null quiz the key is the text "null",
                // and the title and description below also show "null".
                val quizCardHeaderColor =
                    QuizUtil.quizCardHeaderColor(quiz?.quizId.toString())

                Text(
                    text = stringResource(R.string.quiz_next_quiz),
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = quizCardHeaderColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.vdsTypography.bodyMdBold
                )


                Text(
                    text = quiz?.title.toString(),
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = Color.Black,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.vdsTypography.titleLgBold
                )
                Text(
                    text =quiz?.desc.toString(),
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = Color.Black,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.vdsTypography.bodyMd
                )
                val colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Black, // Background
                    disabledContainerColor = Color.Black.copy(alpha = 0.2f)
                )

                // The click goes through handleStartClick rather than straight to onStartClicked,
                // so the analytics step runs after the caller's action.
                Button(
                    onClick = {                         handleStartClick(onStartClicked, quiz)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp),
                    colors = colors

                ) {
                    CoverStartLabel()
                }

                Spacer(modifier = Modifier.weight(0.55f))

            }
        }
    }

}

/**
 * Runs the caller's start action first, then records EventAppClipQuizStarted only when
 * OpenQuizFromQRCodeActionCommand.linkExtraParams is non-null; otherwise nothing is tracked.
 */
private fun handleStartClick(onStartClicked: () -> Unit, quiz: Quiz?) {
    onStartClicked()

    if (OpenQuizFromQRCodeActionCommand.linkExtraParams != null) {
        // A missing quiz or id is reported as "N/A", so the event always carries an id.
        val quizId = quiz?.quizId ?: "N/A"
        AnalyticsTrackEvent.trackEvent(
            AnalyticsTrackEvent.EventAppClipQuizStarted(quizId),
        )
    }
}
