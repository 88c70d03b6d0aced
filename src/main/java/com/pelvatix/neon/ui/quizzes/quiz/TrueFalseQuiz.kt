/*
 * Draws a true/false quiz question as a draggable card above a row of round False and True
 * buttons, under a header image. Dragging the top card produces a signed horizontal fraction that
 * travels up through TrueFalseCardStack into TrueFalseContent. TrueFalseContent stores it and
 * passes it down to TrueFalseButtons, so the button on the swipe side grows. A card released
 * beyond the threshold animates off and reports its side through onCardSwipedOff, which is
 * forwarded to onAnsweredBySwipe. A tap reports through onAnsweredByButton, and both routes mark
 * the question answered until the question number changes. TrueFalseQuiz wraps this with the
 * answer response sheet, the exit confirmation sheet and a failure callback, all driven by
 * QuizState.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.commands.actioncommands.OpenQuizFromQRCodeActionCommand
import com.pelvatix.neon.ui.quizzes.model.CardPositionParams
import com.pelvatix.neon.ui.quizzes.model.QuizQuestion
import com.pelvatix.neon.ui.quizzes.model.isTrueCorrect
import com.pelvatix.neon.ui.quizzes.quiz.shared.QuizAnswerResponseSheet
import com.pelvatix.neon.ui.quizzes.quiz.shared.QuizExitConfirmationSheet
import com.pelvatix.neon.ui.quizzes.quiz.shared.cardDragDetector
import com.pelvatix.neon.ui.quizzes.quiz.shared.positionableCard
import kotlinx.coroutines.launch
import com.pelvatix.neon.R
import kotlin.math.abs

/**
 * Shows the swipe-or-tap instruction with a fade-in that also slides up from 300 pixels below;
 * hiding it only fades it out.
 */
@Composable
internal fun SwipeHint(visible: Boolean) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + slideInVertically(
            initialOffsetY = { 300 }),
        exit = fadeOut()
    ) {
        Text(
            text = stringResource(R.string.quiz_swipe_or_tap),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(vertical = 16.dp)
        )
    }
}

/**
 * One round answer button whose drawn size comes from the swipe offset. Its fill and text colour
 * follow that scale until the question is answered, and after that the fill marks whether this
 * option is the correct one.
 */
