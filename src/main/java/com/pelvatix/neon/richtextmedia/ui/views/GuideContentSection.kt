/*
 * Shows one guide as a scrollable, paged view: a card with the step count, the guide title and the
 * current step's title and rich-text description, then an optional help card and pagination
 * controls. A single remembered 1-based page number drives all of it. It picks the step shown,
 * decides whether the help card appears and feeds the pagination controls. The previous, next and
 * page callbacks change that number, which recomposes the section with the new step. Three
 * top-level colors follow the composable.
 */
package com.pelvatix.neon.richtextmedia.ui.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelvatix.neon.R
import com.pelvatix.neon.models.atoms.SecurityHelpModel
import com.pelvatix.neon.richtextmedia.models.Guide
import com.pelvatix.neon.richtextmedia.models.GuideStep
import com.pelvatix.neon.richtextmedia.ui.views.common.SecurityHelpCard
import com.pelvatix.neon.richtextmedia.ui.views.common.PaginationControls

import timber.log.Timber

/**
 * The caller's modifier is applied to the inner Card, not to the LazyColumn, which always builds
 * its own modifier.
 */
@Composable
fun GuideContentSection(
    guide: Guide,
    securityHelpModel: SecurityHelpModel?,
    onSecurityHelpCardClick: () -> Unit = {},
    modifier: Modifier = Modifier.Companion
) {
    // The page starts at 1 and survives recomposition. Because remember has no key, the value is
    // kept if a different guide is passed in, so the bounds check below can see a page past the
    // new step count.
    val currentPage = remember { mutableStateOf(1) }
    // One page per step, so a guide with no steps gives 0 pages. Page 3 of 5 reads the step at
    // index 2.
    val totalPages = guide.guideSteps.size

    // Get current step safely
    val currentStep = if (guide.guideSteps.isNotEmpty() &&
        currentPage.value > 0 &&
        currentPage.value <= totalPages
    ) {
        (guide.guideSteps[currentPage.value - 1])
    } else null

    // Items are emitted in a fixed order: the guide card, the help card (last page only), then the
    // pagination controls.
    LazyColumn(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 20.dp),
    ) {
        item {
            Card(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 24.dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = CardBackgroundColor),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                Column(
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 8.dp)
                ) {
                    Row(
                        verticalAlignment = Alignment.Companion.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_steps),
                            contentDescription = "Steps icon",
                            modifier = Modifier.Companion.size(16.dp),
                            tint = DarkGrayBackground
                        )
                        Spacer(modifier = Modifier.Companion.width(4.dp))
                        Text(
                            text = "${totalPages} steps",
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Companion.Normal,
                            color = DarkGrayBackground
                        )
                    }

                    // Guide Title
                    Spacer(modifier = Modifier.Companion.height(16.dp))

                    Text(
                        text = guide.guideOverviewTitle,
                        fontSize = 32.sp,
                        fontWeight = FontWeight.Companion.Bold,
                        color = Color(0xFF1B1D1F),
                        lineHeight = 36.sp
                    )
                    // The step title is skipped when the page has no matching step, leaving only
                    // the guide title.
                    if (currentStep != null) {
                        Text(
                            text = currentStep.stepTitle,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Companion.Bold,
                            color = Color(0xFF1B1D1F),
                            lineHeight = 28.sp,
                            modifier = Modifier.Companion.padding(top = 8.dp)
                        )
                    }

                    Spacer(modifier = Modifier.Companion.height(16.dp))


                    // Guide Steps
                    if (currentStep != null) {
                        // Both debug logs run on every recomposition while a step is shown,
                        // including the full raw JSON of its description.
                        Timber.tag("GuideContentSection").d("Current Step: ${currentStep.stepTitle}")
                        Timber.tag("GuideContentSection")
                            .d("Current stepDescription: ${currentStep.stepDescription.rawJson}")
                        RTView(
                            currentStep.stepDescription,
                            14,
                            "#000000",
                            "#FFFFFF"
                        )

                        Spacer(modifier = Modifier.Companion.height(16.dp))
                    } else {
                        // This shows when the guide has no steps or the page is out of range.
                        Text(text = "No content available for this guide.")
                        Spacer(modifier = Modifier.Companion.height(24.dp))
                    }
                }
            }
        }

        // Security Help Card (only on last page)
        if (currentPage.value == totalPages) {
            // This item exists only when the page equals the step count. With one step it shows at
            // once. With zero steps the page (1) never equals 0, so it never shows.
            item {
                Spacer(modifier = Modifier.Companion.height(24.dp))
                // Each text falls back to its literal when the model, or that field, is null.
                SecurityHelpCard(
                    title = securityHelpModel?.title ?: "Do you need help with security?",
                    subTitle = securityHelpModel?.subTitle ?: "Our experts can help",
                    onSecurityHelpCardClick = onSecurityHelpCardClick
                )
                Spacer(modifier = Modifier.Companion.height(24.dp))
            }
        }

        // Pagination Controls
        item {
            Box(
                modifier = Modifier.Companion
                    .padding(bottom = 60.dp),
            ) {
                // Previous and next clamp the page to 1..totalPages, so next on page 4 of 4 does
                // nothing. onPageClick assigns any value unchecked, and an out-of-range page
                // renders the no-content text.
                PaginationControls(
                    currentPage = currentPage.value,
                    totalPages = totalPages,
                    onPreviousClick = {
                        if (currentPage.value > 1) {
                            currentPage.value -= 1
                        }
                    },
                    onNextClick = {
                        if (currentPage.value < totalPages) {
                            currentPage.value += 1
                        }
                    },
                    onPageClick = { page: Int -> currentPage.value = page }
                )
            }
        }
    }
}

// Colors used by the guide content views
val CardBackgroundColor = Color.White
/**
 * Despite its name, this is used here as the tint and text color for the step-count row.
 */
val DarkGrayBackground = Color(0xFF202020)
val LightGrayBackground = Color(0xFFF0F0F0)
