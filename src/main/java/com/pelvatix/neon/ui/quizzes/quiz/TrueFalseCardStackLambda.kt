/*
 * Draws a true/false quiz as a stack of cards. The question at questionNumber sits on top, any
 * later questions lie beneath it, and earlier questions are not drawn. Dragging the top card
 * reports its offset to the caller and also stores the absolute value in the shared
 * cardBackStackOffset, which the cards below read. A finished swipe reports its direction and
 * resets that shared value to 1.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.pelvatix.neon.ui.quizzes.model.QuizQuestion
import kotlin.math.abs

// True/false card stack: the current card on top, the cards still to come behind it.
private class TrueFalseCardStackLambda(
    private val questions: List<QuizQuestion>,
    private val questionNumber: Int,
    private val onCardOffset: (Float) -> Unit,
    private val onCardSwipedOff: (Boolean) -> Unit,
    private val cardHeaderTextColor: Color,
    private val animateNextCardTrue: Boolean,
    private val animateNextCardFalse: Boolean,
    private val cardBackStackOffset: MutableFloatState,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The box is at least 380 dp tall and otherwise takes the height of its tallest card, so
        // all stacked cards share one height.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 380.dp)
                    .height(IntrinsicSize.Max),
        ) {
            // Iterating from the last index down composes later questions first and the current
            // card last, so inside the Box the current card is drawn on top. With five questions
            // and questionNumber 2 the order is 4, 3, 2. Indices 0 and 1 are skipped because no
            // branch of the when matches them.
            questions.indices.reversed().forEach { cardIndex ->
                val question = questions[cardIndex]
                when {
                    cardIndex == questionNumber -> {
                        TrueFalseCard(
                            remember(onCardOffset) {
                                { offset: Float ->
                                    onCardOffset(offset)
                                    // The back cards read this value during composition, so each
                                    // drag of the top card recomposes them. Taking abs means a
                                    // drag in either direction gives the same non-negative value.
                                    cardBackStackOffset.floatValue = abs(offset)
                                }
                            },
                            remember(onCardSwipedOff) {
                                { direction: Boolean ->
                                    onCardSwipedOff(direction)
                                    // After a swipe the shared value returns to 1f, the same value
                                    // the top card itself is given.
                                    cardBackStackOffset.floatValue = 1f
                                }
                            },
                            1f,
                            cardHeaderTextColor,
                            question,
                            cardIndex == 0,
                            true,
                            false,
                            animateNextCardTrue,
                            animateNextCardFalse,
                        )
                    }

                    // Only the card directly after the current one gets true in the next-card
                    // argument. With questionNumber 2, card 3 gets true and card 4 does not.
                    cardIndex > questionNumber -> {
                        // Cards behind the current one follow the top card's drag offset.
                        TrueFalseCard(
                            onCardOffset,
                            onCardSwipedOff,
                            cardBackStackOffset.floatValue,
                            cardHeaderTextColor,
                            question,
                            false,
                            false,
                            cardIndex == questionNumber + 1,
                            animateNextCardTrue,
                            animateNextCardFalse,
                        )
                    }
                }
            }
        }
    }
}