@Composable
private fun TrueFalseAnswerButton(
    onClick: () -> Unit,
    isTrue: Boolean,
    isAnswered: Boolean,
    isCorrect: Boolean,
    scale: Float,
    animate: Boolean
) {
    val scope = rememberCoroutineScope()

    // Holds a value in the 0.5 to 0.65 range derived from scale; it is only read when the fill
    // colour is computed.
    val buttonScale = remember { mutableFloatStateOf(1.0f) }
    val bgColor = remember { mutableStateOf(Color.Black) }
    val txtColor = remember { mutableStateOf(Color.White) }

    // Before an answer the fill grows from black toward a light blue. For example, scale 1.15
    // gives a stored 0.575, a ratio of 0.5 and half of each end-colour channel.
    fun backgroundColor(isAnswered: Boolean, isCorrect: Boolean, buttonScale: Float): Color {
        // Once answered, one fixed fill marks the correct option and another the wrong one,
        // whatever the scale.
        if (isAnswered) return if (isCorrect) Color(0xFFDCF5E6) else Color(0xFFFFECE0)
        // Fades in from black as the button scale grows from 0.5 to 0.65
        val scaleRatio = if (buttonScale > 0.65) 1.0f else (buttonScale - 0.5f) / 0.15f
        val endColor = Color(0xFFE3F2FD)

        return Color(
            red = (endColor.red * scaleRatio),
            green = (endColor.green * scaleRatio),
            blue = (endColor.blue * scaleRatio),
            alpha = 1.0f
        )
    }

    // Text goes from white at scale 1.0 to black at scale 1.3; scale 1.15 gives t = 0.5 and a mid
    // grey.
    fun textColor(scale: Float): Color {
        val t = (scale - 1.0f) / 0.3f
        val value = 1.0f - t
        return Color(value, value, value, 1.0f)
    }

    // Recomputes both colours whenever the scale or the answered flag changes. Scale is at least
    // 1.0 here, since TrueFalseButtons only adds to 1, so the stored value starts at 0.5 and is
    // capped at 0.65 above scale 1.3.
    LaunchedEffect(scale, isAnswered) {
        buttonScale.value =
            if (scale > 1.3f) {
                0.65f
            } else {
                scale / 2
            }
        // Uses the value written just above, so the fill follows the new scale within the same
        // effect run.
        bgColor.value = backgroundColor(isAnswered, isCorrect, buttonScale.value)
        txtColor.value = textColor(scale)
    }

    // Both branches set the stored scale to 1.0. The drawn fill only changes when the effect above
    // runs again, and that effect overwrites this value first.
    LaunchedEffect(animate) {
        if (animate) {
            scope.launch {
                buttonScale.value = 1.0f
            }
        } else {
            buttonScale.value = 1.0f
        }
    }

    val optionLabel = if (isTrue) stringResource(R.string.quiz_true) else stringResource(R.string.quiz_false)
    // False is the first button in the row and True the second, and the option numbers in the
    // spoken description follow that order.
    val description = "Option ${if (isTrue) 2 else 1} $optionLabel"

    // graphicsLayer scales the drawn button without changing its 100 dp layout size, so a growing
    // button does not push the other one aside.
    Box(
        modifier = Modifier
            .padding(8.dp)
            .size(100.dp)
            .graphicsLayer(scaleX = scale, scaleY = scale)
            .clip(CircleShape)
            .background(bgColor.value)
            .border(1.dp, Color.Black, CircleShape)
            .clickable(onClick = onClick)
            .semantics {
                // The whole button is announced with this description, while the inner label
                // clears its own semantics so it is not read twice.
                contentDescription = description
            }
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = if (isTrue) stringResource(R.string.quiz_true) else stringResource(R.string.quiz_false),
            color = txtColor.value,
            modifier = Modifier.clearAndSetSemantics { },
            fontWeight = FontWeight.Bold,
            fontSize = 18.sp
        )
    }
}

/**
 * Lays out False then True and scales each from the signed swipe offset. A negative offset grows
 * False, a positive one grows True, and the other button stays at 1.0.
 */
@Composable
internal fun TrueFalseButtons(
    onAnswer: (Boolean) -> Unit,
    btnOffset: Float,
    animateFalse: Boolean,
    animateTrue: Boolean,
    isTrueCorrect: Boolean,
    isAnswered: Boolean
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        fun falseOptionScale(swipectOffset: Float): Float {
            // For example, an offset of -0.2 gives False a scale of 1.2 while True stays at 1.0.
            return if (swipectOffset < 0) 1 + (-swipectOffset)
            else 1.0f
        }

        val fscale = falseOptionScale(btnOffset)
        // isCorrect is the inverse of isTrueCorrect, so after answering exactly one of the two
        // buttons shows the correct-answer fill.
        TrueFalseAnswerButton(
            onClick = { onAnswer(false) },
            isTrue = false,
            isAnswered = isAnswered,
            isCorrect = !isTrueCorrect,
            scale = fscale,
            animate = animateFalse
        )

        fun trueOptionScale(swipectOffset: Float): Float {
            return if (swipectOffset > 0) 1 + (swipectOffset)
            else 1.0f
        }

        val tscale = trueOptionScale(btnOffset)
        TrueFalseAnswerButton(
            onClick = { onAnswer(true) },
            isTrue = true,
            isAnswered = isAnswered,
            isCorrect = isTrueCorrect,
            scale = tscale,
            animate = animateTrue
        )
    }
}


/**
 * One card of the stack. Only the top card is draggable and visible to accessibility services. The
 * second card scales and moves up as screenOffset goes from 0 to 1, and any other card sits shrunk
 * behind.
 */
