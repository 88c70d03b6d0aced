/*
 * Gives Compose code the provider's string-constants map, fetched once per composition call site
 * and then remembered.
 */
@file:JvmName("StringConstantsProviderKt")

package com.pelvatix.neon.securityrating.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun rememberStringConstantsMap(): HashMap<String, HashMap<String, Any>> {
    val context = LocalContext.current
    // The local context must be an AppCompatActivity, or the cast throws.
    return remember { StringConstantsProvider.getStringConstantsMap(context as AppCompatActivity) }
}
