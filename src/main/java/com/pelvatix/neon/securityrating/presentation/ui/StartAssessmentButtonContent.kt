/*
 * Renders a small outlined button whose label is looked up in the CMS string map and whose click
 * runs the callback given at construction; invoke must run during composition.
 */
package com.pelvatix.neon.securityrating.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.evsarix.android.components.VDSButton
import com.evsarix.android.components.VDSButtonSize
import com.pelvatix.neon.R
import com.pelvatix.neon.securityrating.utils.rememberStringConstantsMap

class StartAssessmentButtonContent(
    private val onTakeAssessmentClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        val cmsStrings = rememberStringConstantsMap()
        // A missing "security_dial" entry gives null here, so the label falls back to the bundled
        // resource.
        @Suppress("UNCHECKED_CAST")
        val securityDialStrings = cmsStrings["security_dial"] as HashMap<String, Any>?
        // CMS text wins; the bundled string resource is the fallback
        val assessmentButtonText = (securityDialStrings?.get("start_assessment") as? String) 
            ?: stringResource(R.string.sa_start_assessment)
        // remember keyed on the callback hands the button the same lambda across recompositions
        // until a new callback arrives.
        VDSButton(
            text = assessmentButtonText,
            onClick = remember(onTakeAssessmentClick) { { onTakeAssessmentClick() } },
            size = VDSButtonSize.Small,
            containerColor = colorResource(R.color.stone_white),
            textColor = colorResource(R.color.black),
            borderColor = colorResource(R.color.black)
        )
    }
}
