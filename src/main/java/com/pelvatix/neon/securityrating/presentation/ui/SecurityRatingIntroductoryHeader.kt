package com.pelvatix.neon.securityrating.presentation.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.models.actions.ActionFromActionCacheModel
import com.pelvatix.neon.securityrating.utils.rememberStringConstantsMap
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.recommendations.Recommendations
import com.pelvatix.neon.ui.selfassessment.MsiCategory
import com.pelvatix.neon.ui.selfassessment.handleHomePageSecurityRatingL1Event
import com.evsarix.android.components.VDSButton
import com.evsarix.android.components.VDSNotification
import com.evsarix.android.components.VDSNotificationType
import com.evsarix.android.components.list.IndicatorPosition
import com.evsarix.android.components.list.VDSCarousel
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.pelvatix.neon.R

/**
 * Puts the regular and bold faces in one family, so FontWeight.Bold on a Text selects the bold
 * file. Other weights used here, such as Medium, have no file of their own and are matched to one
 * of these two faces.
 */
val NhgEdsFontFamily =
    FontFamily(
        Font(R.font.verizon_nhg_eds_regular, FontWeight.Normal),
        Font(R.font.verizon_nhg_eds_bold, FontWeight.Bold),
    )

/**
 * Draws the rating state for a known user who has taken the assessment or whose API call failed.
 * It shows the title, an error card when hasError is true, and the GroupedDial. The L1 event fires
 * only when there is no error. The four animate flags pass through unchanged to GroupedDial, one
 * per category.
 */
@Composable
private fun ShowSecurityRatingDial(
    selfAssessmentRatingScore: Float?,
    rawRating: Int,
    selfAssessmentRating: String,
    msiCategories: List<MsiCategory>,
    hasError: Boolean,
    shouldShowGreenCard: Boolean,
    useOldIntroUI: Boolean,
    useDirectIntroOption2: Boolean,
    useDirectIntroOption3: Boolean,
    animateIdentity: Boolean = true,
    animateOnline: Boolean = true,
    animateDevice: Boolean = true,
    animateNetwork: Boolean = true
) {
    val context = LocalContext.current
    // The flag is remembered without keys. Once the card is dismissed it stays hidden for as long
    // as this composable stays in the composition, even if hasError changes.
    val showAPIErrorCard = remember { mutableStateOf(true) }

    HeaderTitle()
    Spacer(modifier = Modifier.height(16.dp))

    // This message is fixed English text and is not read from the string constants map, unlike the
    // titles.
    val infoText = "The Security Rating failed to load."
    if (hasError && showAPIErrorCard.value) {
        // Try again asks NeonMainActivity to refresh the "homepage_template" page. If the context
        // is not that activity, the as? cast yields null and the tap does nothing.
        SecurityRatingAPIErrorCard(
            modifier = Modifier.padding(16.dp),
            description = infoText,
            onTryAgain = {
                val activity = context as? NeonMainActivity
                activity?.refreshSpecificPages(listOf("homepage_template"))
            },
            onDismiss = { showAPIErrorCard.value = false }
        )
    }
    // The dial is drawn even when hasError is true, so it still shows with whatever score and
    // categories were passed in. The score may be null.
    GroupedDial(
        score = selfAssessmentRatingScore,
        scoreMax = rawRating,
        strength = selfAssessmentRating,
        msiCategories = msiCategories,
        animateIdentity = animateIdentity,
        animateOnline = animateOnline,
        animateDevice = animateDevice,
        animateNetwork = animateNetwork
    )
    if (!hasError) {
        // This call is made inline while composing and only when the rating loaded without error.
        // It is made again on each recomposition of this branch.
        handleHomePageSecurityRatingL1Event(msiCategories)
        // Center the button
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp),
            contentAlignment = Alignment.Center
        ) {
            VDSTheme(
                surface = VDSSurface.Light
            ) {
            }
        }
    }
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
fun HeaderTitle() {
    // The title is the "welcome" entry of the "security_dial" group. A missing group, a missing
    // key or a non-String value all fall back to the bundled title resource.
    val securityDialData =
        rememberStringConstantsMap().get("security_dial")
    val welcomeString = securityDialData?.get("welcome") as? String
    val headerTitleText = if (welcomeString != null) welcomeString else stringResource(R.string.homepage_security_rating_secure_title)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The text colour is fixed to black instead of coming from a theme. This matches the light
        // stone_white background that SecurityRatingIntroductoryHeader paints behind it.
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = Color.Black,
            text = headerTitleText,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = NhgEdsFontFamily,
        )
    }
}


