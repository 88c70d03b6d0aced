package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * This file contains the composable lambda content for the Onboarding Checklist accordion with a button.
 */
internal val VDSAccordionLambda28: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Shown under "Onboarding Checklist", which VDSAccordionLambda30 marks as 5/6 steps done
        // (0.83). The text and button speak to that last remaining step.
        VDSBody(text = "You're almost done! Complete the final step to finish your onboarding.", size = VDSBodySize.Medium)
        VDSButton(text = "Continue Setup", onClick = {}, use = VDSButtonUse.Primary)
    }
}
