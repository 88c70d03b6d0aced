package com.pelvatix.neon.securityrating.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pelvatix.neon.securityrating.presentation.ui.GroupedDial
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityTab
import com.pelvatix.neon.ui.selfassessment.MsiCategory
import com.pelvatix.neon.ui.selfassessment.vdsTypography

/**
 * Shared header for the security rating screen: a dial or gauge on top, then centred header and
 * description text, with fixed spacing below. categories may be null and is passed through
 * unchanged to GroupedDial.
 */
@Composable
fun SecurityRatingHeader(
    score: Int,
    maxScore: Int,
    durationMillis: Long,
    ratingText: String,
    headerText: String,
    descriptionText: AnnotatedString,
    categories: List<MsiCategory>? = emptyList(),
    selectedTab: SecurityTab,
    categoryTitle: String,
    isAnimated: Boolean,
    showLegend: Boolean,
    showBorder: Boolean,
    isEnabled: Boolean,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The "All" tab shows the combined dial, any other tab a single category gauge
        if (selectedTab is SecurityTab.All) {
            // maxScore and durationMillis are not passed here, so the combined dial does not get
            // them from this composable.
            GroupedDial(
                currentValue = score.toFloat(),
                headerTitle = ratingText,
                categories = categories,
                isCompact = false,
                isAnimated = isAnimated,
                showLegend = showLegend,
                showBorder = showBorder,
                isEnabled = isEnabled
            )
        } else {
            // Only this branch uses maxScore, categoryTitle and durationMillis. categories,
            // isAnimated, showLegend, showBorder and isEnabled do not reach it.
            SemiCircularProgress(
                score,
                maxScore,
                categoryTitle,
                ratingText,
                durationMillis = durationMillis
            )
        }
        Spacer(modifier = Modifier.height(16.dp))

        // The inner column aligns to Start, so each Text re-centres itself with align to keep both
        // lines centred within the 16dp side padding.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = headerText,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center, style = vdsTypography.bodyMedium
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = descriptionText,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center, style = vdsTypography.bodyMedium
            )

        }
        // This trailing 24dp gap is always added, so callers placing content below should not add
        // their own top gap.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
