/*
 * Renders a multiple-choice quiz screen in Jetpack Compose: a header with a background image and
 * an optional cover page, a stack of overlapping question cards, a submit button, and bottom
 * sheets for answer feedback and exit confirmation. MultipleChoiceQuiz holds local UI flags and
 * passes the QuizState down. MultipleChoiceContent lays out the card stack above the button, and
 * MultipleChoiceCardStack draws every question not yet passed as a card. MultipleChoiceCard moves
 * the active card aside when animateNextCard turns true. Each answer tile gets its colors and icon
 * from its selected, correct and submitted flags, while selection and submission go up through
 * callbacks and come back as a new QuizState.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.R
import com.pelvatix.neon.commands.actioncommands.OpenQuizFromQRCodeActionCommand
import com.pelvatix.neon.ui.quizzes.QuizUtil
import com.pelvatix.neon.ui.quizzes.model.QuizQuestion
import com.pelvatix.neon.ui.quizzes.model.QuizQuestionOption
import com.pelvatix.neon.ui.quizzes.model.correctAnswerText
import com.pelvatix.neon.ui.quizzes.quiz.shared.QuizAnswerResponseSheet
import com.pelvatix.neon.ui.quizzes.quiz.shared.QuizContinueButton
import com.pelvatix.neon.ui.quizzes.quiz.shared.QuizExitConfirmationSheet
import com.pelvatix.neon.ui.selfassessment.slowFadeIn
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Top-level quiz screen. It shows its content only while state is MultipleChoiceState, overlays
 * the response sheet and the exit sheet, and calls onFailure when state is Error.
 */
@Composable
fun MultipleChoiceQuiz(
    onConfirmExit: () -> Unit,
    onNextClick: () -> Unit,
    onSelectAnswer: (String, Int) -> Unit,
    onSubmitAnswer: () -> Unit,
    backgroundImage: Painter,
    backgroundColor: Color,
    cardHeaderTextColor: Color,
    state: QuizState,
    onFailure: () -> Unit
) {
    // Set by the header's right button; cleared when the sheet is dismissed or when exit is
    // confirmed.
    var showExitConfirmation by remember { mutableStateOf(false) }
    // showImage drives the header image animation, and showStack makes the card stack visible.
    // Both start false and turn true either on first composition without a cover page or when the
    // user starts the quiz.
    var showImage by remember { mutableStateOf(false) }
    var showStack by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Read from a static holder on every recomposition; the exit confirmation below sets it to
    // null.
    val linkExtraParams = OpenQuizFromQRCodeActionCommand.linkExtraParams
    // The cover page is only shown for QR smart links when onboarding is not yet completed.
    val showCoverPageInitially =
        (linkExtraParams?.isOnboardingCompleted != true) && linkExtraParams?.isFromQrSmartLink == true
    val isQRCodeFlow = linkExtraParams?.isFromQrSmartLink == true
    // remember keeps only the first value, so later changes to linkExtraParams do not bring the
    // cover back. For example, with isFromQrSmartLink true and isOnboardingCompleted null, null !=
    // true holds, so the cover page is shown.
    var showCoverPage by remember { mutableStateOf(showCoverPageInitially) }
    // Without the cover page the image and the card stack show at once (as MultipleChoiceQuizLambda does).
    if (!showCoverPage) LaunchedEffect(Unit) { showImage = true; showStack = true }

    // No exit transition is given, so the default one is used. While it runs, the content is still
    // composed with the new non-multiple-choice state, which is why the inner blocks check the
    // state type again.
    AnimatedVisibility(
        visible = state is QuizState.MultipleChoiceState,
        enter = slowFadeIn()
    ) {
        Surface(
            color = backgroundColor
        ) {
            Column(Modifier.fillMaxSize()) {
                // The trailing lambda holds the body beneath the header. The header also gets
                // showCoverPage and showImage, so it can draw the cover or the animated image.
                QuizHeader(
                    state = state,
                    displayContinueButton = state is QuizState.MultipleChoiceState,
                    onContinue = onNextClick,
                    wrappedQuiz = state is QuizState.MultipleChoiceState,
                    backgroundImage = backgroundImage,
                    backgroundColor = backgroundColor,
                    isCoverPageVisible = showCoverPage,
                    quizImageAnimated = showImage,
                    onRightButtonClick = { showExitConfirmation = true },
                    onStartQuiz = {
                        showCoverPage = false
                        scope.launch {
                            showImage = true
                            showStack = true
                        }
                    }
                ) {
                    Box(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        if (state is QuizState.MultipleChoiceState) {
                            // The quiz id is bound here, so the card stack reports only the option
                            // id.
                            MultipleChoiceContent(
                                onSelectAnswer = { onSelectAnswer(state.quizId, it) },
                                onSubmitAnswer = onSubmitAnswer,
                                cardHeaderTextColor = cardHeaderTextColor,
                                state = state,
                                visible = showStack
                            )
                        }
                    }
                }
            }
        }
    }

    // The answer's response sheet; its button leads to the next question or, on the last, the score.
    if (state is QuizState.MultipleChoiceState && state.showAnswerResponse)
        // Shown while showAnswerResponse is true; the correct answer text comes from the current
        // question through the correctAnswerText extension.
        QuizAnswerResponseSheet(onNextClick, {}, state.isAnswerCorrect, state.currentQuestion, state.currentQuestion.correctAnswerText,
            stringResource(if (state.isLastQuestion) R.string.quiz_get_my_score else R.string.quiz_next_question))

    if (showExitConfirmation) {
        // On confirm, the order is: log the exit event, null the static link params, hide the
        // sheet, then call onConfirmExit. After the clear, showCoverPageInitially and isQRCodeFlow
        // are false whenever this screen is composed again.
        QuizExitConfirmationSheet(
            onDismiss = { showExitConfirmation = false },
            onConfirm = {
                NeonApplication.localytics.trackEvent("EventKnowledgeHubExitQuiz")
                OpenQuizFromQRCodeActionCommand.linkExtraParams = null
                showExitConfirmation = false
                onConfirmExit()
            }
        )
    }

    if (state is QuizState.Error) {
        // Keyed on Unit, so onFailure runs once each time the Error branch enters composition, not
        // on every recomposition while the state stays Error.
        LaunchedEffect(Unit) {
            onFailure()
        }
    }
}

