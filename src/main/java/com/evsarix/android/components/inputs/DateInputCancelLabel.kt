/*
 * Draws the word Cancel as medium, primary-colored body text.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.evsarix.android.components.VDSBody
import com.evsarix.android.components.VDSBodySize
import com.evsarix.android.components.VDSTextColor

/**
 * The RowScope receiver means this can only be called within a Row's content.
 */
@Composable
private fun RowScope.DateInputCancelLabel() {
    VDSBody("Cancel", VDSBodySize.Medium, VDSTextColor.Primary)
}
