/*
 * Renders one step of the self-assessment questionnaire, and only when the state is
 * SelfAssessmentState.Questionnaire. It draws a progress bar, the current question, a nudget and
 * the answer buttons, then lays a spinner or an error card on top of them. Answer taps go up as
 * the current question id plus the chosen option index, so the caller must supply a new state to
 * move on. A local showFinishLaterConfirmation flag decides whether the exit sheet is composed.
 * The answer buttons' finish-later callback sets that flag, and the sheet's Yes and No handlers
 * hide the sheet before they clear it.
 */
package com.pelvatix.neon.ui.selfassessment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelvatix.neon.R
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Modal sheet asking whether to leave. It only forwards taps to onYesClick, onNoClick and
 * onDismissRequest. The caller owns sheetState and decides when the sheet is composed at all.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExitConfirmationBottomSheet(
    onDismissRequest: () -> Unit,
    onYesClick: () -> Unit,
    onNoClick: () -> Unit,
    sheetState: SheetState
) {
    val context = LocalContext.current
    // The string is resolved once so the visible title and its accessibility description use the
    // same text.
    val areYouSureText = context.getString(R.string.sa_are_you_sure)

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = Color.White,
        contentColor = Color.Black,
        dragHandle = {
            // Drag handle
            Box(
                Modifier
                    .padding(top = 24.dp, bottom = 24.dp)
                    .clearAndSetSemantics {
                        // clearAndSetSemantics drops any child semantics, so screen readers see
                        // the drag handle only as a button with this label.
                        this.contentDescription = context.getString(R.string.close)
                        role = Role.Button
                    }
                    .background(Color.LightGray)
                    .height(4.dp)
                    .width(32.dp),)
        }
    ) {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 56.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = areYouSureText,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = VdsNhgEdsFontFamily,
                lineHeight = 28.sp,
                modifier = Modifier.semantics(mergeDescendants = false) {
                    contentDescription = areYouSureText
                    heading()
                },
            )

            Text(
                text = stringResource(id = R.string.sa_we_will_save_progress),
                fontSize = 15.sp,
                fontFamily = VdsNhgEdsFontFamily,
                modifier = Modifier.padding(top = 12.dp, bottom = 20.dp)
            )

            Button(
                onClick = onYesClick,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Black,
                    contentColor = Color.White
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
            ) {
            }

            OutlinedButton(
                onClick = onNoClick,
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = Color.White,
                    contentColor = Color.Black
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
            ) {
            }
        }
    }
}

/**
 * Draws the counter text, a percentage and a two-part bar. current is 1-based and total must be
 * positive: with total 0 the division below gives NaN, and roundToInt throws on NaN.
 */
@Composable
private fun QuestionnaireProgressBar(
    current: Int,
    total: Int,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = 8.dp)
) {
    // Only questions before the current one count as done. For current 3 and total 10, completed
    // is 2, remaining is 8 and the label reads 20%.
    val completedQuestions = current - 1
    val remainingQuestions = total - completedQuestions
    val progress = completedQuestions.toFloat()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "${stringResource(R.string.sa_question)} $current ${stringResource(R.string.sa_of)} $total",
                fontSize = 13.dp.nonscalableSp(),
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = "${(progress / total * 100).roundToInt()}%",
                fontSize = 13.dp.nonscalableSp(),
            )
        }

        // The inner track and fill get no accessibility nodes of their own. Screen readers hear
        // only this one sentence.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {}
                .clearAndSetSemantics {
                    contentDescription =
                        "Progress bar showing $current out of $total questions completed"
                },
        ) {
            // Background track
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .clip(RoundedCornerShape(50f))
                    .background(SelfAssessmentProgressBarBgColor),
            )

            // Progress indicator
            if (completedQuestions > 0) {
                // The fill and the spacer share the width by weight. Weights 2 and 8 give the fill
                // 20% of the track. Compose rejects a weight of zero, which is why both parts are
                // guarded.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Completed section
                    Box(
                        modifier = Modifier
                            .weight(progress)
                            .height(8.dp)
                            .clip(RoundedCornerShape(50f))
                            .background(SelfAssessmentProgressBarColor),
                    )

                    // Remaining section
                    if (remainingQuestions > 0) {
                        // Draws nothing. It only takes the unfinished share of the row so the fill
                        // stops at the right point.
                        Spacer(Modifier.weight(remainingQuestions.toFloat()))
                    }
                }
            }
        }
    }
}

