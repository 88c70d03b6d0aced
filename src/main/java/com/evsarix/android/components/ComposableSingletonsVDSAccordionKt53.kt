/*
 * Gives the medium body text for the dark Security Review Needed accordion.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsVDSAccordionKt53 {
    val lambda57: @Composable () -> Unit = {
        VDSBody("Please review your security settings to ensure optimal protection.", VDSBodySize.Medium)
    }
}
