/*
 * Renders the end-of-quiz screen from a QuizState. When the state holds results, it shows either a
 * timed pass view or a fail view with retake and exit buttons. When a passed result carries a
 * newly earned badge, it stacks a staged badge reveal on top. Each timed view runs one coroutine
 * that waits with delays and flips remembered Boolean flags, and each flag drives an
 * AnimatedVisibility. The shared QuizCompletionMessage draws the title, headline and optional
 * extra text for all three views. An Error state calls onFailure once.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.pelvatix.neon.R
import com.pelvatix.neon.ui.quizzes.collection.component.CollectionMapNode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Entry point for the completion screen; it only routes by state and forwards the callbacks, and
 * every timed step lives in the child composables.
 */
@Composable
fun QuizCompletionScreen(
    onResultsCompleted: (QuizResults) -> Unit,
    onRetakeClick: () -> Unit,
    onExitClick: (QuizResults) -> Unit,
    onExitToKnowledgeHub: () -> Unit,
    state: QuizState,
    onFailure: () -> Unit
) {
    // This is a top-level animator for the screen as a whole, for the background.
    val showResults = state is QuizState.Results

    // Default enter and exit transitions apply, driven by whether the state is Results.
    AnimatedVisibility(
        visible = showResults,
    ) {
        // The check is repeated inside the lambda so that state is smart-cast to Results, which
        // gives access to results and badgeImage. While this block animates out after the state
        // changes, the check is false, so the content it draws is empty.
        if (state is QuizState.Results) {
            val results = state.results

            Surface {
                // Each content composable handles its own animation internally.
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // Pass or fail is decided only by QuizResults.isPassed(); the badge overlay
                    // below depends on the same test plus a non-null newBadgeEarned.
                    if (results.isPassed()) {
                        QuizPassed(
                            icon = painterResource(id = R.drawable.all_lessons_completed_img),
                            onResultsCompleted = { onResultsCompleted(results) },
                            visible = true, // Pass true as the parent is already animated in
                            results = results
                        )
                    } else {
                        QuizFailed(
                            onRetakeClick = onRetakeClick,
                            onExitToCollectionClick = { onExitClick(results) },
                            visible = true, // Pass true
                            results = results
                        )
                    }

                    // Show the badge screen when a new badge was earned
                    if (state.results.isPassed() && state.results.newBadgeEarned != null) {
                        // Because it is declared after the pass view inside the same Box, it draws
                        // above it, and its full-size opaque background covers the pass view.
                        QuizBadgeScreen(
                            onExitToKnowledgeHub = onExitToKnowledgeHub,
                            badgeImage = if (state.badgeImage != null) {
                                // Coil's rememberAsyncImagePainter loads badgeImage
                                // asynchronously. The bundled placeholder drawable is used only
                                // when badgeImage is null.
                                rememberAsyncImagePainter(state.badgeImage)
                            } else {
                                painterResource(id = R.drawable.quiz_badge_image_placeholder)
                            }
                            ,
                            visible = true, // Pass true
                            results = state
                        )
                    }

                }
            }
        }
    }

    // onFailure is triggered from composition rather than from a click, so it goes through an
    // effect instead of being called directly.
    if (state is QuizState.Error) {
        // Keyed on Unit, the effect runs once while the Error branch stays in composition and does
        // not rerun on recomposition. If the state leaves Error and later returns to it, the
        // effect enters composition again and fires again.
        LaunchedEffect(Unit) {
            onFailure()
        }
    }
}


// ----------------------------------------------------------------------

/**
 * A private wrapper that handles its own entry animation.
 */
