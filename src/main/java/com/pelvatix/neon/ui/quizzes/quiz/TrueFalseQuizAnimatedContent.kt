/*
 * Draws one screen of a true/false quiz: a cover page first, then the question view with a top
 * bar, background image, answer cards and an answer response sheet. The visibility flags are
 * MutableState objects passed in by the caller; this code both reads and writes them, so the
 * caller and this screen share them. Pressing start on the cover page clears showCoverPage, which
 * switches to the question view. Each new question number sets the image, stack and hint flags
 * back to true, and the state's answer response flag decides whether the response sheet opens.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.pelvatix.neon.R
import com.pelvatix.neon.commands.clientparams.neon.getDrawableResourcesForQuiz
import com.pelvatix.neon.ui.quizzes.model.isTrueCorrect
import com.pelvatix.neon.ui.quizzes.quiz.shared.QuizAnswerResponseSheet
import com.pelvatix.neon.ui.quizzes.quiz.shared.QuizBackgroundImage
import com.pelvatix.neon.ui.quizzes.quiz.shared.QuizTopBar

import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the quiz state, callbacks and shared flags as fields, so Content only needs the
 * AnimatedVisibilityScope of the surrounding animation.
 */
internal class TrueFalseQuizAnimatedContent(
    private val backgroundColor: Color, private val state: QuizState,
    private val scope: CoroutineScope,
    private val onNextClick: () -> Unit,
    private val showCoverPage: MutableState<Boolean>,
    private val showImage: MutableState<Boolean>,
    private val showStack: MutableState<Boolean>,
    private val showHint: MutableState<Boolean>,
    private val backgroundImage: Painter,
    private val showExitConfirmation: MutableState<Boolean>,
    private val onAnsweredByButton: (isTrue: Boolean) -> Unit,
    private val onAnsweredBySwipe: (isTrue: Boolean) -> Unit,
    private val cardHeaderTextColor: Color,
    private val smallScreen: Boolean,
) {

    @Composable
    fun Content(animatedVisibilityScope: AnimatedVisibilityScope) {
        Surface(
            modifier = Modifier,
            color = backgroundColor
        ) {
            // Only TrueFalseState draws anything; for any other state the Surface stays empty with
            // the background colour.
            if (state is QuizState.TrueFalseState) {
                if (showCoverPage.value) {
                    val quiz = state.quiz
                    val drawableResId = getDrawableResourcesForQuiz(state.quiz.quizId)
                    // If the quiz id has no drawable, the default cover image is used instead.
                    val image = painterResource(drawableResId ?: R.drawable.ic_digital_defense_q1)
                    // Remembered so the same lambda is reused on recomposition; calling it sets
                    // showCoverPage to false and ends the cover page.
                    val startQuiz = remember { { showCoverPage.value = false } }
                    QuizCoverPage(startQuiz, image, quiz)
                } else {
                    val currentQuestionIndex = state.questionNumber
                    // Keyed on the question number, so it runs on entering the question view and
                    // again on each change, e.g. going from question 2 to 3 sets all three flags
                    // to true again.
                    LaunchedEffect(currentQuestionIndex) {
                        showImage.value = true
                        showStack.value = true
                        showHint.value = true
                    }

                    // QuizTopBar receives the state typed as QuizInProgress.
                    val quizState = state as QuizState.QuizInProgress

                    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                        // Main Container
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            val openExitConfirmation = remember { { showExitConfirmation.value = true } }
                            QuizTopBar(openExitConfirmation, backgroundColor, quizState)

                            QuizBackgroundImage(
                                backgroundImage,
                                Modifier.fillMaxWidth(),
                                showImage.value
                            )
                        }

                        // A later child of the outer Box, so it is drawn on top of the column and
                        // pins the answer cards to the bottom centre of the full area.
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                            TrueFalseContent(
                                onAnsweredByButton,
                                onAnsweredBySwipe,
                                cardHeaderTextColor,
                                state,
                                showStack.value,
                                showHint.value,
                                smallScreen
                            )
                        }
                    }

                    val showAnswerResponse = state.showAnswerResponse
                    // Remembered so the flag keeps its value across recompositions and only
                    // changes when the effect below writes it.
                    val showAnswerResponseSheet = remember {
                        mutableStateOf(false)
                    }
                    LaunchedEffect(showAnswerResponse) {
                        // A null showAnswerResponse counts as false, so the sheet stays closed
                        // until the state sets it to true.
                        showAnswerResponseSheet.value = state.showAnswerResponse ?: false
                    }
                    // Local copy of the answer response flag, updated by the effect above
                    if (showAnswerResponseSheet.value) {
                        // Dismissing the sheet does nothing here
                        val closeAnswerResponse =
                            remember { {} }
                        val currentQuestion = state.currentQuestion
                        // The answer label shows true or false depending on which answer is
                        // correct for this question. On the last question the button reads
                        // get-my-score; on any other question it reads next-question.
                        QuizAnswerResponseSheet(
                            onNextClick,
                            closeAnswerResponse,
                            state.isAnswerCorrect,
                            currentQuestion,
                            if (currentQuestion.isTrueCorrect)
                                stringResource(R.string.quiz_true)
                            else
                                stringResource(R.string.quiz_false),

                            if (state.isLastQuestion)
                                stringResource(R.string.quiz_get_my_score)
                            else
                                stringResource(R.string.quiz_next_question)
                        )
                    }
                }
            }
        }
    }
}