@Composable
internal fun TrueFalseCard(
    onCardOffset: (Float) -> Unit,
    onCardSwipedOff: (Boolean) -> Unit,
    screenOffset: Float,
    background: Color,
    question: QuizQuestion,
    isFirstCard: Boolean,
    isTopCard: Boolean,
    isSecondCard: Boolean,
    animateOffTrue: Boolean,
    animateOffFalse: Boolean
) {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    val scope = rememberCoroutineScope()

    // Offsets are scaled by 1.2 times the screen width in pixels, so a fraction of 1 moves the
    // card by more than a full screen width.
    val screenWidthPx = with(density) { configuration.screenWidthDp.dp.roundToPx() } * 1.2f

    // Current transform passed to positionableCard; handleDragRelease reads its xOffset back.
    val cardPosition = remember { mutableStateOf(CardPositionParams()) }
    // Running total of horizontal drag deltas in pixels, divided by the card width to get the
    // offset fraction.
    val cardOffset = remember { mutableFloatStateOf(0f) }
    // Measured card width in pixels from onSizeChanged; it stays 0 until the first layout.
    val cardWidth = remember { mutableIntStateOf(0) }

    // Moves, lifts and rotates the card in proportion to its horizontal offset fraction
    fun handlePositionChange(
        xOffsetFraction: Float,
        yOffsetFactor: Float = 0.2f,
        maxRotationDegrees: Int = 20,
    ) {
        // With a 1000 px screen, screenWidthPx is 1200, so a fraction of 0.5 gives an x of 600, a
        // lift of 120 and a rotation of 10 degrees. Negative fractions move left and tilt the
        // other way, but still lift by the absolute amount.
        cardPosition.value = CardPositionParams(
            screenWidthPx * xOffsetFraction,
            abs(xOffsetFraction) * (screenWidthPx * yOffsetFactor),
            maxRotationDegrees * xOffsetFraction
        )
        // Every position change is reported upward as the signed fraction, whether it comes from a
        // drag, a spring back, a dismiss or the demo.
        onCardOffset(xOffsetFraction)
    }

    fun animateBackToCenter(
        currentXOffsetFraction: Float,
    ) {
        scope.launch {
            // animate from the Compose animation core suspends in this coroutine and calls back on
            // each frame with the interpolated fraction.
            animate(currentXOffsetFraction, 0f) { value, _ -> handlePositionChange(value) }
        }
    }

    fun animateCardDismiss(
        fromX: Float = 0f,
        targetXFraction: Float = 1f,
    ) {
        scope.launch {
            // The suspending animate call finishes before the check below, so the answer is
            // reported only after the card has reached its target.
            animate(fromX, targetXFraction) { value, _ -> handlePositionChange(value) }
            // A dismiss requested through animateOffTrue or animateOffFalse already carries the
            // answer, so onCardSwipedOff is skipped. Otherwise the side is reported as true for
            // right and false for left.
            if (!animateOffTrue && !animateOffFalse) {
                onCardSwipedOff(targetXFraction > 0)
            }
        }
    }

    fun handleDragRelease() {
        // The fraction is the applied xOffset over the measured card width. For instance, an
        // xOffset of 360 on a 900 px card gives 0.4, which dismisses to the right starting from
        // 0.4.
        val xOffsetFraction = cardPosition.value.xOffset / cardWidth.intValue
        when {
            // Beyond 0.3 in either direction the card continues off that side; anything between
            // -0.3 and 0.3 springs back to the centre.
            xOffsetFraction > 0.3f -> animateCardDismiss(xOffsetFraction, 1f)
            xOffsetFraction < -0.3f -> animateCardDismiss(xOffsetFraction, -1f)
            else -> animateBackToCenter(xOffsetFraction)
        }
    }

    fun handleDrag(dragAmount: Float) {
        // Drag deltas arrive in pixels; on a 900 px card a total of 270 px gives a fraction of
        // 0.3.
        cardOffset.floatValue = cardOffset.floatValue + dragAmount
        val xOffsetFraction = cardOffset.floatValue / cardWidth.intValue
        handlePositionChange(xOffsetFraction)
        // handlePositionChange has already reported this fraction, so onCardOffset receives it
        // twice per drag event.
        onCardOffset(xOffsetFraction)
    }

    // Swipes the card a little to the right and back to show that it can be dragged
    fun runDemoAnimation() {
        scope.launch {
            // The two animations run one after the other in the same coroutine. Because they go
            // through handlePositionChange, the offset also reaches the parent and grows the True
            // button during the demo.
            animate(0f, 0.3f) { value, _ -> handlePositionChange(value) }
            animate(0.3f, 0f) { value, _ -> handlePositionChange(value) }
        }
    }

    // Lightens the background of the card below the top one as the top card moves away
    fun nextCardBackgroundColor(): Color {
        val red = Color(0xFFEEEEEE).red
        // Interpolates linearly from the grey of 0xFFEEEEEE at screenOffset 0 to white at 1, with
        // the same value for all three channels.
        val value = (1f - red) * screenOffset + red
        return Color(value, value, value, 1.0f)
    }

    // onSizeChanged here records the width that handleDrag and handleDragRelease divide by.
    val cardModifier = Modifier
        .cardDragDetector({ handleDrag(it) }, { handleDragRelease() })
        .positionableCard(cardPosition.value) // Apply dynamic transformations
        .defaultMinSize(minHeight = 380.dp)
        .fillMaxWidth()
        .onSizeChanged { cardWidth.intValue = it.width }
        .clip(RoundedCornerShape(16.dp))
        .background(Color.White) // White background for the card
        .padding(horizontal = 24.dp, vertical = 16.dp)

    val nextCardModifier = Modifier
        .graphicsLayer {
            if (isSecondCard) {
                // At screenOffset 0 the second card is at 0.95 scale and 50 pixels lower, at 0.5
                // it is at 0.975 and 25 lower, and at 1 it matches the top card's size and
                // position.
                val nextScale = screenOffset / 20.0f + 0.95f
                scaleX = nextScale
                scaleY = nextScale
                translationY = 50.0f - screenOffset * 50.0f
            } else {
                scaleX = 0.95f
                scaleY = 0.95f
                translationY = 50.0f
            }
        }
        .defaultMinSize(minHeight = 380.dp)
        .fillMaxWidth()
        .clip(RoundedCornerShape(16.dp))
        .background(nextCardBackgroundColor())
        .clearAndSetSemantics { }
        .padding(horizontal = 24.dp, vertical = 16.dp)

    // Fixed look for cards deeper in the stack, and also for the top card once isTopCard is false.
    val backCardModifier = Modifier
        .graphicsLayer(scaleX = 0.95f, scaleY = 0.95f, translationY = 50.0f)
        .defaultMinSize(minHeight = 380.dp)
        .fillMaxWidth()
        .clip(RoundedCornerShape(16.dp))
        .background(Color(0xFFEEEEEE))
        .clearAndSetSemantics { }
        .padding(horizontal = 24.dp, vertical = 16.dp)

    // Animate swipe for first card demo
    LaunchedEffect(isFirstCard) {
        if (isFirstCard) {
            runDemoAnimation()
        }
    }

    // Animate the top card off when an answer is requested from outside the card
    LaunchedEffect(animateOffTrue, animateOffFalse) {
        // Only the top card reacts. TrueFalseCardStack passes false for both flags, so through the
        // stack this effect never dismisses a card.
        if ((animateOffTrue || animateOffFalse) && isTopCard) {
            animateCardDismiss(
                fromX = 0f,
                targetXFraction = if (animateOffTrue) 1.0f else -1.0f
            )
        }
    }

    // Picks one of three looks. Only the top card's modifier has the drag detector and keeps its
    // semantics; the others are removed from the accessibility tree.
    val columnModifier = when {
        isTopCard -> cardModifier
        isSecondCard -> nextCardModifier.then(Modifier.clearAndSetSemantics { })
        else -> backCardModifier.then(Modifier.clearAndSetSemantics { })
    }

    Column(
        modifier = columnModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start // Align to left
    ) {
        // "Swipe or Tap" instruction
        Text(
            text = stringResource(R.string.quiz_swipe_or_tap),
            color = background,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 16.sp,
            modifier = Modifier.padding(vertical = 12.dp)
        )

        // Question text
        Text(
            text = question.qtxt,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 28.sp,
        )
    }
}

