package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Sample content for an elevated card
internal val elevatedCardSampleContent: @Composable ColumnScope.() -> Unit = {
    SampleCardContent()
}
