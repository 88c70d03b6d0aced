/*
 * Shows one fixed line of medium-size body text with 16 dp padding on all sides, laid out the same
 * way as the other tab bodies.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBody
import com.evsarix.android.components.VDSBodySize

@Composable
fun ProfileTabContent() { 
    VDSBody(
        text = "User profile information with medium dark styling.",
        size = VDSBodySize.Medium,
        modifier = Modifier.padding(16.dp)
    )
}
