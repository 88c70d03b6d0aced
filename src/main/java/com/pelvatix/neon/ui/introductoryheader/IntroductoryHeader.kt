/*
 * Builds the black header at the top of a screen: a greeting based on the time of day, a large
 * headline, then either a security score card or a prompt to take an assessment, followed by a
 * list of recommendation cards. IntroductoryHeader is the entry point and chooses what to show
 * from its boolean flags. The smaller composables it calls share the EdsFontFamily typeface.
 * Unknown users get only a welcome greeting and message, with no recommendations. For known users
 * the loading spinner replaces only the greeting and score area, so the recommendation list still
 * renders below it unless hidden.
 */
package com.pelvatix.neon.ui.introductoryheader

import android.icu.util.Calendar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelvatix.neon.R
import com.pelvatix.neon.ui.recommendations.Recommendations
import timber.log.Timber

/**
 * Maps each font resource to a weight, so text that asks for FontWeight.Light or Bold in this
 * family picks the matching file instead of a synthesized style.
 */
internal val EdsFontFamily = FontFamily(
    Font(R.font.verizonnhgeds_regular, FontWeight.Normal),
    Font(R.font.verizonnhgeds_light, FontWeight.Light),
    Font(R.font.verizonnhgeds_bold, FontWeight.Bold)
)

private val EtxFontFamily = FontFamily(
    Font(R.font.verizonnhgds_light, FontWeight.Light),
    Font(R.font.verizonnhgetx_bold, FontWeight.Bold),
    Font(R.font.verizonnhgetx_regular, FontWeight.Normal)
)

/**
 * Reads the device's local hour on each recomposition and picks a greeting from four ranges; for
 * example, hour 14 falls in 12..17 and gives the afternoon string, while 18 through 23 all fall to
 * the evening branch. The greeting and name are joined with a comma and a space.
 */
@Composable
internal fun HeaderGreeting(
    name: String? = "",
) {
    // Get the current time for determining greeting
    val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

    // Determine the appropriate greeting based on the time of day
    val greeting = when (currentHour) {
        in 0..5 -> stringResource(R.string.sa_good_night)
        in 6..11 -> stringResource(R.string.sa_good_morning)
        in 12..17 -> stringResource(R.string.sa_good_afternoon)
        else -> stringResource(R.string.sa_good_evening)
    }

    // Display the greeting with the user's name
    Text(
        text = "$greeting, $name",
        modifier = Modifier.padding(vertical = 12.dp),
        color = Color(0xFFA7A7A7),
        fontSize = 16.sp,
        fontFamily = EdsFontFamily
    )
}

/**
 * Shows the large light-weight headline; its bottom padding sets the gap before whatever card
 * follows.
 */
@Composable
internal fun HeaderMessage(message: String) {
    Text(
        text = message,
        modifier = Modifier.padding(bottom = 16.dp),
        color = Color.White,
        fontSize = 36.sp,
        fontWeight = FontWeight.Light,
        fontFamily = EdsFontFamily
    )
}

/**
 * The outer full-width black Box centers the content, and the inner Box caps it at 600dp, so on
 * wide screens the header stays readable while the black background still spans the whole width.
 */
@Composable
internal fun IntroductoryHeader(
    onTakeAssessmentClick: () -> Unit,
    customerName: String,
    message: String,
    score: Float,
    showDial: Boolean,
    strength: String,
    isLoading: Boolean,
    isUnknownUser: Boolean,
    hasSecurityScore: Boolean,
    onRecommendationClick: ((URL: String) -> Unit),
    isRecommendationLoading: Boolean,
    recommendations: Recommendations,
    hideRecommendations: Boolean,
    emptyRecommendationCard: EmptyRecommendationCard,
    securityRatingCard: SecurityRatingCard,
    isDeviceOffline: Boolean,
    deviceOfflineRecommendationCard: EmptyRecommendationCard
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black),
        contentAlignment = Alignment.TopCenter
    ) {
        Box(
            modifier = Modifier.widthIn(max = 600.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Black)
                    .padding(16.dp)
            ) {
                // Unknown users skip the loading, score and recommendation logic entirely.
                if (isUnknownUser) {
                    UnknownUserHeader()
                } else {
                    // While loading, the spinner stands in for the greeting and the score or
                    // assessment section, but not for the recommendations further down.
                    if (isLoading) {
                        LoadingOverlay()
                    } else {
                        HeaderGreeting(name = customerName)
                        // With a score, the headline message is shown above the dial card, and
                        // showDial controls whether the dial animates. Without a score, the
                        // assessment banner is shown and the message is not.
                        if (hasSecurityScore) {
                            HeaderMessage(message = message)
                            SecurityScoreCard(
                                securityRatingCard = securityRatingCard,
                                score = score,
                                text = strength,
                                animate = showDial
                            )
                        } else {
                            NoSecurityScoreBanner(
                                onTakeAssessmentClick = onTakeAssessmentClick,
                                fontFamily = EdsFontFamily
                            )
                        }
                    }
                    val isRecommendationsLoadingFinal = isRecommendationLoading
                    // When recommendations are hidden, the trailing 24dp spacer is skipped as
                    // well.
                    if (!hideRecommendations) {
                        // Converts each recommendation into card data. Any null id, title or
                        // actionID throws a NullPointerException here during composition.
                        val items = recommendations.recommendations.map {
                            CardItemData(
                                id = it.id!!,
                                content = it.title!!,
                                actionID = it.actionID!!
                            )
                        }
                        Timber.tag("IntroductoryHeader")
                            .d("isRecommendationLoading: $isRecommendationsLoadingFinal")
                        // The list receives the loading flag plus separate empty and offline
                        // cards, so it can choose between a loading state, the items, an empty
                        // card and the offline card.
                        SmoothDragAndSwipeAnimationList(
                            isRecommendationsLoadingFinal,
                            items,
                            onRecommendationClick,
                            emptyRecommendationCard,
                            isDeviceOffline,
                            deviceOfflineRecommendationCard
                        )
                        Spacer(Modifier.height(24.dp))
                    }
                }
            }
        }
    }
}

/**
 * The 340dp default height keeps the layout's height stable while content loads. The heading
 * semantics mark the box as a heading for accessibility services.
 */
@Composable
internal fun LoadingOverlay(height: Dp = 340.dp) {
    // Show a centered progress indicator
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .semantics { heading() },
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = Color.White)
    }
}

/**
 * Calls HeaderGreeting with no argument, so the name is its default value rather than a customer
 * name.
 */
@Composable
internal fun UnknownUserHeader() {
    HeaderGreeting()
    HeaderMessage(
        message = stringResource(R.string.sa_welcome_to_app)
    )
}
