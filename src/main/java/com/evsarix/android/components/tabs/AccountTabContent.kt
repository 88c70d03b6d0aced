/*
 * Shows one fixed line of medium-size body text with 16 dp padding on every side, so it can fill
 * the body of a tab.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBody
import com.evsarix.android.components.VDSBodySize

@Composable
fun AccountTabContent() { 
    VDSBody(
        text = "Account settings and management options here.",
        size = VDSBodySize.Medium,
        modifier = Modifier.padding(16.dp)
    )
}
