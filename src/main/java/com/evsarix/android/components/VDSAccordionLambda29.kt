package com.evsarix.android.components

import androidx.compose.runtime.Composable

/**
 * This file contains the composable lambda content for the Weekly Goals accordion.
 */
internal val VDSAccordionLambda29: @Composable () -> Unit = {
    VDSBody(text = "Track your weekly goals and celebrate your achievements.", size = VDSBodySize.Medium)
}
