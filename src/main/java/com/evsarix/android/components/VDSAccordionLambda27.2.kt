package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * This file contains the composable lambda content for the Daily Tasks accordion.
 */
internal val VDSAccordionLambda27: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // This text must stay in step with the "Daily Tasks" progress item in
        // VDSAccordionLambda30, whose trailing text reads 2/6 completed.
        VDSBody(text = "Complete your daily tasks to improve productivity and track your progress.", size = VDSBodySize.Medium)
    }
}
