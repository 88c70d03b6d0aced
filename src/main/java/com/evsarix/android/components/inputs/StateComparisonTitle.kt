/*
 * Emits one medium-size title with 16dp padding beneath, for use inside a lazy list item.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSTitle
import com.evsarix.android.components.VDSTitleSize

@Composable
fun LazyItemScope.StateComparisonTitle() {
    // Only bottom padding is set, so space above depends on the enclosing layout.
    VDSTitle(
        text = "Input State Comparison",
        size = VDSTitleSize.Medium,
        modifier = Modifier.padding(bottom = 16.dp)
    )
}