/**
 * Card stack plus submit button. The stack takes the column's remaining height through weight(1f),
 * and the button sits below it. The whole block fades in and slides up from 300 px below over 800
 * ms once visible turns true.
 */
@Composable
internal fun MultipleChoiceContent(
    onSelectAnswer: (Int) -> Unit,
    onSubmitAnswer: () -> Unit,
    cardHeaderTextColor: Color,
    state: QuizState.MultipleChoiceState,
    visible: Boolean
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(tween(800)) + slideInVertically(tween(800)) { 300 },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 16.dp, start = 16.dp, end = 16.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // iconResIds holds one icon list per question and is indexed by question position in
            // the stack.
            MultipleChoiceCardStack(
                modifier = Modifier.weight(1f),
                questions = state.quiz.questions,
                questionNumber = state.questionNumber,
                selectedAnswers = state.selectedAnswers,
                isSubmitted = state.isAnswerSubmitted,
                animateNextCard = state.animateNextCard,
                onAnswerSelected = onSelectAnswer,
                titleColor = cardHeaderTextColor,
                iconResIds = QuizUtil.multipleChoiceAnswerIconRefIds(state.quizId)
            )

            // For example, with selectedAnswers [2] and isAnswerSubmitted false, the button is
            // enabled. It turns disabled right after submission, and also when nothing is picked.
            QuizContinueButton(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 24.dp),
                enabled = (state.selectedAnswers.isNotEmpty()) && !state.isAnswerSubmitted,
                onClick = onSubmitAnswer,
            )
        }
    }
}

/**
 * Draws the questions from questionNumber to the end as overlapping cards. Example with 5
 * questions and questionNumber 2: the reversed loop gives questionIndex 4, 3, 2, 1, 0. Cards 4, 3
 * and 2 are drawn in that order, so 2 ends on top and is active, 3 is stacked, and 0 and 1 are
 * skipped. iconResIds needs an entry for every question index that is drawn.
 */
