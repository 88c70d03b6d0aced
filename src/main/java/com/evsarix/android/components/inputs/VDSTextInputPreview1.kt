/*
 * Shows the heading for a light-theme input states section as a medium VDSTitle inside a Column.
 * It is declared on LazyItemScope so it can be emitted as a lazy list item. The column holds only
 * the title, whose 16dp bottom padding spaces it from whatever follows.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSTitle
import com.evsarix.android.components.VDSTitleSize

/**
 * Preview composables for VDS Text Input in all states
 */

// MARK: - Light Theme Previews

@Composable
fun LazyItemScope.VDSTextInputPreview1() {
    // Top arrangement and Start alignment keep the title at the column's top-left.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Light Theme Section
        VDSTitle(
            text = "Light Theme - All Input States",
            size = VDSTitleSize.Medium,
            modifier = Modifier.padding(bottom = 16.dp),
        )

        }
        
}
