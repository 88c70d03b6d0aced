/*
 * Renders the rating header card of a lazy list item, choosing between an overall view and a
 * per-category view from the current SecurityRatingUiState. Content reads uiState on each
 * composition. When the selected tab is SecurityTab.All, it builds the header from the overall
 * rating and the converted category list; otherwise it builds it from selectedCategoryDetails.
 * Display text comes from the "security_rating_landing_page" entry of stringConstantsMap, with a
 * built-in English fallback for each key that is missing or not a String. The four
 * needAnimationFor flags pass straight from the card view model to SecurityRatingHeader in both
 * branches.
 */
package com.pelvatix.neon.securityrating.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.evsarix.android.theme.VDSTheme
import com.pelvatix.neon.securityrating.presentation.ui.components.SecurityRatingHeader
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingCardViewModel
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingUiState
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityTab

/**
 * Keeps no state of its own, so each composition reflects whatever uiState holds at that moment.
 */
internal class SecurityRatingCardItem(
    private val theme: VDSTheme,
    private val stringConstantsMap: HashMap<String, HashMap<String, Any>>,
    private val securityRatingCardViewModel: SecurityRatingCardViewModel,
    private val uiState: State<SecurityRatingUiState>
) {
    @Composable
    fun LazyItemScope.Content() {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(color = theme.colors.surfacePrimary),
            contentAlignment = Alignment.TopStart
        ) {
            // Reading value here subscribes this composition to uiState, so a tab change or new
            // rating data recomposes the card.
            val screenState = uiState.value

            // For All tab scenario to show overall rating card
            if (screenState.selectedTab is SecurityTab.All) {
                val categories = screenState.categories.toMsiCategoryList()

                // The overall score is always shown out of 100 in gray, and toInt truncates it, so
                // 87.9 displays as 87.
                SecurityRatingHeader(
                    score = screenState.overallRating.score.toInt(),
                    maxScore = 100,
                    scoreColor = Color.Gray,
                    rating = screenState.overallRating.ratingText,
                    header =
                        stringConstantsMap["security_rating_landing_page"]?.get(
                            "all_header"
                        ) as? String ?: "Four categories contribute to your overall score. ",
                    description =
                        buildAnnotatedString {
                            // Only the "Why it matters" label is bold; the explanation appended
                            // after it stays in regular weight.
                            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                append(
                                    stringConstantsMap["security_rating_landing_page"]?.get(
                                        "why_it_matters"
                                    ) as? String ?: "Why it matters: "
                                )
                            }
                            append(
                                stringConstantsMap["security_rating_landing_page"]?.get(
                                    "all_reason_without_why"
                                ) as? String
                                    ?: "Each category points to specific actions to fix weaknesses and raise your score."
                            )
                        },
                    categoryData = categories.ifEmpty { emptyList() },
                    selectedTabData = SecurityTab.All,
                    pageTitle =
                        stringConstantsMap["security_rating_landing_page"]?.get(
                            "title"
                        ) as? String ?: "Security Rating",
                    needAnimationForIdentity = securityRatingCardViewModel.needAnimationForIdentity,
                    needAnimationForOnline = securityRatingCardViewModel.needAnimationForOnline,
                    needAnimationForDevice = securityRatingCardViewModel.needAnimationForDevice,
                    needAnimationForNetwork = securityRatingCardViewModel.needAnimationForNetwork
                )
            } else {
                // For Specific tab scenario to show category rating card
                screenState.selectedCategoryDetails?.let { categoryDetails ->
                    val rating = categoryDetails.rating

                    // Uses the same lookup and fallback as the All branch label, and this text is
                    // also the marker searched for inside the category reason below.
                    val whyItMattersText =
                        stringConstantsMap["security_rating_landing_page"]?.get("why_it_matters") as? String
                            ?: "Why it matters: "

                    // If selectedCategoryDetails is null, nothing is drawn and only the empty
                    // full-width background box remains. Score and maxScore are both truncated by
                    // toInt.
                    SecurityRatingHeader(
                        score = categoryDetails.score.toInt(),
                        maxScore = categoryDetails.maxScore.toInt(),
                        scoreColor = categoryDetails.type.getProgressColor(stringConstantsMap as HashMap<String, HashMap<String, Any?>?>),
                        rating = rating,
                        header = categoryDetails.header,
                        description =
                            buildAnnotatedString {
                                val reason = categoryDetails.reason
                                // Example: reason "Keep apps updated. Why it matters: old versions
                                // leak data." with the 16-character marker "Why it matters: "
                                // gives index 19, so characters 0 to 18 are plain, 19 to 34 are
                                // bold and 35 onward are plain. Because the search ignores case,
                                // the bold part keeps the reason's own casing, and only the first
                                // occurrence is bolded.
                                val whyItMattersIndex = reason.indexOf(whyItMattersText, ignoreCase = true)
                                if (whyItMattersIndex != -1) {
                                    // Index 0 means the reason starts with the marker, so there is
                                    // no leading plain text.
                                    if (whyItMattersIndex > 0) {
                                        append(reason.substring(0, whyItMattersIndex))
                                    }
                                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                        append(reason.substring(whyItMattersIndex, whyItMattersIndex + whyItMattersText.length))
                                    }
                                    // When the marker ends the reason there is no trailing text,
                                    // so nothing more is appended.
                                    if (whyItMattersIndex + whyItMattersText.length < reason.length) {
                                        append(reason.substring(whyItMattersIndex + whyItMattersText.length))
                                    }
                                } else {
                                    // If no marker is found, the whole reason is shown unstyled.
                                    append(reason)
                                }
                            },
                        selectedTabData = screenState.selectedTab,
                        pageTitle = categoryDetails.name,
                        needAnimationForIdentity = securityRatingCardViewModel.needAnimationForIdentity,
                        needAnimationForOnline = securityRatingCardViewModel.needAnimationForOnline,
                        needAnimationForDevice = securityRatingCardViewModel.needAnimationForDevice,
                        needAnimationForNetwork = securityRatingCardViewModel.needAnimationForNetwork
                    )
                }
            }
        }
    }
}
