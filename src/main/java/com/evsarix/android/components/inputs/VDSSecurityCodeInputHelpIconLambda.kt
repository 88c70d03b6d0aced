/*
 * Holds a composable lambda that draws the filled Help icon at 20 dp, described as "CVV help".
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Help
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object VDSSecurityCodeInputHelpIconLambda {
    val lambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Help,
            contentDescription = "CVV help",
            modifier = Modifier.size(20.dp)
        )
    }
}
