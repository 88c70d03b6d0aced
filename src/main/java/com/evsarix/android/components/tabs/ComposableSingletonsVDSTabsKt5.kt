/*
 * Emits a single VDSBody with fixed reports text at VDSBodySize.Medium, padded 16 dp on all sides.
 * Text, size and modifier are given by name, and it keeps no state.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evsarix.android.components.VDSBody
import com.evsarix.android.components.VDSBodySize

object ComposableSingletonsVDSTabsKt5 {

    @Composable
    fun invoke() = VDSBody(
                text = "Generated reports and documentation in this section.",
                size = VDSBodySize.Medium,
                modifier = Modifier.padding(16.dp)
            )
}