/**
 * Shown to known users who have not taken the assessment and have no API error. It shows a prompt
 * with a Start Assessment button, plus an icon in the same Box. The button only forwards to
 * onTakeAssessmentClick, which does nothing by default.
 */
@Composable
private fun ShowStartAssessment(
    onTakeAssessmentClick: () -> Unit = {}
) {
    val securityDialData =
        rememberStringConstantsMap().get("security_dial")
    // Uses the same lookup-with-fallback as HeaderTitle, here with the "discover_new_line" key of
    // the "security_dial" group.
    val startAssessmentText = securityDialData?.get("discover_new_line") as? String
    val startAssessmentText2 = if (startAssessmentText != null) startAssessmentText else stringResource(R.string.sa_discover_your_security_rating)

    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
    ) {
        // The column and the icon are siblings in a Box, so they can overlap. The column is pinned
        // top-start and the icon bottom-end, and the Box takes the height of the taller one. The
        // 40.dp bottom padding adds to the column's height below the button.
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(bottom = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                color = Color.Black,
                text = startAssessmentText2,
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = NhgEdsFontFamily,
            )
            Spacer(modifier = Modifier.height(12.dp))
            VDSTheme(
                surface = VDSSurface.Light
            ) {
                VDSButton(
                    text = "Start Assessment",
                    onClick = onTakeAssessmentClick,
                )
            }
        }
        // The icon is a 130.dp square. The Box has no end padding, so the icon touches the right
        // edge. A tint of Unspecified keeps the drawable's own colours.
        val image_size = 130.dp
        Icon(
            painter = painterResource(
                id = R.drawable.ic_sa_security_rating
            ),
            contentDescription = "Security Rating Icon",
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .height(image_size)
                .width(image_size),
            tint = Color.Unspecified
        )
    }
}

/**
 * Shows only the title and a spacer. SecurityRatingIntroductoryHeader uses it for users who are
 * not known, and they get no dial and no recommendations panel.
 */
@Composable
fun UnknownUserHeader() {
    HeaderTitle()
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
fun AllDoneCard(modifier: Modifier = Modifier) {
    Card(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = colorResource(R.color.grey),
            ),
        elevation =
            CardDefaults.cardElevation(
                defaultElevation = 0.dp,
            ),
    ) {
    }
}

/**
 * Takes its title and description from the "recommendations_offline" group, using the keys
 * "offline" and "description". Each value falls back to its own string resource on its own, so one
 * can come from the map and the other from resources. Both are shown as an error notification
 * inside a grey card.
 */
@Composable
fun OfflineToDoCard(modifier: Modifier = Modifier) {
    VDSTheme(
        surface = VDSSurface.Light
    ) {
        val offlineCardData =
            rememberStringConstantsMap().get("recommendations_offline")
        val offlineDescriptionText = offlineCardData?.get("description") as? String
        val descriptionText =
            if (offlineDescriptionText != null) offlineDescriptionText else stringResource(R.string.offline_recommendations_description)
        val offlineTitleText = offlineCardData?.get("offline") as? String
        val titleText =
            if (offlineTitleText != null) offlineTitleText else stringResource(R.string.offline_recommendation)

        Card(
            modifier = modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(R.color.grey),
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 0.dp,
            ),
        ) {
            VDSNotification(
                type = VDSNotificationType.Error,
                title = titleText,
                message = descriptionText
            )
        }
    }
}

