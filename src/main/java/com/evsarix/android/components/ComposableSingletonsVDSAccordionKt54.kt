/*
 * Gives the medium body text for the dark Premium Features accordion.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsVDSAccordionKt54 {
    val lambda58: @Composable () -> Unit = {
        VDSBody("Unlock additional premium features to enhance your experience.", VDSBodySize.Medium)
    }
}