@Composable
fun MultipleChoiceCardStack(
    onAnswerSelected: (Int) -> Unit,
    titleColor: Color,
    questions: List<QuizQuestion>,
    questionNumber: Int,
    selectedAnswers: List<Int>,
    isSubmitted: Boolean,
    animateNextCard: Boolean,
    iconResIds: List<List<Int>>,
    modifier: Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The minimum height matches the card's own 460 dp minimum, and TopStart alignment lines
        // all cards up on the same corner.
        Box(
            modifier = Modifier
                .defaultMinSize(minHeight = 460.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Draw the remaining questions bottom-up so the current one ends up on top.
            questions.reversed().forEachIndexed { index, question ->
                val questionIndex = questions.size - index - 1
                // Questions before questionNumber are already passed and are not drawn.
                if (questionIndex >= questionNumber) {
                    MultipleChoiceCard(
                        onAnswerSelected = onAnswerSelected,
                        titleColor = titleColor,
                        selectedAnswers = selectedAnswers,
                        question = question,
                        animateNextCard = animateNextCard,
                        isStacked = questionNumber + 1 == questionIndex,
                        isActive = questionNumber == questionIndex,
                        isCompact = questionIndex == 0,
                        isSubmitted = isSubmitted,
                        iconResIds = iconResIds[questionIndex]
                    )
                }
            }
        }
    }
}

/**
 * One question card with exactly the first four options in a 2×2 grid; options and iconResIds need
 * at least four entries each. scale starts at 0.95 and horizontalPos at 0. Because the stack drops
 * the lowest index last in its loop, surviving cards keep their remembered transform when
 * questionNumber advances.
 */
