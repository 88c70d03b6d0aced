/*
 * Draws the top of a security rating screen: a score gauge, then a centered header and
 * description. The selected tab decides which gauge is shown. Score, rating and max score reach
 * both gauges, scoreColor and pageTitle reach only the single-category gauge, and categoryData and
 * the four animation flags reach only the grouped dial. The composable holds no state of its own.
 */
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pelvatix.neon.securityrating.presentation.ui.GroupedDial
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityTab
import com.pelvatix.neon.ui.selfassessment.MsiCategory
import com.pelvatix.neon.ui.selfassessment.VdsTypography

@Composable
fun SecurityRatingHeader(
    score: Int,
    maxScore: Int,
    scoreColor: Color,
    rating: String,
    header: String,
    description: AnnotatedString,
    categoryData: List<MsiCategory>? = emptyList(),
    selectedTabData: SecurityTab,
    pageTitle: String,
    needAnimationForIdentity: Boolean = true,
    needAnimationForOnline: Boolean = true,
    needAnimationForDevice: Boolean = true,
    needAnimationForNetwork: Boolean = true,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The "All" tab shows the combined dial, any other tab a single category gauge
        if (selectedTabData is SecurityTab.All) {
            // The score becomes a Float here while maxScore stays an Int. categoryData can be null
            // and is passed through unchanged, so GroupedDial's parameter accepts null.
            GroupedDial(
                score = score.toFloat(),
                scoreMax = maxScore,
                strength = rating,
                msiCategories = categoryData,
                animateIdentity = needAnimationForIdentity,
                animateOnline = needAnimationForOnline,
                animateDevice = needAnimationForDevice,
                animateNetwork = needAnimationForNetwork
            )
        } else {
            // This branch uses pageTitle as the gauge label and scoreColor as its tint.
            // categoryData and the animation flags have no effect when a single category is shown.
            SemiCircularProgress(
                value = score,
                max = maxScore,
                label = pageTitle,
                status = rating,
                color = scoreColor
            )
        }
        Spacer(modifier = Modifier.height(16.dp))

        // Alignment.Start would left-align the children, but each Text below overrides it with
        // align(CenterHorizontally). TextAlign.Center also centers wrapped lines within the 16dp
        // padding.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = header,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center, style = VdsTypography.bodyMedium
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Styled spans in the caller's AnnotatedString take precedence over the shared
            // bodyMedium base style.
            Text(
                text = description,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center, style = VdsTypography.bodyMedium
            )
        }
        // The trailing 24dp gap separates this header from whatever the parent places below it.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
