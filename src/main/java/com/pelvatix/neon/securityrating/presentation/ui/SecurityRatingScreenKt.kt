/*
 * Builds the security rating landing screen in Compose. Header shows a subtitle and a sentence
 * whose underlined title phrase opens a bottom sheet. SecurityRatingScreen collects the view
 * model's uiState and reacts to it with three keyed effects: selecting the tab that matches an
 * incoming category id, sending a per-tab analytics event, and, on an API exception, logging a
 * message, going back and running an action id on the host activity. All visible text is looked up
 * in a string constants map with English fallbacks. A list extension maps category summaries to
 * MsiCategory using the same C1–C4 ids the analytics effect switches on.
 */
package com.pelvatix.neon.securityrating.presentation.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.evsarix.android.theme.vdsTheme
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.securityrating.presentation.viewmodel.CategorySummary
import com.pelvatix.neon.securityrating.presentation.viewmodel.CategoryType
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingCardViewModel
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingViewModel
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityTab
import com.pelvatix.neon.securityrating.utils.rememberStringConstantsMap
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.selfassessment.MsiCategory
import com.pelvatix.neon.ui.selfassessment.VdsTypography
import com.pelvatix.neon.utils.ApiExceptionType
import com.pelvatix.neon.utils.executeActionId
import org.koin.androidx.compose.koinViewModel
import timber.log.Timber

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Header() {
    // The link click sets this flag to true and the sheet's dismiss sets it to false. Because it
    // uses remember rather than rememberSaveable, it survives recomposition but not a
    // configuration change.
    var showBottomSheet by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()
    val stringConstantsMap = rememberStringConstantsMap()
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each lookup goes two keys deep. The `as? String` cast turns a missing page, a missing
        // key or a non-string value into null, so the English fallback is used.
        Text(
            text =
                stringConstantsMap["security_rating_landing_page"]?.get("sub_title") as? String
                    ?: "A snapshot of your digital safety",
            style = VdsTypography.headlineLarge,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(12.dp))

        val annotatedText =
            buildAnnotatedString {
                append(
                    stringConstantsMap["security_rating_landing_page"]?.get("no_link_desc") as? String
                        ?: "Explore the key factors that make up your overall ",
                )
                val managePlanStyles =
                    TextLinkStyles(
                        style =
                            SpanStyle(
                                color = Color(0xFF6F7171),
                                fontWeight = FontWeight.Normal,
                                textDecoration = TextDecoration.Underline,
                            ),
                    )
                // pushLink returns an index. Everything appended until pop(linkIndex) belongs to
                // the clickable span, so only the title text is the link, while the leading
                // description and the trailing period are plain text.
                val linkIndex =
                    pushLink(
                        LinkAnnotation.Clickable(
                            tag = "SECURITY_RATING",
                            styles = managePlanStyles,
                            linkInteractionListener = LinkInteractionListener {
                                // The event is tracked before the flag flips, so every tap is
                                // counted, even while the sheet is already open.
                                NeonApplication.localytics.trackEvent("l2SecurityRating")
                                showBottomSheet = true
                            },
                        ),
                    )
                // The finally block pops the link even if the append throws, which keeps the
                // builder's span stack balanced.
                try {
                    append(
                        stringConstantsMap["security_rating_landing_page"]?.get("title") as? String
                            ?: "Security Rating",
                    )
                } finally {
                    pop(linkIndex)
                }
                append(".")
            }
        Text(
            text = annotatedText,
            style =
                VdsTypography.bodyLarge.copy(
                    color = Color(0xFF6F7171),
                ),
        )
        Spacer(modifier = Modifier.height(20.dp))
    }
    // The sheet is composed outside the Column, and only while the flag is true. Dismissing it
    // removes it from composition.
    if (showBottomSheet) {
        ModalBottomSheet(
            onDismissRequest = { showBottomSheet = false },
            sheetState = sheetState,
        ) {
            // The sheet currently shows only the title string, on a light VDS surface.
            VDSTheme(surface = VDSSurface.Light) {
                Text(stringConstantsMap["security_rating_landing_page"]?.get("title") as? String ?: "Security Rating")
            }
        }
    }
}

