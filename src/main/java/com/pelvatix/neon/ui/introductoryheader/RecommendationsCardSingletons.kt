/*
 * Provides three composable lambdas that draw the same 18dp white forward-arrow icon. Each is an
 * object property, so it is created once and reused on every recomposition.
 */
package com.pelvatix.neon.ui.introductoryheader

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object RecommendationsCardSingletons {
    // Forward arrow icons shown on the recommendation cards
    val lambda1: @Composable () -> Unit =  {
        Icon(
            imageVector = Icons.Default.ArrowForward,
            contentDescription = "null",
            modifier = Modifier.size(18.dp),
            tint = Color.White
        )
    }
    /**
     * This lambda matches lambda1 in icon, size and tint, so changing the arrow's look means
     * editing all three lambdas.
     */
    val lambda2: @Composable () -> Unit =  {
        Icon(
            imageVector = Icons.Default.ArrowForward,
            contentDescription = "null",
            modifier = Modifier.size(18.dp),
            tint = Color.White
        )
    }
    /**
     * This is the third copy of the same arrow; Icons.Default resolves to the filled icon set
     * imported above.
     */
    val lambda3: @Composable () -> Unit =  {
        Icon(
            imageVector = Icons.Default.ArrowForward,
            contentDescription = "null",
            modifier = Modifier.size(18.dp),
            tint = Color.White
        )
    }
}
