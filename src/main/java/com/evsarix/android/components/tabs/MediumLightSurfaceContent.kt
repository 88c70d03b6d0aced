/*
 * Renders one medium-size line of body text with 8 dp padding, exposed as a parameterless
 * composable object so it can be passed directly as tab content.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBodySize
import com.evsarix.android.components.VDSBody

internal object MediumLightSurfaceContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        VDSBody(
            text = "Medium size, light surface",
            size = VDSBodySize.Medium,
            modifier = Modifier.padding(8.dp)
        )
    }
}