@Composable
fun SecurityRatingScreen(
    onBackClicked: () -> Unit,
    viewModel: SecurityRatingViewModel = koinViewModel(),
    securityRatingCardViewModel: SecurityRatingCardViewModel = koinViewModel(),
    selectedCategoryId: String? = null,
    onCategorySelected: (String) -> Unit = {},
) {
    // Each new uiState emission recomposes this function. The effects below restart only when
    // their specific keys change.
    val uiState by viewModel.uiState.collectAsState()
    val stringConstantsMap = rememberStringConstantsMap()
    val context = LocalContext.current

    // Keyed on both tabs and selectedCategoryId, so it runs again once tabs arrive. It does
    // nothing while the id is null or the tab list is empty.
    LaunchedEffect(uiState.tabs, selectedCategoryId) {
        if (selectedCategoryId != null && uiState.tabs.isNotEmpty()) {
            // Find the tab matching the selected category
            val targetTab =
                uiState.tabs.find { tab ->
                    when (tab) {
                        is SecurityTab.Category ->
                            tab.categoryIdentifier.equals(selectedCategoryId, ignoreCase = true)
                        is SecurityTab.Identity ->
                            tab.categoryId == selectedCategoryId
                        is SecurityTab.Online ->
                            tab.categoryId == selectedCategoryId
                        is SecurityTab.Device ->
                            tab.categoryId == selectedCategoryId
                        is SecurityTab.Network ->
                            tab.categoryId == selectedCategoryId
                        else -> false
                    }
                }

            // find takes the first match. Category tabs compare case-insensitively and the four
            // typed tabs compare exactly, so "c2" matches a Category tab with identifier "C2" but
            // not a Network tab whose categoryId is "C2". With no match, the tab stays unchanged
            // and onCategorySelected is not called.
            if (targetTab != null) {
                viewModel.onTabSelected(targetTab)
                onCategorySelected(selectedCategoryId)
            }
        }
    }

    // Log the analytics event matching the selected tab
    LaunchedEffect(uiState.selectedTab, uiState.categories) {
        try {
            // C1 is online, C2 network, C3 device and C4 identity, matching toMsiCategoryList. Any
            // other id falls to the rating-L2 "all" event. Because categories is also a key, the
            // event is sent again when categories change even if the tab stays the same.
            when (uiState.selectedTab.categoryId) {
                "C1" -> uiState.sendOnlineTabEvent()
                "C2" -> uiState.sendNetworkTabEvent()
                "C3" -> uiState.sendDeviceTabEvent()
                "C4" -> uiState.sendIdentityTabEvent()
                else -> uiState.sendEventRatingL2AllEvent()
            }
        } catch (e: Exception) {
            // Analytics failures are ignored
        }
    }

    // A null exception does nothing. Each new non-null exception picks a message by type, logs it,
    // navigates back and then runs the failure action id. This requires the LocalContext to be a
    // NeonMainActivity.
    LaunchedEffect(uiState.apiException) {
        uiState.apiException?.let { exception ->
            val errorMessage =
                when (exception.type) {
                    ApiExceptionType.NETWORK_ERROR ->
                        "Network error: Please check your internet connection"
                    ApiExceptionType.TIMEOUT_ERROR ->
                        "Connection timeout: Please check your network and try again"
                    // An httpCode of 503 gives "Server error (503): Please try again later", and a
                    // null code gives "Server error: Please try again later".
                    ApiExceptionType.HTTP_ERROR ->
                        "Server error${exception.httpCode?.let { " ($it)" } ?: ""}: Please try again later"
                    ApiExceptionType.PARSE_ERROR ->
                        "Data error: Unable to process server response"
                    ApiExceptionType.SECURITY_ERROR ->
                        "Security error: Unable to establish secure connection"
                    ApiExceptionType.UNKNOWN_ERROR ->
                        "An unexpected error occurred"
                }
            // The message is only written to the log, not shown on screen.
            Timber.e(errorMessage)
            onBackClicked()
            (context as NeonMainActivity).executeActionId(
                "hm_failed_security_rating",
            )
        }
    }

    VDSTheme(surface = VDSSurface.Light) {
        // The content slot collects uiState a second time and passes it, with the theme, map and
        // both view models, to SecurityRatingPaddingContent. The function that call returns is
        // then invoked with the Scaffold's padding values.
        Scaffold(
            containerColor = vdsTheme().colors.surfaceSecondary,
            topBar = {
                // The top bar reads the same "security_rating_landing_page" title, falling back
                // to "Security Rating".
                SecurityRatingTopBar(
                    stringConstantsMap = stringConstantsMap,
                    onBackClicked = onBackClicked,
                )
            },
            content = { paddingValues ->
                SecurityRatingPaddingContent(
                    vdsTheme(), viewModel.uiState.collectAsState(), viewModel,
                    stringConstantsMap, securityRatingCardViewModel
                )(paddingValues)
            },
        )
    }
}

/**
 * Converts category summaries to the MSI category format.
 */
fun List<CategorySummary>.toMsiCategoryList(): List<MsiCategory> =
    map { category ->
        MsiCategory(
            categoryId =
                when (category.type) {
                    // The when has no else branch, so as an expression it must cover every
                    // CategoryType. Adding a type will not compile until it gets an id here.
                    // Scores and max scores are widened to Double.
                    CategoryType.IDENTITY -> "C4"
                    CategoryType.ONLINE -> "C1"
                    CategoryType.DEVICE -> "C3"
                    CategoryType.NETWORK -> "C2"
                },
            categoryName = category.name,
            categoryScore = category.score.toDouble(),
            categoryScoreMax = category.maxScore.toDouble(),
        )
    }