/**
 * Draws the question at index on top and, when one exists, the following question behind it. The
 * next card is composed first, so the top card draws over it inside the Box.
 */
@Composable
internal fun TrueFalseCardStack(
    onOffset: (Float) -> Unit,
    onCardSwipedOff: (Boolean) -> Unit,
    background: Color,
    questions: List<QuizQuestion>,
    index: Int,
    isFirstCard: Boolean,
    isTopCard: Boolean,
    visible: Boolean,
) {
    // Absolute offset of the top card, starting at 1. It feeds both cards' screenOffset, so the
    // next card grows as the top one moves away.
    val nextCardProgress = remember { mutableFloatStateOf(1f) }

    AnimatedVisibility(
        visible = visible
    ) {
        Box {
            // getOrNull skips the back card when index is the last position.
            questions.getOrNull(index + 1)?.let { nextQuestion ->
                TrueFalseCard(
                    onCardOffset = { },
                    onCardSwipedOff = { },
                    screenOffset = nextCardProgress.floatValue,
                    background = background,
                    question = nextQuestion,
                    isFirstCard = false,
                    isTopCard = false,
                    isSecondCard = true,
                    animateOffTrue = false,
                    animateOffFalse = false
                )
            }
            // abs drops the direction, so a swipe either way advances the next card equally, while
            // onOffset still receives the signed value.
            questions.getOrNull(index)?.let { question ->
                TrueFalseCard(
                    onCardOffset = { offset ->
                        nextCardProgress.floatValue = abs(offset)
                        onOffset(offset)
                    },
                    onCardSwipedOff = onCardSwipedOff,
                    screenOffset = nextCardProgress.floatValue,
                    background = background,
                    question = question,
                    isFirstCard = isFirstCard,
                    isTopCard = isTopCard,
                    isSecondCard = false,
                    animateOffTrue = false,
                    animateOffFalse = false
                )
            }
        }
    }
}

