/*
 * Lays out a true/false question as three bottom-centred layers: the swipeable card stack, the
 * answer buttons below it and a swipe hint above both. The stack and the buttons are linked
 * through shared state. The top card's drag offset is written into buttonScale, which the buttons
 * read. Both answer paths set isAnswered to true before forwarding the answer to their own
 * callback.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.pelvatix.neon.ui.quizzes.model.isTrueCorrect

// True/false content: swipeable card stack + buttons + hint.
private class TrueFalseContentLambda(
    private val state: QuizState.TrueFalseState,
    private val onAnsweredBySwipe: (Boolean) -> Unit,
    private val cardHeaderTextColor: Color,
    private val buttonScale: MutableFloatState,
    private val isAnswered: MutableState<Boolean>,
    private val onAnsweredByButton: (Boolean) -> Unit,
    private val showHint: Boolean
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Each layer fills the available size and aligns its content to the bottom centre, so the
        // bottom padding alone sets its height above the bottom edge: 32 dp for the buttons, 92 dp
        // for the cards, 172 dp for the hint.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 24.dp, end = 24.dp, bottom = 92.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The offset lambda is remembered without keys, so the same instance is passed on
            // every recomposition.
            TrueFalseCardStack(
                remember {
                    { offset: Float ->
                        buttonScale.floatValue = offset
                    }
                },
                remember(onAnsweredBySwipe) {
                    { answer: Boolean ->
                        isAnswered.value = true
                        // isAnswered is already true when onAnsweredBySwipe runs, so the buttons
                        // read the question as answered on their next recomposition.
                        onAnsweredBySwipe(answer)
                    }
                },
                cardHeaderTextColor,
                state.quiz.questions,
                state.questionNumber,
                state.animateTrue,
                state.animateFalse,
                true
            )
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 32.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Reading buttonScale.floatValue here recomposes this content whenever a card drag
            // writes a new offset. isAnswered.value is read the same way, so an answer given by
            // swipe also reaches the buttons.
            TrueFalseButtons(
                remember(onAnsweredByButton) {
                    { answer: Boolean ->
                        isAnswered.value = true
                        onAnsweredByButton(answer)
                    }
                },
                buttonScale.floatValue,
                state.animateTrue,
                state.animateFalse,
                state.currentQuestion.isTrueCorrect,
                isAnswered.value
            )
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 172.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // showHint is passed on unchanged, and SwipeHint decides how to show it.
            SwipeHint(showHint)
        }
    }
}
