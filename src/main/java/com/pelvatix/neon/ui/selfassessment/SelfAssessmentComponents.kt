/*
 * Builds the Compose pieces of a self-assessment screen: answer buttons, an animated question
 * heading, two error cards, a nudge overlay, a spinner, exit and next buttons, and a scrollbar
 * modifier. Most public composables only pick fixed strings, colors, icons and sizes, then hand
 * them to content composables. The two animated containers create their ScrollState outside
 * AnimatedVisibility, fade in through slowFadeIn and fade out with the default fadeOut. Both error
 * cards go through the private ErrorCard, and verticalScrollBar draws a thumb over whatever it
 * decorates, based on a ScrollState.
 */
package com.pelvatix.neon.ui.selfassessment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pelvatix.neon.R

/**
 * AnswerButton
 * Handles both answered and unanswered states
 */
@Composable
internal fun AnswerButton(
    onClick: () -> Unit,
    selected: Boolean,
    enabled: Boolean,
    text: String,
    index: Int,
    count: Int,
) {
    // Both sizes go to AnswerButtonContent in either branch, so selected and unselected answers
    // share the same text metrics.
    val fontSize16 = 16.dp.nonscalableSp()
    val fontSize20 = 20.dp.nonscalableSp()
    val verticalPadding = 8.dp
    val shape = RoundedCornerShape(16.dp)

    // The selected answer is a filled button and any other answer is an outlined one. Shape,
    // padding and content are the same in both, so only the colors change on selection.
    if (selected) {
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = verticalPadding),
            enabled = enabled,
            shape = shape,
            colors = ButtonDefaults.buttonColors(
                containerColor = VdsWhite,
                contentColor = VdsBlack,
                disabledContainerColor = VdsWhite,
                disabledContentColor = VdsBlack,
            ),
        ) {
            AnswerButtonContent(index, count, text, fontSize16, fontSize20)
        }
    } else {
        // Unselected answers use the default outlined colors, including the default disabled
        // colors.
        OutlinedButton(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = verticalPadding),
            enabled = enabled,
            shape = shape,
        ) {
            AnswerButtonContent(index, count, text, fontSize16, fontSize20)
        }
    }
}

/**
 * AnswerButtonsContainer
 * Animated container for answer buttons
 */
@Composable
fun AnswerButtons(
    visible: Boolean,
    options: List<SelfAssessmentOption>,
    onAnswerSelected: (Int) -> Unit,
    selectedIndex: Int?,
    answerIndex: Int? = null,
    enabled: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // The state is remembered outside AnimatedVisibility, so it stays in composition while the
    // buttons are hidden and can keep its scroll position when they show again.
    val scrollState = rememberScrollState()

    AnimatedVisibility(
        visible = visible,
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        enter = slowFadeIn(),
        exit = fadeOut(),
    ) {
        // The parameters are renamed here: answerIndex becomes previouslySelectedAnswer, and
        // enabled becomes showExitButton. With the default enabled = false, no exit button is
        // requested.
        AnswerButtonsContent(
            vertScrollState = scrollState,
            options = options,
            selectedAnswer = selectedIndex,
            onAnswerSelected = onAnswerSelected,
            previouslySelectedAnswer = answerIndex,
            showExitButton = enabled,
            onExitClick = onClick,
        )
    }
}


/**
 * NotRightErrorCard
 * Error card for system failures
 */
@Composable
fun NotRightErrorCard(
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A caller's modifier goes on this Box, not the card. The card fills the Box's width and sits
    // at its top-start.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // No try-again arguments are passed, so ErrorCard uses its defaults: showTryAgain is false
        // and the button callback is null.
        ErrorCard(
            title = stringResource(id = R.string.sa_somethings_not_right),
            message = stringResource(id = R.string.sa_currently_unavailable),
            color = Color(0xFF561701),
            painter = painterResource(id = R.drawable.ic_alert_diamond),
            onCloseClick = onCloseClick,
        )
    }
}

/**
 * Nudget
 * Modal overlay for error or upsell cases
 */
@Composable
fun Nudget(
    visible: Boolean,
    onNextClick: () -> Unit,
    nextButtonText: String,
    text: String,
) {

    // As in AnswerButtons, the scroll state is created outside the animated block so it lives
    // apart from the overlay's visibility.
    val scrollState = rememberScrollState()
    AnimatedVisibility(
        modifier = Modifier.fillMaxSize(),
        visible = visible,
        enter = slowFadeIn(),
        exit = fadeOut(),
    ) {
        // NudgeAnimatedContent returns a function, and it is called right away with the
        // AnimatedVisibility scope as its receiver argument.
        NudgeAnimatedContent(
            vertScrollState = scrollState,
            onNextClick = onNextClick,
            nextButtonText = nextButtonText,
            text = text,
        )(this)
    }
}

/**
 * An 800 ms fade, used as the enter transition for both animated containers in this file.
 */
fun slowFadeIn(): EnterTransition = fadeIn(animationSpec = tween(durationMillis = 800))

/**
 * OopsErrorCard
 * Error card for loading failures
 */