/**
 * Links the card stack to the buttons: the card's signed offset is stored and fed to the buttons,
 * and answering by either route marks the question answered.
 */
@Composable
internal fun TrueFalseContent(
    onAnsweredBySwipe: (Boolean) -> Unit,
    onAnsweredByButton: (Boolean) -> Unit,
    background: Color,
    trueFalseState: QuizState.TrueFalseState,
    visible: Boolean,
    showSwipeHint: Boolean,
    isTopCard: Boolean
) {
    // Despite the name, this holds the last signed offset fraction reported by the card, not a
    // scale; TrueFalseButtons turns it into the two button scales.
    val buttonScale = remember { mutableFloatStateOf(0.0f) }
    val isAnswered = remember { mutableStateOf(false) }

    // Keyed on the question number, so both values reset when a new question arrives and keep
    // their state across recompositions of the same question.
    LaunchedEffect(trueFalseState.questionNumber) {
        buttonScale.floatValue = 0.0f
        isAnswered.value = false
    }

    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(tween(800)) + slideInVertically(
            animationSpec = tween(800),
            initialOffsetY = { 300 }
        )
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The hint shows only while the stored offset is below 0.05, so it disappears once the
            // card is dragged right of that point.
            SwipeHint(showSwipeHint && buttonScale.floatValue < 0.05f)

            Spacer(modifier = Modifier.height(16.dp))

            // A single-item list at index 0 has no next question, so the stack draws only the
            // current card. Once the absolute offset passes 0.3, isAnswered latches true. Because
            // isTopCard is its inverse, the card then takes the back-card look and the buttons
            // switch to their answered fills.
            TrueFalseCardStack(
                onOffset = {
                    buttonScale.floatValue = it
                    isAnswered.value = isAnswered.value || abs(buttonScale.floatValue) > .3
                },
                onCardSwipedOff = { answer ->
                    onAnsweredBySwipe(answer)
                    isAnswered.value = true
                },
                background = background,
                questions = listOf(trueFalseState.currentQuestion),
                index = 0,
                isFirstCard = showSwipeHint,
                isTopCard = !isAnswered.value,
                visible = true
            )

            Spacer(Modifier.height(16.dp))

            // animateFalse and animateTrue are each true only when selectedAnswer equals that
            // value.
            TrueFalseButtons(
                onAnswer = { answer ->
                    onAnsweredByButton(answer)
                    isAnswered.value = true
                },
                btnOffset = buttonScale.floatValue,
                animateFalse = trueFalseState.selectedAnswer == false,
                animateTrue = trueFalseState.selectedAnswer == true,
                isTrueCorrect = trueFalseState.currentQuestion.isTrueCorrect,
                isAnswered = isAnswered.value
            )
        }
    }
}

