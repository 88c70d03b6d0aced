/*
 * Shows the outcome of a self-assessment: a title, a security-level heading, a strength label
 * tinted by score, a three-segment bar, a reason text and a single action button. ResultsScreen
 * draws only when the state is Results and holds non-null results. It passes the score to
 * Thermometer and getSecurityLevelText, which both get their colour from
 * SelfAssessmentUtils.getColorForScore and choose a value through onScore. The allowRetake flag in
 * the state picks both the button's callback and its label.
 */
package com.pelvatix.neon.ui.selfassessment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelvatix.neon.R

@Composable
fun ResultsScreen(
    onExitClick: () -> Unit,
    onRetakeClick: () -> Unit,
    state: SelfAssessmentState,
    modifier: Modifier = Modifier,
    selfAssessmentStrengthLabels: SelfAssessmentStrengthLabels
){
    // Fades in over 500 ms when the state becomes Results and fades out with the default spec.
    AnimatedVisibility(
        visible = state is SelfAssessmentState.Results,
        enter = fadeIn(animationSpec = tween(500)),
        exit = fadeOut()
    ){
        // Rechecked inside the content lambda so the compiler smart-casts state to Results, which
        // makes results and allowRetake reachable.
        if (state is SelfAssessmentState.Results) {
            // When results is null, nothing is drawn inside the animated area.
            state.results?.let { results ->
                Surface(modifier) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    )
                    {
                        // A null title or reason shows as empty text, not a missing line.
                        Text(
                            text = results.title ?: "",
                            modifier = Modifier.padding(
                                top = 16.dp,
                                bottom = 8.dp
                            ),
                            color = VdsWhite,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = "Security level:",
                            color = VdsWhite,
                            fontSize = 40.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 40.sp
                        )
                        // The strength label sits on its own line under the heading and is tinted
                        // with the same score colour as the bar.
                        Text(
                            text = getSecurityLevelText(
                                selfAssessmentStrengthLabels = selfAssessmentStrengthLabels,
                                score = results.score
                            ),
                            color = VdsWhite,
                            fontSize = 40.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 40.sp
                        )
                        Spacer(Modifier.height(24.dp))
                        Thermometer(
                            score = results.score
                        )
                        Spacer(Modifier.height(24.dp))
                        Text(
                            text = results.reason ?: "",
                            modifier = Modifier.padding(
                                vertical = 8.dp
                            ),
                            color = VdsWhite,
                            fontSize = 18.sp,
                            fontFamily = VdsNhgEdsFontFamily,
                            lineHeight = 22.sp

                        )
                        // The Column fills the screen, so this weighted spacer takes the leftover
                        // height and pushes the button to the bottom.
                        Spacer(Modifier.weight(1f))
                        // One flag drives both the action and the text, so the label always
                        // matches the callback: allowRetake true calls onRetakeClick and shows the
                        // retake string, false calls onExitClick and shows the homepage string.
                        Button(
                            onClick = if (!state.allowRetake) onExitClick else onRetakeClick,
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            Text(
                                text = if (state.allowRetake) stringResource(R.string.sa_retake_assessment) else stringResource(
                                    R.string.sa_goto_homepage
                                ),
                                modifier = Modifier.padding(
                                    vertical = 8.dp
                                ),
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws three equal-width bars and fills the first N with the score colour, where N comes from the
 * score's band. For example, a good score gives highlighted = 2, so bars 0 and 1 take the colour
 * and bar 2 stays dark gray, while a null score gives 0 and leaves all three gray.
 */
@Composable
internal fun Thermometer(score: Float?){
    val screenBackground =  Color.DarkGray
    val segments = 3
    val color = SelfAssessmentUtils.getColorForScore(score)
    // Number of highlighted segments: fair, good, excellent, no score
    val highlighted = with(SelfAssessmentUtils) {
        score.onScore({ 1 }, { 2 },
        { 3 }, { 0 })
    }
    Column (
        modifier = Modifier
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ){
            for (i in 0 until segments) {
                // Index 0 fills first, so the highlighted bars are always the leftmost ones.
                val c = if (i < highlighted) color else screenBackground
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(8.dp)
                        .clip(RoundedCornerShape(50f))
                        .background(c)
                )
            }
        }
    }
}

/**
 * Builds the coloured strength label from the caller's label set. The colour and the text come
 * separately from the same score, so they stay in step. With no score the text is empty, and the
 * line under the heading shows nothing.
 */
@Composable
fun getSecurityLevelText(
    selfAssessmentStrengthLabels: SelfAssessmentStrengthLabels,
    score : Float?
): AnnotatedString {
    val color = SelfAssessmentUtils.getColorForScore(score)
    // The four lambdas follow the same fair, good, excellent and no-score order that Thermometer
    // uses.
    val color_text = with(SelfAssessmentUtils) {
        score.onScore(
        { selfAssessmentStrengthLabels.fairStrength }, { selfAssessmentStrengthLabels.goodStrength },
        { selfAssessmentStrengthLabels.excellentStrength }, { "" }
        )
    }
    return buildAnnotatedString {
        // The span covers only the appended label, so the whole string takes the score colour, and
        // the Text's own VdsWhite is overridden.
        withStyle(SpanStyle(color = color)) {
            append(color_text)
        }
    }
}
