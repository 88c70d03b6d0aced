/*
 * Composable content that draws the filled close icon with the content description "close" for
 * accessibility services; as a var, it can be replaced at runtime.
 */
package com.pelvatix.neon.ui.selfassessment

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal var closeIconContent:
    @Composable
    () -> Unit =
        {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "close",
            )
        }