/**
 * Stateless apart from the sheet flag. All question data, spinner and error flags come from state,
 * and every action goes to the callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuestionnaireScreen(
    onAnswerSelected: (String, Int) -> Unit,
    onNextQuestionClick: () -> Unit,
    onRetry: () -> Unit,
    onExitConfirmed: () -> Unit,
    state: SelfAssessmentState,
    modifier: Modifier = Modifier.fillMaxSize()
) {
    val scope = rememberCoroutineScope()
    // Kept with remember, not rememberSaveable, so an open sheet survives recomposition but not
    // recreation of the activity.
    var showFinishLaterConfirmation by remember { mutableStateOf(false) }
    val finishLaterSheetState = rememberModalBottomSheetState()

    // visible is fixed at true, so the slow fade-in plays when the screen first enters
    // composition.
    AnimatedVisibility(
        visible = true,
        enter = slowFadeIn(),
        exit = fadeOut()
    ) {
        // Any other state type renders nothing inside the animation.
        if (state is SelfAssessmentState.Questionnaire) {
            val showNudget = state.shouldShowNudget
            val showSpinner = state.shouldShowSpinner
            val showError = state.shouldShowError

            Surface(modifier = modifier) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    QuestionnaireProgressBar(
                        current = state.questionIndex + 1,
                        total = state.questions.size
                    )
                    QuestionText(
                        state.currentQuestion.text,
                        showNudget,
                        Modifier.padding(vertical = 16.dp)
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 12.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // On the last question the nudget's button reads as completing the
                        // assessment rather than moving to the next question.
                        Nudget(
                            showNudget,
                            onNextQuestionClick,
                            if (state.isLastQuestion) stringResource(R.string.sa_complete_assessment) else stringResource(
                                R.string.sa_next_question
                            ),
                            state.currentQuestion.reason
                        )
                        val options = state.currentQuestion.options
                        val selectedAnswer = state.selectedAnswer
                        val correctAnswer = state.currentQuestion.answer
                        // The reveal flag given to AnswerButtons is the inverse of the nudget
                        // flag.
                        val showAnswer = !showNudget
                        // Keyed on state so the lambda captures the current question id. Without
                        // the key, a tap after the question changes would report the old id.
                        val onAnswerSelectedAction = remember(onAnswerSelected, state) {
                            {
                                idx: Int ->
                                onAnswerSelected(state.currentQuestion.id, idx)
                            }
                        }

                        // No keys are needed because the lambda only writes the delegated state,
                        // which always points at the same holder.
                        val onShowFinishLaterBottomSheet = remember {
                            { showFinishLaterConfirmation = true }
                        }

                        AnswerButtons(
                            showAnswer,
                            options,
                            onAnswerSelectedAction,
                            selectedAnswer,
                            correctAnswer,
                            true,
                            onShowFinishLaterBottomSheet
                        )
                    }
                }

                // Finish later confirmation bottom sheet
                if (showFinishLaterConfirmation) {
                    val onDismissRequest = remember {
                        { showFinishLaterConfirmation = false }
                    }
                    // hide() suspends until the sheet's closing animation ends, so onExitConfirmed
                    // runs after the sheet is gone. It runs only if the sheet was visible when the
                    // tap happened.
                    val onYesClick = remember(scope, finishLaterSheetState, onExitConfirmed) {
                        {
                            scope
                                .launch {
                                    if (finishLaterSheetState.isVisible) {
                                        finishLaterSheetState.hide()
                                        onExitConfirmed()
                                    }
                                }
                                .invokeOnCompletion {
                                    showFinishLaterConfirmation = false
                                }
                            // Without this the lambda would return the DisposableHandle from
                            // invokeOnCompletion instead of Unit.
                            Unit
                        }
                    }
                    // Same hide-then-clear order as the Yes path, but it never calls
                    // onExitConfirmed, so the user stays on the question.
                    val onNoClick = remember(scope, finishLaterSheetState) {
                        {
                            scope
                                .launch {
                                    if (finishLaterSheetState.isVisible) {
                                        finishLaterSheetState.hide()
                                    }
                                }
                                .invokeOnCompletion {
                                    showFinishLaterConfirmation = false
                                }
                            Unit
                        }
                    }
                    ExitConfirmationBottomSheet(
                        onDismissRequest = onDismissRequest,
                        onYesClick = onYesClick,
                        onNoClick = onNoClick,
                        sheetState = finishLaterSheetState
                    )
                }

                when {
                    // Overlay loading indicator
                    showSpinner -> {
                        // The spinner wins when both flags are set, so an error card never shows
                        // during loading.
                        SpinnerOverlay()
                    }
                    // Overlay error conditions
                    showError -> {
                        // Below three failures the user may retry or exit. With errorCount 2 the
                        // retry card still shows; at 3 only the exit card is offered.
                        if (state.errorCount < 3) {
                            OopsErrorCard(
                                onRetry,
                                onExitConfirmed,
                                Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp),
                            )
                        } else {
                            // Offers exit only. onRetry is not passed, so no further retry is
                            // possible from here.
                            NotRightErrorCard(
                                onExitConfirmed,
                                Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp),
                            )
                        }
                    }
                }
            }
        }
    }
}
