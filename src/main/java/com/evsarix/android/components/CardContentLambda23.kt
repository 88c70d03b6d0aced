package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Interactive content
internal val cardInteractiveContent: @Composable ColumnScope.() -> Unit = {
    InteractiveCardContent()
}
