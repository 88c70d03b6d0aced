/*
 * Holds a fixed composable that shows one medium-size body paragraph in a column; lambda_35 reuses
 * it as the body of the collapsed Daily Tasks accordion.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal object VDSAccordionLambda32 {
    val lambda_32: @Composable (() -> Unit) = {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            VDSBody(
                text = "Complete your daily tasks to improve productivity and track your progress.",
                size = VDSBodySize.Medium,
            )
        }
    }
}