/**
 * Full quiz screen. The question content is shown only while state is a TrueFalseState, and sheets
 * for the answer response and exit confirmation are layered on top.
 */
@Composable
fun TrueFalseQuiz(
    onConfirmExit: () -> Unit,
    onAnsweredBySwipe: (Boolean) -> Unit,
    onAnsweredByButton: (Boolean) -> Unit,
    onNextClick: () -> Unit,
    background: Color,
    backgroundImage: Painter,
    tint: Color,
    state: QuizState,
    onFailure: () -> Unit,
) {
    val configuration = LocalConfiguration.current

    val isExitDialogVisible = remember { mutableStateOf(false) }

    val isAnswered = remember { mutableStateOf(false) }
    val isCorrect = remember { mutableStateOf(false) }
    val isSelected = remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()

    // Screens under 680 dp tall get a shorter header image, 130 dp instead of 190 dp.
    val isSmallPhone = configuration.screenHeightDp < 680
    val linkExtraParams = OpenQuizFromQRCodeActionCommand.linkExtraParams
    // The hint is wanted only when the quiz came from a QR smart link and onboarding is not
    // completed; a null linkExtraParams makes this false.
    val isFromQrSmartLink =
        linkExtraParams?.isOnboardingCompleted != true
            && linkExtraParams?.isFromQrSmartLink == true

    // Captured when first composed, so later changes to linkExtraParams do not toggle the hint on
    // this screen.
    val showSwipeHint = remember {
        mutableStateOf(
            isFromQrSmartLink
        )
    }

    AnimatedVisibility(
        visible = state is QuizState.TrueFalseState
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF111111)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // Image header
            Image(
                painter = backgroundImage,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = if (isSmallPhone) 130.dp else 190.dp),
                contentScale = ContentScale.Crop
            )

            // Dark section for question card and buttons
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 18.dp)
                    .background(Color(0xFF111111)),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // Bound to a local val so the smart cast to TrueFalseState holds inside the
                // branch.
                when (val currentState = state) {

                    is QuizState.TrueFalseState -> {
                        Spacer(Modifier.height(16.dp))

                        // Only the button route sets the local isAnswered here; the swipe route
                        // just forwards the answer.
                        TrueFalseContent(
                            onAnsweredBySwipe = { answer ->
                                onAnsweredBySwipe(answer)
                            },
                            onAnsweredByButton = { answer ->
                                onAnsweredByButton(answer)
                                isAnswered.value = true
                            },
                            background = background,
                            trueFalseState = currentState,
                            visible = true,
                            showSwipeHint = showSwipeHint.value,
                            isTopCard = isAnswered.value.not()
                        )
                    }

                    else -> {
                    }

                }

            }
        }
    }

    // The answer's response sheet; its button leads to the next question or, on the last, the score.
    if (state is QuizState.TrueFalseState && state.showAnswerResponse)
        // The first label is the correct answer's text, chosen by isTrueCorrect. The last one
        // picks between the score and next-question wording by isLastQuestion.
        QuizAnswerResponseSheet(onNextClick, {}, state.isAnswerCorrect, state.currentQuestion,
            stringResource(if (state.currentQuestion.isTrueCorrect) R.string.quiz_true else R.string.quiz_false),
            stringResource(if (state.isLastQuestion) R.string.quiz_get_my_score else R.string.quiz_next_question))

    if(isExitDialogVisible.value)
        // Confirming records an analytics event and clears the stored link parameters before
        // hiding the sheet and calling onConfirmExit. After that, isFromQrSmartLink computes as
        // false on later compositions.
        QuizExitConfirmationSheet(
            onDismiss = { isExitDialogVisible.value = false },
            onConfirm = {
                NeonApplication.localytics.trackEvent("EventKnowledgeHubExitQuiz")
                OpenQuizFromQRCodeActionCommand.linkExtraParams = null
                isExitDialogVisible.value = false
                onConfirmExit() },
        )

    if(state is QuizState.Error) {
        // Keyed on Unit, so onFailure runs once each time the Error state enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) {
            onFailure()
        }
    }

}
