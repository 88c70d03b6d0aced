/*
 * Draws the filled Material phone icon, with a content description for accessibility services.
 */
package com.evsarix.android.components.inputs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
public fun PhoneIconLambda() {
    Icon(imageVector = Icons.Default.Phone, contentDescription = "Phone icon")
}