@Composable
fun ShimmerLoadingCard(modifier: Modifier = Modifier) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = Color.White,
            ),
        elevation =
            CardDefaults.cardElevation(
                defaultElevation = 2.dp,
            ),
    ) {
    }
}

/**
 * Every card has the fixed size of 320.dp by 130.dp, whatever the title length. A tap both runs
 * the item's cached action and sends an analytics event.
 */
@Composable
fun TodoCard(item: TodoItem) {
    val context = LocalContext.current
    Card(
        modifier =
            Modifier
                .width(320.dp)
                .height(130.dp)
                .clickable {
                    // Builds an action request that identifies the cached action by id. A null
                    // actionId is passed on as it is.
                    val actionFromActionCacheModel = ActionFromActionCacheModel()
                    actionFromActionCacheModel.actionType = "actionFromActionCache"
                    actionFromActionCacheModel.actionID = item.actionId
                    val activity = context as? NeonMainActivity
                    // The action runs through runOnUiThread only when the context is a
                    // NeonMainActivity. The cast inside the lambda is reached only in that case.
                    // In any other case the action is skipped, but the analytics event below is
                    // still sent.
                    activity?.runOnUiThread {
                        (context as NeonMainActivity).executeAction(
                            ActionWrapper(actionFromActionCacheModel)
                        )
                    }
                    // Null ids are reported as "unknown", so the params map always holds both keys
                    // with String values.
                    sendRecommendationActionEvent(
                        item.id,
                        mapOf(
                            "recommendationId" to (item.id ?: "unknown"),
                            "actionID" to (item.actionId ?: "unknown"),
                        ),
                    )
                },
        shape = RoundedCornerShape(16.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = colorResource(R.color.grey),
            ),
        elevation =
            CardDefaults.cardElevation(
                defaultElevation = 2.dp,
            ),
    ) {
        Row(
            modifier =
                Modifier
                    .padding(16.dp)
                    .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = item.icon,
                contentDescription = "Recommendation Icon",
                modifier =
                    Modifier
                        .size(48.dp)
                        .padding(end = 12.dp),
                tint = Color.Unspecified,
            )
            // A null title shows as empty text, and the card keeps its icon and size.
            Text(
                text = item.title ?: "",
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = NhgEdsFontFamily,
                color = Color.Black,
            )
        }
    }
}

@Composable
fun TodoListSection(
    recommendations: Recommendations,
    skipToDoShimmer: Boolean,
    isShimmerVisible: Boolean,
    isOfflineCardVisible: Boolean,
    needAnimation: Boolean
) {
    // Returns before anything is drawn, heading included. SecurityRatingIntroductoryHeader passes
    // its skipDial flag here.
    if (skipToDoShimmer) return

    // Items are built even when the shimmer, offline or all-done branch is chosen later.
    // painterResource is composable, so this mapping runs in the composable body and not inside a
    // remember calculation. A null categoryName maps straight to UNKNOWN without calling
    // fromString.
    val todoItems = recommendations.recommendations.map { recommendation ->
        val category =
            recommendation.categoryName
                ?.let { SecurityCategory.fromString(it) } ?: SecurityCategory.UNKNOWN
        val iconPainter =
            when (category) {
                SecurityCategory.IDENTITY ->
                    painterResource(
                        id = R.drawable.ic_todo_identity,
                    )
                SecurityCategory.ONLINE ->
                    painterResource(
                        id = R.drawable.ic_todo_online,
                    )
                SecurityCategory.DEVICE ->
                    painterResource(
                        id = R.drawable.ic_todo_device,
                    )
                SecurityCategory.NETWORK ->
                    painterResource(
                        id = R.drawable.ic_todo_network,
                    )
                // UNKNOWN reuses the identity icon, while its colour still comes from
                // UNKNOWN.categoryColor().
                SecurityCategory.UNKNOWN ->
                    painterResource(
                        id = R.drawable.ic_todo_identity,
                    )
            }
        TodoItem(
            recommendation.id,
            recommendation.title,
            recommendation.categoryName,
            iconPainter,
            category.categoryColor(),
            category.categoryColor(),
            recommendation.categoryId,
            recommendation.actionID
        )
    }
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        VDSTheme(
            surface = VDSSurface.Light
        ) {
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(R.string.recommendations_worth_reviewing),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = NhgEdsFontFamily,
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The shimmer takes priority: when both isShimmerVisible and isOfflineCardVisible are
        // true, only the shimmer shows. The offline flag is checked before emptiness, so being
        // offline with a non-empty list still shows the offline card and no carousel.
        if (isShimmerVisible) {
            ShimmerLoadingCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(
                        shape = RoundedCornerShape(
                            topStart = 24.dp,
                            topEnd = 24.dp
                        )
                    )
                    .background(color = colorResource(R.color.white))
                    .padding(16.dp)
            )
        } else {
            if (isOfflineCardVisible) {
                OfflineToDoCard()
            } else if (recommendations.recommendations.isEmpty()) {
                AllDoneCard()
            }
            else {
                VDSTheme(
                    surface = VDSSurface.Dark
                ) {
                    VDSCarousel(
                        items = todoItems.map { item -> @Composable { TodoCard(item = item) } },
                        indicatorPosition = IndicatorPosition.Below
                    )
                }
            }
        }
    }
}

