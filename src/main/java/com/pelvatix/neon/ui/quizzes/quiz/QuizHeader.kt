package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import com.pelvatix.neon.ui.quizzes.quiz.shared.QuizBackgroundImage
import com.pelvatix.neon.ui.quizzes.quiz.shared.QuizTopBar

/**
 * Frame of a quiz screen: the cover page until the quiz is started, then the progress top bar (its
 * button asks to leave), the quiz illustration once quizImageAnimated is set, and the content.
 * The next question is reached through the answer response sheet of the content, so
 * displayContinueButton, onContinue and wrappedQuiz only describe the state the header is shown in.
 */
@Composable
internal fun QuizHeader(
    state: QuizState,
    displayContinueButton: Boolean,
    onContinue: () -> Unit,
    wrappedQuiz: Boolean,
    backgroundImage: Painter,
    backgroundColor: Color,
    isCoverPageVisible: Boolean,
    quizImageAnimated: Boolean,
    onRightButtonClick: () -> Unit,
    onStartQuiz: () -> Unit,
    content: @Composable () -> Unit,
) {
    if (isCoverPageVisible) {
        QuizCoverPage(
            onStartClicked = onStartQuiz,
            backgroundImage = backgroundImage,
            quiz = (state as? QuizState.QuizInProgress)?.quiz
        )
        return
    }
    Column(modifier = Modifier.fillMaxSize()) {
        if (state is QuizState.QuizInProgress) {
            QuizTopBar(
                onNavUpClick = onRightButtonClick,
                containerColor = backgroundColor,
                state = state
            )
        }
        QuizBackgroundImage(
            painter = backgroundImage,
            modifier = Modifier.fillMaxWidth(),
            visible = quizImageAnimated
        )
        content()
    }
}
