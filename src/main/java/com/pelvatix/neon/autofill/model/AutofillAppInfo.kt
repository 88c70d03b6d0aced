/*
 * Bundles a Context with a package name and SDK level.
 */
package com.pelvatix.neon.autofill.model

import android.content.Context

data class AutofillAppInfo(
    val context: Context,
    val packageName: String,
    val sdkInt: Int
)