/**
 * Tracks the fixed event name "EventRecommendationAction" through the application-wide localytics
 * tracker. The params map is passed on unchanged.
 */
fun sendRecommendationActionEvent(
    id: String? = null,
    params: Map<String, String>,
) {
    val key = "EventRecommendationAction"
    NeonApplication.localytics.trackEvent(key, params)
}

/**
 * Top-level header. An unknown user gets only the title. For a known user, skipDashboardLoader is
 * checked first and shows the spinner. Next comes the start prompt, when the assessment is not
 * taken and there is no API error. Every other case shows the dial. For example,
 * isAssessmentTaken=false with apiCallError=true reaches the dial branch, which then shows the
 * error card. Known users always get the recommendations panel below the header.
 */
@Composable
fun SecurityRatingIntroductoryHeader(
    onTakeAssessmentClick: () -> Unit,
    selfAssessmentRatingScore: Float?,
    rawRating: Int,
    strength: String,
    skipDashboardLoader: Boolean,
    apiCallError: Boolean,
    isAssessmentTaken: Boolean,
    shouldShowShimmer: Boolean,
    recommendations: Recommendations,
    skipDial: Boolean,
    msiCategories: List<MsiCategory>,
    isKnownUser: Boolean,
    showOfflineCard: Boolean,
    shouldShowGreenCard: Boolean = false,
    useOldIntroUI: Boolean = false,
    useDirectIntroOption2: Boolean = false,
    useDirectIntroOption3: Boolean = false,
    needAnimationForIdentity: Boolean = true,
    needAnimationForOnline: Boolean = true,
    needAnimationForDevice: Boolean = true,
    needAnimationForNetwork: Boolean = true,
) {
    rememberStringConstantsMap()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colorResource(R.color.stone_white)),
        contentAlignment = Alignment.TopCenter
    ) {
        // Content is capped at 1200.dp wide and centred by the outer Box's TopCenter alignment.
        // The outer Box carries the stone_white background across the full width on wider screens.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .widthIn(max = 1200.dp)
                .background(color = colorResource(R.color.stone_white)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (!isKnownUser) {
                UnknownUserHeader()
            } else {
                if (skipDashboardLoader) {
                    LoadingOverlay()
                } else if (!isAssessmentTaken && !apiCallError) {
                    ShowStartAssessment(onTakeAssessmentClick = onTakeAssessmentClick)
                }
                else
                {
                    ShowSecurityRatingDial(
                        selfAssessmentRatingScore = selfAssessmentRatingScore,
                        rawRating = rawRating,
                        selfAssessmentRating = strength,
                        msiCategories = msiCategories,
                        hasError = apiCallError,
                        shouldShowGreenCard = shouldShowGreenCard,
                        useOldIntroUI = useOldIntroUI,
                        useDirectIntroOption2 = useDirectIntroOption2,
                        useDirectIntroOption3 = useDirectIntroOption3,
                        animateIdentity = needAnimationForIdentity,
                        animateOnline = needAnimationForOnline,
                        animateDevice = needAnimationForDevice,
                        animateNetwork = needAnimationForNetwork
                    )
                }
                // A white panel with rounded top corners sits below whichever header branch ran,
                // the loading spinner branch included.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(
                            shape = RoundedCornerShape(
                                topStart = 24.dp,
                                topEnd = 24.dp
                            )
                        )
                        .background(color = colorResource(R.color.white))
                ) {
                    // needAnimation is true when any of the four intro variant flags is set,
                    // shouldShowGreenCard included.
                    TodoListSection(
                        recommendations = recommendations,
                        skipToDoShimmer = skipDial,
                        isShimmerVisible = shouldShowShimmer,
                        isOfflineCardVisible = showOfflineCard,
                        needAnimation = useOldIntroUI || shouldShowGreenCard || useDirectIntroOption2 || useDirectIntroOption3
                    )
                }
            }
        }
    }
}