@Composable
fun OopsErrorCard(
    onTryAgainClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // This is the only caller that sets showTryAgain to true, so only this card passes a
        // try-again callback and label to ErrorCard.
        ErrorCard(
            title = stringResource(id = R.string.sa_oops),
            message = stringResource(id = R.string.sa_failed_to_load_properly),
            color = Color(0xFF4B3F04),
            painter = painterResource(id = R.drawable.ic_alert_triangle),
            onCloseClick = onCloseClick,
            onTryAgainClick = onTryAgainClick,
            tryAgainText = stringResource(id = R.string.sa_try_again),
            showTryAgain = true,
        )
    }
}

/**
 * QuestionText
 * Animated question text that dims when [dimmed] is set
 */
@Composable
fun QuestionText(
    text: String,
    dimmed: Boolean,
    modifier: Modifier = Modifier,
) {
    // Animate the alpha value for smooth dimming transition
    val alpha by animateFloatAsState(
        targetValue = if (dimmed) 0.3f else 1f,
        animationSpec = tween(durationMillis = 400),
        label = "alpha",
    )

    // The 36 line height over 32 text leaves some space between the lines of a wrapped question.
    val fontSize32 = 32.dp.nonscalableSp()
    val fontSize36 = 36.dp.nonscalableSp()

    // While dimmed is true, the layer uses the animated alpha, which eases toward 0.3 over 400 ms.
    // When dimmed becomes false, the layer goes straight to 1f, so only dimming is animated and
    // undimming is instant.
    Text(
        text = text,
        modifier = modifier
            .graphicsLayer { this.alpha = if (dimmed) alpha else 1f }
            .semantics {
                // Screen readers announce the question text with the heading phrase appended.
                contentDescription = "$text Heading level one"
            },
        color = VdsWhite,
        fontSize = fontSize32,
        lineHeight = fontSize36,
        style = MaterialTheme.typography.headlineLarge,
    )
}

/**
 * SpinnerOverlay
 * Loading spinner centered in the available space
 */
@Composable
fun SpinnerOverlay() {
    // Fills all the space it is given so the indicator sits in its center.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

// Reusable buttons and cards
@Composable
fun ExitButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp),
) {
    // The default modifier supplies both full width and 16 dp padding. A caller who passes any
    // modifier replaces both.
    TextButton(
        modifier = modifier,
        onClick = onClick,
    ) {
        ExitButtonContent(text)
    }
}

@Composable
fun NextButton(
    onClick: () -> Unit,
    text: String,
) {
    // Unlike ExitButton, the modifier is fixed, so every NextButton is full width with 16 dp
    // padding.
    Button(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        onClick = onClick,
    ) {
        Text(
            modifier = Modifier.padding(vertical = 8.dp),
            text = text,
            fontSize = 18.dp.nonscalableSp(),
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Shared layout for both error cards. The card's color comes from the caller, and the try-again
 * button is shown only when showTryAgain is true.
 */
@Composable
private fun ErrorCard(
    title: String,
    message: String,
    color: Color,
    painter: Painter,
    onCloseClick: () -> Unit,
    onTryAgainClick: (() -> Unit)? = null,
    tryAgainText: String = "",
    showTryAgain: Boolean = false,
) {
    val cardColors = CardDefaults.cardColors(
        containerColor = color,
    )

    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = cardColors,
    ) {
        // ErrorCardContent returns an object whose Content() is called inside the Card's content
        // scope, so its layout is placed within the card.
        with(
            ErrorCardContent(
                iconPainter = painter,
                onCloseClick = onCloseClick,
                title = title,
                message = message,
                showButton = showTryAgain,
                onButtonClick = onTryAgainClick,
                buttonText = tryAgainText,
            )
        ) { Content() }
    }
}

// Fading vertical scrollbar drawn over the content
@Composable
internal fun Modifier.verticalScrollBar(
    state: ScrollState,
): Modifier {
    // Duration follows the current state. The thumb shows in 150 ms when scrolling starts and
    // fades out over 500 ms when scrolling stops.
    val targetAlpha = if (state.isScrollInProgress) 1f else 0f
    val duration = if (state.isScrollInProgress) 150 else 500

    val alpha by animateFloatAsState(
        targetValue = targetAlpha,
        animationSpec = tween(durationMillis = duration),
        label = "scrollbar",
    )
    val scrollBarWidth = 4.dp

    return drawWithContent {
        // Content is drawn first, so the thumb paints on top of it.
        drawContent()

        // Draw scrollbar if needed
        val needDrawScrollbar = state.isScrollInProgress || alpha > 0.0f

        // Alpha keeps the thumb drawn during the fade-out after scrolling has stopped.
        if (needDrawScrollbar) {
            val height = size.height / 3f // Thumb is a third of the height
            val maxValue = state.maxValue.toFloat()
            val scrollValue = state.value.toFloat()

            // Maps the scroll range onto the track left free by the thumb. For example, with a
            // height of 900 px and a thumb of 300, maxValue 1200 gives a factor of 0.5. A value of
            // 600 puts the thumb top at 300, and a value of 1200 puts it at 600, so the thumb's
            // bottom meets the edge.
            val factor = (size.height - height) / maxValue
            val offsetY = scrollValue * factor

            // The 4 dp thumb is drawn flush against the right edge, and its gray fades with the
            // animated alpha.
            drawRect(
                color = Color.Gray.copy(alpha = alpha),
                topLeft = Offset(
                    x = size.width - scrollBarWidth.toPx(),
                    y = offsetY,
                ),
                size = Size(
                    width = scrollBarWidth.toPx(),
                    height = height,
                ),
            )
        }
    }
}
