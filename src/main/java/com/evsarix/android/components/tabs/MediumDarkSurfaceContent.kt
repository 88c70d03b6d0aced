/*
 * Renders one medium-size line of body text, padded 8 dp, as a composable lambda;
 * MediumTabsContent uses it as its first tab's content.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBodySize
import com.evsarix.android.components.VDSBody

internal object MediumDarkSurfaceContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        VDSBody(
            text = "Medium size, dark surface",
            size = VDSBodySize.Medium,
            modifier = Modifier.padding(8.dp)
        )
    }
}