@Composable
fun MultipleChoiceCard(
    onAnswerSelected: (Int) -> Unit,
    titleColor: Color,
    selectedAnswers: List<Int>,
    question: QuizQuestion,
    isSubmitted: Boolean,
    animateNextCard: Boolean,
    isActive: Boolean,
    isStacked: Boolean,
    isCompact: Boolean,
    iconResIds: List<Int>,
    modifier: Modifier = Modifier
) {
    val coroutineScope = rememberCoroutineScope()
    var horizontalPos by remember { mutableFloatStateOf(0f) }
    var scale by remember { mutableFloatStateOf(0.95f) }
    // Restarts whenever animateNextCard changes, and does nothing when it is false. The launches
    // use the remembered scope, so a pending delayed move keeps running even if the effect
    // restarts, and ends only when the card leaves composition.
    LaunchedEffect(animateNextCard) {
        if (!animateNextCard) return@LaunchedEffect

        if (isActive) {
            coroutineScope.launch {
                // The values are assigned directly, with no interpolation. After 1 s, the active
                // card jumps 300 px right and shrinks to 0.9.
                delay(1_000L)
                horizontalPos = 300f
                scale = 0.9f
            }
        } else if (isStacked) {
            coroutineScope.launch {
                // The card just below becomes full size and centred at once, so it is ready to be
                // the active card.
                horizontalPos = 0f
                scale = 1f
            }
        }
    }

    // graphicsLayer comes before clip, background and padding, so the scale and the shift apply to
    // the whole white rounded card.
    val cardModifier = Modifier
        .defaultMinSize(minHeight = 460.dp)
        .graphicsLayer(
            scaleX = scale,
            scaleY = scale,
            translationX = horizontalPos
        )
        .fillMaxWidth()
        .clip(RoundedCornerShape(16.dp))
        .background(Color.White)
        .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 8.dp)
    // Used for question 0 only. It leaves out the scale, so the first card is always drawn at full
    // size and only its horizontal shift applies.
    val compactCartModifier = Modifier
        .defaultMinSize(minHeight = 460.dp)
        .graphicsLayer(translationX = horizontalPos)
        .fillMaxWidth()
        .clip(RoundedCornerShape(16.dp))
        .background(Color.White)
        .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 8.dp)
    // The caller's modifier is appended after the card's own chain.
    var cardModifierFinal = (if (isCompact) compactCartModifier else cardModifier).then(modifier)
    // Cards below the active one are hidden from screen readers.
    if (!isActive) {
        cardModifierFinal = cardModifierFinal.clearAndSetSemantics { }
    }

    Column(
        modifier = cardModifierFinal,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The same string is used as both the visible label and its accessibility description.
        val pickBestAnswer = stringResource(id = R.string.quiz_pick_best_answer)
        Text(
            modifier = Modifier.semantics {
                contentDescription = pickBestAnswer
            },
            text = pickBestAnswer,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            color = titleColor,
        )
        // The question text is spoken only on the active card; on other cards its semantics are
        // cleared.
        Text(
            text = question.qtxt,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 32.sp,
            modifier = if (isActive) {
                Modifier
                    .padding(vertical = 12.dp)
                    .semantics { contentDescription = question.qtxt }
            } else {
                Modifier
                    .padding(vertical = 12.dp)
                    .clearAndSetSemantics { }
            },
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Options 0 to 3 are laid out in two rows of two, with spoken indexes 1 to 4 and icons
            // iconResIds[0..3]. selected and isAnswerSubmitted are gated by isActive, so cards
            // below show neutral tiles. correct is passed ungated, but every color and icon branch
            // that uses it also needs isAnswerSubmitted.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                MultipleChoiceAnswer(
                    modifier = Modifier.weight(1f),
                    onClick = { onAnswerSelected(question.options[0].oid) },
                    option = question.options[0],
                    selected = isActive && selectedAnswers.contains(question.options[0].oid),
                    correct = question.correctAnswerIds.contains(question.options[0].oid),
                    isAnswerSubmitted = isActive && isSubmitted,
                    iconRes = iconResIds[0],
                    isQuizActive = isActive,
                    index = 1
                )

                MultipleChoiceAnswer(
                    modifier = Modifier.weight(1f),
                    onClick = { onAnswerSelected(question.options[1].oid) },
                    option = question.options[1],
                    selected = isActive && selectedAnswers.contains(question.options[1].oid),
                    correct = question.correctAnswerIds.contains(question.options[1].oid),
                    isAnswerSubmitted = isActive && isSubmitted,
                    iconRes = iconResIds[1],
                    isQuizActive = isActive,
                    index = 2
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                MultipleChoiceAnswer(
                    modifier = Modifier.weight(1f),
                    onClick = { onAnswerSelected(question.options[2].oid) },
                    option = question.options[2],
                    selected = isActive && selectedAnswers.contains(question.options[2].oid),
                    correct = question.correctAnswerIds.contains(question.options[2].oid),
                    isAnswerSubmitted = isActive && isSubmitted,
                    iconRes = iconResIds[2],
                    isQuizActive = isActive,
                    index = 3
                )

                MultipleChoiceAnswer(
                    modifier = Modifier.weight(1f),
                    onClick = { onAnswerSelected(question.options[3].oid) },
                    option = question.options[3],
                    selected = isActive && selectedAnswers.contains(question.options[3].oid),
                    correct = question.correctAnswerIds.contains(question.options[3].oid),
                    isAnswerSubmitted = isActive && isSubmitted,
                    iconRes = iconResIds[3],
                    isQuizActive = isActive,
                    index = 4
                )
            }
        }
    }
}

/**
 * One answer tile. The modifier order is clip, background, border, clickable, then padding: the
 * click area and ripple follow the rounded shape, and the padding lies inside the clickable area.
 * The result icon and the centred icon and text are stacked in a Box.
 */
