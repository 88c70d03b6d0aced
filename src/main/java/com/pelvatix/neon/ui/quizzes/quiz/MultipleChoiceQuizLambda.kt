/*
 * Renders one multiple-choice quiz screen as a callable object whose invoke() draws either a cover
 * page or the question view, chosen by MutableState flags that the caller also holds. The cover
 * page's callback clears showCoverPage, which switches later recompositions to the question view.
 * Each new question number sets showImage and showStack to true, and the top bar's callback sets
 * showExitConfirmation. Answer picks go to onSelectAnswer with the current question id, and an
 * answer response sheet is layered on top when the state asks for it. Nothing is drawn unless
 * quizState is a MultipleChoiceState.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.pelvatix.neon.R
import com.pelvatix.neon.commands.clientparams.neon.getDrawableResourcesForQuiz
import com.pelvatix.neon.ui.quizzes.model.Quiz
import com.pelvatix.neon.ui.quizzes.model.correctAnswerText
import com.pelvatix.neon.ui.quizzes.quiz.shared.QuizAnswerResponseSheet
import com.pelvatix.neon.ui.quizzes.quiz.shared.QuizBackgroundImage
import com.pelvatix.neon.ui.quizzes.quiz.shared.QuizTopBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The MutableState parameters are held as references, so writes made here through enableFlag,
 * disableFlag or the effect below are seen by whoever else reads those same state objects.
 */
internal class MultipleChoiceQuizLambda(
    private val quizState: QuizState,
    private val coroutineScope: CoroutineScope,
    private val onNextClick: () -> Unit,
    private val showCoverPage: MutableState<Boolean>,
    private val showImage: MutableState<Boolean>,
    private val showStack: MutableState<Boolean>,
    private val backgroundColor: Color,
    private val backgroundImage: Painter,
    private val showExitConfirmation: MutableState<Boolean>,
    private val onSelectAnswer: (String, Int) -> Unit,
    private val onSubmitAnswer: () -> Unit,
    private val cardHeaderTextColor: Color
) {
    @Composable
    operator fun invoke() {
        val quiz: Quiz
        val quizState = quizState
        if (quizState is QuizState.MultipleChoiceState) {
            if (showCoverPage.value) {
                quiz = quizState.quiz
                // If no drawable is found for the quiz id (null result), a fixed cover drawable is
                // used.
                val quizDrawable = getDrawableResourcesForQuiz(quiz.quizId) ?: R.drawable.ic_digital_defense_q1
                val coverImage: Painter = painterResource(quizDrawable)
                QuizCoverPage(
                    { disableFlag(showCoverPage) },
                    coverImage,
                    quiz
                )
            } else {
                val questionNumber = quizState.questionNumber
                // Keyed on questionNumber, so the effect runs on first composition of the question
                // view and again each time the number changes, re-showing the image and card stack
                // for the new question.
                LaunchedEffect(questionNumber) {
                    coroutineScope.launch {
                        showImage.value = true
                        showStack.value = true
                    }
                }
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        // The top bar's exit action only raises the showExitConfirmation flag;
                        // acting on that flag is left to whoever reads it.
                        QuizTopBar(
                            { enableFlag(showExitConfirmation) },
                            backgroundColor,
                            quizState as QuizState.QuizInProgress
                        )
                        val contentModifier = Modifier.fillMaxWidth()
                        // The empty clearAndSetSemantics block strips the background image and its
                        // children from the accessibility tree, so screen readers skip it.
                        QuizBackgroundImage(
                            backgroundImage,
                            contentModifier.clearAndSetSemantics { ignoreSemantics(this) },
                            showImage.value
                        )
                    }
                    // This second full-size Box is drawn after the Column, so it sits over the top
                    // bar and image, and its content is pinned to the bottom center.
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        val multipleChoiceState =
                            quizState as QuizState.MultipleChoiceState
                        val stackVisible = showStack.value
                        // The selection callback receives only an option index;
                        // notifyAnswerSelected pairs it with the current question's qid.
                        MultipleChoiceContent(
                            { index -> notifyAnswerSelected(onSelectAnswer, quizState, index) },
                            onSubmitAnswer,
                            cardHeaderTextColor,
                            multipleChoiceState,
                            stackVisible
                        )
                    }
                }
                // Drawn last inside the question branch, so the response sheet is layered above
                // the question content.
                if (quizState.showAnswerResponse) {
                    val result = quizState.isAnswerCorrect
                    val currentQuestion =
                        (quizState as QuizState.QuizInProgress).currentQuestion
                    val correctAnswerText =
                        (quizState as QuizState.QuizInProgress).currentQuestion.correctAnswerText
                    // On the last question the button reads as the score action, otherwise as the
                    // next-question action; onNextClick handles both.
                    val buttonText = if (quizState.isLastQuestion) {
                        stringResource(R.string.quiz_get_my_score)
                    } else {
                        stringResource(R.string.quiz_next_question)
                    }
                    // The second callback is a no-op, so that sheet action changes no state here.
                    QuizAnswerResponseSheet(
                        onNextClick,
                        { doNothing() },
                        result,
                        currentQuestion,
                        correctAnswerText,
                        buttonText
                    )
                }
            }
        }
    }

    companion object {
        private fun doNothing() {
        }

        private fun enableFlag(state: MutableState<Boolean>) {
            state.value = true
        }

        private fun disableFlag(state: MutableState<Boolean>) {
            state.value = false
        }

        /**
         * The qid is read from quizState when an option is tapped, not when the lambda is built.
         */
        private fun notifyAnswerSelected(
            onSelectAnswer: (String, Int) -> Unit,
            quizState: QuizState,
            index: Int
        ) {
            onSelectAnswer(
                (quizState as QuizState.QuizInProgress).currentQuestion.qid,
                index
            )
        }

        /**
         * Left empty so the clearAndSetSemantics call above sets no properties at all.
         */
        private fun ignoreSemantics(properties: SemanticsPropertyReceiver) {
        }
    }
}
