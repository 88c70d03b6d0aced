/*
 * Holds one reusable composable lambda that renders a single medium-size body paragraph about
 * updating personal information, passwords and notification preferences.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

@Suppress("NonSkippableComposable")
internal object ComposableSingletonsVDSAccordionKt1 {


 val lambda: @Composable (() -> Unit) = {
 com.evsarix.android.components.VDSBody(
                        text = "Here you can update your personal information, change password, and manage notification preferences.",
                        VDSBodySize.Medium
                    )
        }
}