/**
 * A full-width area of fixed height, 340.dp by default, with a white spinner in the centre. The
 * heading semantics mark the box as a heading for accessibility services.
 */
@Composable
fun LoadingOverlay(size: Dp = 340.dp) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(size)
            .semantics { heading() },
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = Color.White)
    }
}

/**
 * Shows an error notification inside an orange card with a "Try again" action. A null title shows
 * as empty text. The caller decides what try-again and dismiss do; ShowSecurityRatingDial, for
 * example, refreshes the page and sets a hide flag.
 */
@Composable
fun SecurityRatingAPIErrorCard(
    modifier: Modifier = Modifier,
    title: String? = "Oops. Something went wrong.",
    description: String,
    onTryAgain: () -> Unit,
    onDismiss: () -> Unit
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.orange_200)),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
            VDSNotification(
                type = VDSNotificationType.Error,
                title = title ?: "",
                message = description,
                hasActions = true,
                acceptLabel = "Try again",
                onAccept = onTryAgain,
                onDismissAction = onDismiss,
            )
    }
}

/**
 * composed gives each element that uses this modifier its own remembered infinite transition, so
 * separate shimmers animate independently.
 */
fun Modifier.shimmerBackground(shape: RoundedCornerShape): Modifier =
    composed {
        // The gradient stops run edge, centre, edge, with the edges at 0.9 alpha and the more
        // see-through centre at 0.4 alpha.
        val shimmerColors =
            listOf(
                Color.LightGray.copy(alpha = 0.9f),
                Color.LightGray.copy(alpha = 0.4f),
                Color.LightGray.copy(alpha = 0.9f),
            )
        val transition = rememberInfiniteTransition(label = "ShimmerTransition")
        // The gradient's end point slides along the diagonal from (0,0) to (1000,1000) px over
        // 1200 ms with tween's default easing, then jumps back to (0,0). This makes the centre
        // stop sweep outward from the top-left corner. Past the end point, the linear gradient's
        // default clamp mode repeats the last colour.
        val translateAnim by transition.animateFloat(
            initialValue = 0f,
            targetValue = 1000f,
            animationSpec =
                infiniteRepeatable(
                    animation = tween(durationMillis = 1200),
                    repeatMode = RepeatMode.Restart,
                ),
            label = "ShimmerTranslateAnimation",
        )
        this.background(
            brush =
                Brush.linearGradient(
                    colors = shimmerColors,
                    start = Offset.Zero,
                    end = Offset(translateAnim, translateAnim),
                ),
            shape = shape,
        )
    }
