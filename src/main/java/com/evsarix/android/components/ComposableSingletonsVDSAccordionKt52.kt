/*
 * Gives the medium body text for the dark Setup Complete accordion.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsVDSAccordionKt52 {
    val lambda56: @Composable () -> Unit = {
        VDSBody("Congratulations! Your account setup is now complete.", VDSBodySize.Medium)
    }
}
