/*
 * Builds a padded column that explains how the Security Rating is calculated: a bold heading, grey
 * body text, a full-width primary button and a trailing spacer. All three texts are read from the
 * "security_rating_landing_page" section of the string map. Each text falls back to its built-in
 * English default when the section or key is missing or the value is not a String. The button's
 * only job is to write false into the caller-owned showBottomSheet state, so the caller decides
 * what disappears.
 */
package com.pelvatix.neon.securityrating.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSButton
import com.evsarix.android.components.VDSButtonUse
import com.pelvatix.neon.ui.selfassessment.VdsTypography

@Composable
internal fun SecurityRatingHeaderContent(
    stringConstantsMap: HashMap<String, HashMap<String, Any>>,
    showBottomSheet: MutableState<Boolean>,
) {
    // The `as? String` cast makes a non-String value, such as an Int stored under "drawer_title",
    // fall back to the default instead of throwing.
    val heading = stringConstantsMap["security_rating_landing_page"]?.get("drawer_title") as? String ?: "How we calculate your Security Rating"
    // The default body uses "\n\n" so the explanation shows as two paragraphs.
    val subheading = stringConstantsMap["security_rating_landing_page"]?.get("drawer_sub_title") as? String ?: "Your Security Rating is a tool to help you visualize and improve your online security. It will naturally increase from its starting point as you use the app.\n\nEach time you resolve a security alert or complete a to-do list item, you help strengthen your protection and raise your score."
    val cta = stringConstantsMap["security_rating_landing_page"]?.get("drawer_cta") as? String ?: "Okay"
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(bottom = 16.dp),
            text = heading,
            style = VdsTypography.headlineMedium,
            fontWeight = FontWeight.Bold
        )
        Text(
            modifier = Modifier.padding(bottom = 24.dp),
            text = subheading,
            color = Color(0xFF6F7171),
            style = VdsTypography.bodyLarge
        )
        // This composable never reads showBottomSheet, so clicking only has a visible effect if
        // the parent observes that state.
        VDSButton(
            modifier = Modifier.fillMaxWidth(),
            use = VDSButtonUse.Primary,
            text = cta,
            onClick = {
                showBottomSheet.hideBottomSheet()
            }
        )
        // This spacer adds to the column's 24dp padding, leaving a 40dp gap below the button.
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Writing to value notifies Compose, so every composable reading this state recomposes.
 */
private fun MutableState<Boolean>.hideBottomSheet() {
    value = false
}
