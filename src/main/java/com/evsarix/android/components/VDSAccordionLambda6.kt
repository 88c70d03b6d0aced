/*
 * Shows one medium-size body paragraph about monthly subscription renewal, with no layout
 * container of its own.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

object VDSAccordionLambda6 {

    @Composable
    fun invoke() {
        VDSBody(
            text = "Your subscription will automatically renew each month unless cancelled. You can cancel anytime before the renewal date.",
            size = VDSBodySize.Medium
        )
    }
}
