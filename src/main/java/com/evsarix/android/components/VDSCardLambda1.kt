/*
 * Supplies a card body that only renders SampleCardContent within the column scope.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val VDSCardLambda1: @Composable ColumnScope.() -> Unit = @Composable {
    SampleCardContent()
}
