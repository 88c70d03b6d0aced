/*
 * Renders one category summary as a tappable card holding a progress-style accordion row. The
 * card's clickable fires onClick, while the accordion has empty content and no expansion handler,
 * so it acts only as a display row. The string constants map supplies both the localized label
 * suffix and the input for the category type's progress color.
 */
package com.pelvatix.neon.securityrating.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSAccordion
import com.evsarix.android.components.VDSAccordionAction
import com.evsarix.android.components.VDSAccordionVariant
import com.evsarix.android.components.VDSCard
import com.evsarix.android.components.VDSCardDefaults
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.evsarix.android.theme.vdsTheme
import com.pelvatix.neon.securityrating.presentation.viewmodel.CategorySummary
import com.pelvatix.neon.securityrating.utils.rememberStringConstantsMap

/**
 * Clickable card showing a category as an accordion row with its completed-actions progress.
 */
@Composable
fun CategoryAccordion(
    category: CategorySummary,
    onClick: () -> Unit
) {
    // Passed on to getProgressColor after a cast to the nested HashMap type that call takes.
    val stringsMap = rememberStringConstantsMap()
    // A zero total yields 0 instead of dividing by zero; for example, 3 of 4 gives 0.75, and 5 of
    // 4 gives 1.25, clamped to 1.
    val progressFraction = if (category.totalActions > 0) {
        (category.completedActions.toFloat() / category.totalActions).coerceIn(0f, 1f)
    } else 0f

    // Sets the Light surface so the theme read inside this block, and the card built from it, use
    // light colors.
    VDSTheme(VDSSurface.Light) {
        val theme = vdsTheme()
        // The card's container color is replaced with the theme's backgroundPrimary instead of the
        // default card color.
        VDSCard(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick),
            surface = VDSSurface.Light,
            colors = VDSCardDefaults.cardColors().apply { containerColor = theme.colors.backgroundPrimary }
        ) {
            // The progress label reads like "3/4 completed actions"; the suffix falls back to
            // English when the key is missing or not a String.
            VDSAccordion(
                title = category.name,
                content = {},
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
                variant = VDSAccordionVariant.Progress(
                    progress = progressFraction,
                    progressText = "${category.completedActions}/${category.totalActions} ${stringsMap["security_rating_landing_page"]?.get("completed_actions") as? String ?: "completed actions"}",
                    progressColor = category.type.getProgressColor(stringsMap as HashMap<String, HashMap<String, Any?>?>)
                ),
                action = VDSAccordionAction.Custom {
                    // The content description includes the category name so screen readers can
                    // tell the rows apart.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                        contentDescription = "Details for ${category.name}",
                        tint = Color.Gray
                    )
                },
                onExpandedChange = null,
                surface = VDSSurface.Light
            )
        }
    }
}
