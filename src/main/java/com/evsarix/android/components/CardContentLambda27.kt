package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Interactive content
internal val elevatedCardInteractiveContent: @Composable ColumnScope.() -> Unit = {
    InteractiveCardContent()
}
