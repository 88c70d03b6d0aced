/*
 * Supplies the body text for the progress accordion's content slot, drawn at medium size.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

internal object VDSAccordionLambda38: @Composable () -> Unit {
    @Composable
    override fun invoke() {
        VDSBody("This is the progress accordion layout with progress bar and status.", VDSBodySize.Medium)
    }
}