@Composable
private fun MultipleChoiceAnswer(
    onClick: () -> Unit,
    option: QuizQuestionOption,
    modifier: Modifier,
    selected: Boolean,
    correct: Boolean,
    isAnswerSubmitted: Boolean,
    @DrawableRes iconRes: Int,
    isQuizActive: Boolean,
    index: Int
) {
    var answerModifier = Modifier
        .clip(shape = RoundedCornerShape(16.dp))
        .background(answerColor(selected, correct, isAnswerSubmitted))
        .border(
            BorderStroke(1.dp, answerBorderColor(selected, correct, isAnswerSubmitted)),
            RoundedCornerShape(16.dp)
        )

    answerModifier = if (isQuizActive) {
        answerModifier.clickable {
            // Clicks after submission are dropped, so the selection cannot change once the answer
            // is submitted.
            if (!isAnswerSubmitted) {
                onClick()
            }
        }
    } else {
        answerModifier.clickable { if (!isAnswerSubmitted) onClick() }
    }

    answerModifier = answerModifier.padding(
        start = 8.dp,
        top = 12.dp,
        end = 8.dp,
        bottom = 4.dp
    )
    answerModifier = if (!isQuizActive) {
        answerModifier.semantics {
            contentDescription = ""
        }
    } else {
        answerModifier
    }

    Box(
        modifier = modifier.then(answerModifier),
        contentAlignment = Alignment.TopStart,
    ) {
        // Drawn at the top-start corner of the tile. The content below is pushed down 12 dp, so it
        // sits beneath this icon.
        AnswerIcon(
            selected = selected,
            correct = correct,
            isAnswerSubmitted = isAnswerSubmitted,
            showLabel = isQuizActive
        )
        Box(
            modifier = Modifier
                .padding(top = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // The option icon is decorative and hidden from screen readers; the text below
                // carries the label.
                Icon(
                    modifier = Modifier
                        .padding(vertical = 4.dp)
                        .clearAndSetSemantics { },
                    painter = painterResource(id = iconRes),
                    contentDescription = null
                )

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp)
                        .then(
                            if (isQuizActive) {
                                Modifier.semantics {
                                    // For example, the third option is read as "option 3, "
                                    // followed by its text.
                                    contentDescription = "option $index, ${option.otxt}"
                                }
                            } else {
                                Modifier.clearAndSetSemantics { }
                            }
                        ),
                    text = option.otxt,
                    lineHeight = 20.sp,
                    minLines = 2,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Before submission nothing is drawn. After submission, every correct option gets the check icon
 * whether or not it was picked, and a picked wrong option gets the cross. Correct is tested first,
 * so a picked correct option shows the check. Labels are set only when showLabel is true.
 */
@Composable
private fun AnswerIcon(
    selected: Boolean,
    correct: Boolean,
    isAnswerSubmitted: Boolean,
    showLabel: Boolean
) {
    when {
        isAnswerSubmitted && correct -> {
            Icon(
                painter = painterResource(id = R.drawable.ic_quiz_check_circle_alt),
                contentDescription = if (showLabel) "Correct answer"
                else null
            )
        }

        isAnswerSubmitted && selected -> {
            Icon(
                painter = painterResource(id = R.drawable.ic_quiz_close_alt),
                contentDescription = if (showLabel) "Incorrect answer"
                else null
            )
        }
    }
}

/**
 * Branch order matters: after submission, a correct option takes the first color even if selected,
 * and only a selected wrong option takes the second. Before submission only selection counts and
 * correctness is ignored, so the tile does not reveal the answer.
 */
private fun answerColor(
    selected: Boolean = false,
    correct: Boolean = false,
    isAnswerSubmitted: Boolean = false
) = when {
    isAnswerSubmitted && correct -> Color(0xFFDCF5E6)
    isAnswerSubmitted && !correct && selected -> Color(0xFFFFECE0)
    !isAnswerSubmitted && selected -> Color(0xFFE3F2FD)
    else -> Color.White
}

/**
 * After submission, a correct option takes the first border. A wrong option takes the third border
 * only if it was selected, and otherwise the same value as the else branch. Before submission,
 * only a selected option differs from the default border.
 */
private fun answerBorderColor(
    selected: Boolean = false,
    correct: Boolean = false,
    isAnswerSubmitted: Boolean = false,
) = when {
    isAnswerSubmitted && correct -> Color(0xFF008331)
    isAnswerSubmitted && !correct && !selected -> Color(0xFFD8DADA)
    isAnswerSubmitted && !correct && selected -> Color(0xFFB95319)
    !isAnswerSubmitted && selected -> Color(0xFF0089EC)
    else -> Color(0xFFD8DADA)
}