@Composable
internal fun QuizPassed(
    icon: Painter,
    onResultsCompleted: () -> Unit,
    visible: Boolean,
    results: QuizResults
) {
    // The remembered flags and the coroutine below belong to this animated content, so they reset
    // if it leaves composition and comes back.
    AnimatedVisibility(visible) {
        val coroutineScope = rememberCoroutineScope()
        var isMessageTransitionRunning by remember { mutableStateOf(false) }
        var isMessageAnimationComplete by remember { mutableStateOf(false) }
        var phaseStartTime by remember { mutableStateOf(0) }

        // The launched job runs in the remembered scope and is cancelled when this content leaves
        // composition, so onResultsCompleted is only reached if the screen stays up for the full
        // timeline.
        LaunchedEffect(Unit) {
            // Timeline: at 0 ms the message starts to show; at 700 ms the first wait ends; at 1700
            // ms the message is hidden, the stars animate and onResultsCompleted is called.
            coroutineScope.launch {
                isMessageTransitionRunning = true
                // Start with a delay
                val animationTime = 200 + 500
                // 200 + 500 gives 700 ms before the second phase begins.
                delay(animationTime.toLong())
                // Allocate the time for the image to grow and try and match with the text delay
                phaseStartTime = animationTime
                delay(1000)
                isMessageAnimationComplete = true

                // Runs after the completion flag is set, so the star animation has already been
                // requested when the caller is notified.
                onResultsCompleted()
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF3EDE0))
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // visible is true only between the start flag and the completion flag, roughly from 0
            // ms to 1700 ms. The message then animates out as the stars begin, and both are
            // centred in the same Box.
            QuizCompletionMessage(
                visible = isMessageTransitionRunning && !isMessageAnimationComplete,
                title = results.quizMasteryTxt,
                message = results.message
            )

            // The stars animate once the message timeline is complete (animateStars turns true
            // after the 700 ms + 1000 ms delays above).
            CollectionMapNode(
                icon = icon,
                filledStars = results.newNumStarsCompleted,
                visible = true,
                animateStars = isMessageAnimationComplete
            )
        }
    }
}

@Composable
internal fun QuizFailed(
    onRetakeClick: () -> Unit,
    onExitToCollectionClick: () -> Unit,
    visible: Boolean,
    results: QuizResults
) {
    // Unlike the pass view, there is no timeline; everything appears at once and leaving depends
    // on a button tap.
    AnimatedVisibility(visible) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF3EDE0))
                .padding(16.dp, 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) lets the message box take all the height the two buttons leave free,
            // which keeps the buttons at the bottom of the column.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // A null reason becomes an empty string, which QuizCompletionMessage treats as
                // having no third line.
                QuizCompletionMessage(
                    visible = visible,
                    title = results.quizMasteryTxt,
                    message = results.message,
                    additionalMessage = results.reason ?: ""
                )
            }

            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(0.dp, 4.dp),
                onClick = onRetakeClick,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Black
                ),
                content = {
                    Text(
                        text = "Retake",
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            )
            OutlinedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(0.dp, 4.dp),
                onClick = onExitToCollectionClick,
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = Color.Black
                ),
                content = {
                    Text(
                        text = "Exit to Collection",
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            )
        }
    }
}

/**
 * The appear animation expands the content from the centre and fades it in; the disappear
 * animation uses the AnimatedVisibility default.
 */
