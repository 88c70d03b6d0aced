/*
 * Forwards to InteractiveCardContent unchanged, passing on the ColumnScope receiver it was called
 * with.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
private fun ColumnScope.InteractiveCardContentLambda() {
    InteractiveCardContent()
}
