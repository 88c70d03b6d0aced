/*
 * Shows a collection of quizzes as a scrollable map above a card pager, or replaces both with a
 * summary page when the screen was opened from a QR smart link before onboarding finished. Two
 * effects drive the state. One reacts to a newly loaded quiz id, may switch to the summary page
 * once, and then reports the id through onQuizLoaded. The other resets or steps through the reveal
 * flags and padding animation when collection loading changes. The map and pager share one
 * selected index that either can update, and pageToNextQuiz picks its starting value.
 */
package com.pelvatix.neon.ui.quizzes.collection

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evsarix.android.theme.VDSTheme
import com.pelvatix.neon.analytics.AnalyticsTrackEvent
import com.pelvatix.neon.commands.actioncommands.OpenQuizFromQRCodeActionCommand
import com.pelvatix.neon.ui.quizzes.collection.component.CollectionCardPager
import com.pelvatix.neon.ui.quizzes.collection.component.CollectionMap
import com.pelvatix.neon.ui.quizzes.quiz.QuizResults
import com.pelvatix.neon.ui.quizzes.quiz.QuizSummaryPage
import com.pelvatix.neon.ui.selfassessment.SpinnerOverlay
import kotlinx.coroutines.delay

@Suppress("LongMethod")
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun CollectionScreen(
    onExit: () -> Unit,
    onFailure: () -> Unit,
    onQuizStartClick: (String) -> Unit,
    onQuizLoaded: (String) -> Unit,
    useInitialAnimation: Boolean,
    uiState: CollectionUiState,
    quizResults: QuizResults?,
) {
    val configuration = LocalConfiguration.current
    val bgColor = Color(0xFFF3EDE0)
    // The map and the pager both read and write this index. It is held as MutableIntState so
    // pageToNextQuiz can set it from inside the loading effect's coroutine.
    val selectedIndex = remember { mutableIntStateOf(0) }
    var show by remember { mutableStateOf(false) }
    var showMap by remember { mutableStateOf(false) }
    var showCards by remember { mutableStateOf(false) }
    // This is a top inset in dp that starts at 100. The animated path tweens it to 0, and the
    // non-animated path sets it to 0 at once.
    var topPaddingOffset by remember { mutableStateOf(100) }
    val linkExtraParams = OpenQuizFromQRCodeActionCommand.linkExtraParams
    // This is true only when link params exist, isFromQrSmartLink is true and
    // isOnboardingCompleted is false or null. If linkExtraParams is null, the second check fails
    // and the whole value is false.
    val ifFromQRAndOnboardingNotCompleted =
        linkExtraParams?.isOnboardingCompleted != true && linkExtraParams?.isFromQrSmartLink == true
    // The initial value is taken once, at first composition. remember has no keys, so later
    // changes to the link params do not reset it.
    var showSummaryPage by remember {
        mutableStateOf(
            ifFromQRAndOnboardingNotCompleted,
        )
    }
    // This flag makes the star check below able to open the summary page at most once while this
    // composable stays in composition.
    var summaryPageShown by remember { mutableStateOf(false) }

    // when quiz is loaded, launch it
    LaunchedEffect(uiState.loadedQuizId) {
        // The effect restarts each time loadedQuizId changes. A null id means nothing has loaded
        // yet.
        if (uiState.loadedQuizId != null) {
            // show the summary page once if the loaded quiz already has stars
            if (ifFromQRAndOnboardingNotCompleted && !summaryPageShown) {
                val firstQuizCompleted = uiState.quizzes.firstOrNull {
                    it.quizId == uiState.loadedQuizId
                }
                // For example, if the loaded quiz has 2 stars, the summary page opens. If it has 0
                // stars, or its id is not in the list, the flag keeps its initial value.
                // onQuizLoaded is called in every case once an id is present.
                if (firstQuizCompleted != null && firstQuizCompleted.numStarsCompleted > 0) {
                    showSummaryPage = true
                    summaryPageShown = true
                }
            }
            onQuizLoaded(uiState.loadedQuizId)
        }
    }

    // Keying on isLoadingCollection cancels a running reveal sequence whenever loading toggles, so
    // any pending delays are abandoned.
    LaunchedEffect(uiState.isLoadingCollection) {
        if (uiState.isLoadingCollection) {
            show = false
            showMap = false
            showCards = false
        } else {
            // Only a list of exactly three quizzes starts the reveal. For any other size, show
            // stays false and nothing inside AnimatedVisibility is displayed.
            if (uiState.quizzes.size == 3) {
                if (!useInitialAnimation) {
                    topPaddingOffset = 0
                    showMap = true
                    showCards = true
                    show = true
                    delay(500)

                    pageToNextQuiz(uiState, selectedIndex)
                } else {
                    // Timeline: show at 0 ms, map at 200 ms, padding tween from 1400 to 2600 ms,
                    // cards at 2700 ms, and paging at about 3200 ms.
                    show = true
                    delay(200)
                    showMap = true
                    delay(1200)
                    // animate suspends until the tween ends, so the following steps wait for it.
                    // Each frame value is truncated, for example 57.8 becomes 57.
                    animate(
                        initialValue = 100f,
                        targetValue = 0f,
                        animationSpec = tween(durationMillis = 1200),
                    ) { value, _ ->
                        topPaddingOffset = value.toInt()
                    }

                    delay(100)

                    showCards = true

                    delay(500)

                    pageToNextQuiz(uiState, selectedIndex)
                }
            }
        }
    }

    // The summary page replaces the whole scaffold. Its dismiss callback clears the flag and
    // exits.
    if (showSummaryPage) {
        VDSTheme {
            QuizSummaryPage(
                {
                    showSummaryPage = false
                    // exit after summary page
                    onExit()

                    // The link params are read again at click time rather than from the value
                    // captured at first composition, so the event fires only if they are still
                    // set.
                    if (OpenQuizFromQRCodeActionCommand.linkExtraParams != null) {
                        AnalyticsTrackEvent.trackEvent(
                            AnalyticsTrackEvent.EventAppClipQuizContinue,
                        )
                    }
                },
                uiState,
                uiState.loadedQuizId,
                quizResults,
            )
        }
    } else {
        AnimatedVisibility(show) {
            Scaffold(
                topBar = {
                    TopAppBar(
                        title = { Text(text = uiState.name, fontSize = 17.sp, fontWeight = FontWeight.Bold) },
                        navigationIcon = {
                            IconButton(onClick = onExit) {
                                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                            }
                        },
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = bgColor,
                        ),
                    )
                },
            ) { innerPadding ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .background(bgColor)
                        .padding(top = topPaddingOffset.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // weight(1f) gives the map whatever height is left after the pager is
                    // measured.
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        CollectionMap(
                            { index: Int -> selectedIndex.intValue = index },
                            selectedIndex.intValue,
                            uiState.quizzes,
                            showMap,
                            useInitialAnimation,
                            Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState()),
                        )
                    }
                    // The pager receives both initialQuizIndex and the live selected index. Its
                    // callback writes the same state as the map's callback.
                    CollectionCardPager(
                        onQuizStartClick,
                        { index: Int -> selectedIndex.intValue = index },
                        uiState.initialQuizIndex,
                        selectedIndex.intValue,
                        uiState.quizzes,
                        showCards,
                    )
                }
            }
        }
    }

    // The spinner is shown whenever a quiz is loading, whether or not the summary page is showing.
    if (uiState.isLoadingQuiz) {
        SpinnerOverlay()
    }

    if (uiState.loadFailure) {
        // With a Unit key, onFailure runs once while loadFailure stays true. If the flag clears
        // and later becomes true again, the effect re-enters composition and fires again.
        LaunchedEffect(Unit) {
            onFailure()
        }
    }
}

/**
 * Selects the first quiz with zero stars, reading indexes 0 and 1 directly. The only caller
 * reaches it after checking that the list holds exactly three quizzes.
 */
private fun pageToNextQuiz(state: CollectionUiState, selectedIndex: MutableIntState) {
    // For example, stars [3, 0, 0] select index 1, and [0, 2, 1] select index 0.
    if (state.quizzes[0].numStarsCompleted == 0) {
        selectedIndex.intValue = 0
    } else if (state.quizzes[1].numStarsCompleted == 0) {
        selectedIndex.intValue = 1
    } else {
        // This branch selects index 2 whether or not that quiz has stars, so [3, 2, 1] also ends
        // on the last card.
        selectedIndex.intValue = 2
    }
}
