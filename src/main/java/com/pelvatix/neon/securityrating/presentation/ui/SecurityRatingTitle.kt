package com.pelvatix.neon.securityrating.presentation.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.pelvatix.neon.ui.selfassessment.VdsTypography

/**
 * Displays the title of the Security Rating top app bar.
 * @param stringConstantsMap Map containing localized string constants.
 */
@Composable
internal fun SecurityRatingTitle(stringConstantsMap: HashMap<String, HashMap<String, Any>>) {
    // Falls back to "Security Rating" when the section, key or a String value is absent, so the
    // bar always shows a title.
    val title = stringConstantsMap["security_rating_landing_page"]?.get("title") as? String ?: "Security Rating"
    Text(
        text = title,
        color = Color(0xFF000000),
        fontWeight = FontWeight.Bold,
        style = VdsTypography.titleSmall
    )
}