@Composable
private fun QuizCompletionMessage(
    visible: Boolean,
    title: String,
    message: String,
    additionalMessage: String = "",
) {
    AnimatedVisibility(
        visible = visible,
        enter = expandIn(
            expandFrom = Alignment.Center
        ) + fadeIn()
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                color = Color(0xFFEE0000),
                fontSize = 16.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center
            )

            Text(
                text = message,
                modifier = Modifier.padding(0.dp, 8.dp, 0.dp, 0.dp),
                fontSize = 36.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center
            )

            // isBlank also hides a reason that holds only whitespace, not just an empty one.
            if (!additionalMessage.isBlank()) {
                Text(
                    text = additionalMessage,
                    modifier = Modifier.padding(0.dp, 12.dp,),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Composable
internal fun QuizBadgeScreen(
    onExitToKnowledgeHub: () -> Unit,
    badgeImage: Painter,
    visible: Boolean = false,
    results: QuizState
) {
    // The four flags below reveal the badge, the message, the score and the button in that order,
    // and each starts false so nothing shows before the coroutine runs.
    AnimatedVisibility(visible = visible) {
        val coroutineScope = rememberCoroutineScope()
        // New state for each phase of the badge screen animation
        var isBadgeVisible by remember { mutableStateOf(false) }
        var isMessageVisible by remember { mutableStateOf(false) }
        var isScoreVisible by remember { mutableStateOf(false) }
        var isButtonVisible by remember { mutableStateOf(false) }

        // Top padding of the badge screen content
        var currentWaitTime by remember { mutableStateOf(200) }

        // The parameter is a general QuizState, so content and the timeline exist only for
        // Results; any other state draws an empty animated container.
        if (results is QuizState.Results) {
            // Timeline: at 0 ms the badge shows; at 1000 ms the top padding drops from 200 to 32
            // and the message shows; at 1500 ms the score shows; at 3000 ms the exit button shows.
            LaunchedEffect(Unit) {
                coroutineScope.launch {
                    // Animate badge and message
                    isBadgeVisible = true
                    delay(1000)
                    currentWaitTime = 32

                    isMessageVisible = true
                    delay(500)

                    // Delay for the score total to appear
                    isScoreVisible = true
                    delay(1500)

                    isButtonVisible = true
                }
            }

            // The top padding reads currentWaitTime, so when it changes from 200 to 32 the content
            // shifts upward in one recomposition. The padding itself is not animated.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF3EDE0))
                    .padding(32.dp, currentWaitTime.dp, 32.dp, 32.dp),
            ) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // The outer visibility follows this screen's visible parameter, and the inner
                    // expand-and-scale follows the badge flag.
                    QuizBadgeContainer(
                        visible = visible,
                        state = isBadgeVisible
                    ) {
                        Image(
                            painter = badgeImage,
                            contentDescription = "Badge",
                            modifier = Modifier
                                .sizeIn(256.dp, 256.dp, 256.dp, 256.dp)
                        )
                    }

                    val message = stringResource(R.string.quiz_badge_unlocked)
                    // The cast always succeeds inside this branch, and afterwards results stays
                    // smart-cast for the next two lines. A missing badge gives empty text.
                    val badgeName = (results as QuizState.Results).results.newBadgeEarned?.badgeName ?: ""
                    val badgeDescription = results.results.newBadgeEarned?.earnedText ?: ""

                    QuizCompletionMessage(
                        visible = isMessageVisible,
                        title = message,
                        message = badgeName,
                        additionalMessage = badgeDescription
                    )

                    // Without a badge both values fall back to 0, so the row would read 0/0.
                    ScoreTotal(
                        visible = isScoreVisible,
                        score = results.results.newBadgeEarned?.numCorrectAnswers ?: 0,
                        total = results.results.newBadgeEarned?.numTotalQuestions ?: 0
                    )

                    // The 80 dp bottom padding leaves scroll room so the last item can be scrolled
                    // clear of the button that overlays the bottom of the Box.
                    Spacer(Modifier.padding(0.dp, 0.dp, 0.dp, 80.dp))
                }

                // This is a sibling of the scrolling Column, aligned to the bottom of the Box, so
                // the button stays in place while the content scrolls. It fades in over 500 ms
                // with no delay.
                AnimatedVisibility(
                    modifier = Modifier
                        .align(Alignment.BottomCenter),
                    visible = isButtonVisible,
                    enter =
                        fadeIn(
                            tween(
                                durationMillis = 500,
                                delayMillis = 0
                            )
                        )
                ) {
                    Button(
                        modifier = Modifier
                            .fillMaxWidth(),
                        onClick = onExitToKnowledgeHub,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Black,
                            contentColor = Color.White
                        ),
                        content = {
                            Text(
                                text = "Exit to Knowledge Hub",
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    )
                }
            }
        }
    }
}

@Composable
private fun ScoreTotal(visible: Boolean, score: Int, total: Int) {
    // initialOffsetY returns 300 pixels, not dp, so the row rises from 300 px below its place. A
    // stiffness of 50 makes both the slide and the fade slow, soft springs.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(
            initialOffsetY = { 300 },
            animationSpec = spring(stiffness = 50f)
        ) + fadeIn(
            animationSpec = spring(stiffness = 50f)
        )
    ) {
        // Modifier order matters here. The first padding is a 16 dp vertical margin outside the
        // rounded background, clip rounds the background that follows, and the last padding insets
        // the text by 16 dp inside it.
        Row(
            modifier = Modifier
                .padding(0.dp, 16.dp,)
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xFFECE2D3))
                .padding(16.dp)
        ) {
            // weight(1f) makes the label take the spare width, which pushes the score to the right
            // end of the row.
            Text(
                text = stringResource(R.string.quiz_correct_answers),
                modifier = Modifier
                    .weight(1f),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )

            // Shown as score/total, for example 7/10.
            Text(
                text = "${score}/${total}",
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
private fun QuizBadgeContainer(
    visible: Boolean,
    state: Boolean,
    content: @Composable () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()

    // The outer layer uses the default fade and expand on its own flag, so the badge needs both
    // this and the inner state flag before it is visible.
    AnimatedVisibility(
        visible = visible
    ) {
        Box(contentAlignment = Alignment.Center) {
            // The inner layer enters by expanding from the centre while scaling up, and exits by
            // shrinking toward the centre.
            AnimatedVisibility(
                visible = state,
                enter = expandIn(
                    expandFrom = Alignment.Center
                ) + scaleIn(),
                exit = shrinkOut(
                    shrinkTowards = Alignment.Center
                )
            ) {
                content()
            }
        }
    }
}
