/*
 * Draws OK in the same medium, primary body style as the Cancel label.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.evsarix.android.components.VDSBody
import com.evsarix.android.components.VDSBodySize
import com.evsarix.android.components.VDSTextColor

/**
 * Needs a RowScope receiver, so it is callable only inside a Row.
 */
@Composable
private fun RowScope.DateInputOkLabel() {
    VDSBody("OK", VDSBodySize.Medium, VDSTextColor.Primary)
}
