/*
 * Renders a fixed subscription-renewal notice as a single medium body text, with no parameters or
 * state.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

@Composable
internal fun VDSAccordionLambda10() { VDSBody(text = "Your subscription will automatically renew each month unless cancelled. You can cancel anytime before the renewal date.", size = VDSBodySize.Medium) }
