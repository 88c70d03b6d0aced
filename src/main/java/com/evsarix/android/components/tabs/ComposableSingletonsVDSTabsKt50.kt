/*
 * Emits a single VDSBody with fixed product-catalog text, padded 16 dp on every side, at the
 * default body size and with no state of its own.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evsarix.android.components.VDSBody

object ComposableSingletonsVDSTabsKt50 {

    @Composable
    fun invoke() = VDSBody("Product catalog and listings shown here with dark theme.", modifier = Modifier.padding(16.dp))
}
