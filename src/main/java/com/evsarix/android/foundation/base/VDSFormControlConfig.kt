package com.evsarix.android.foundation.base

import androidx.compose.runtime.Composable

/**
 * Foundation configuration model for VDS form controls.
 */
data class VDSFormControlConfig(
    val label: String? = null,
    val children: @Composable (() -> Unit)? = null,
    val enabled: Boolean = true,
    val error: Boolean = false,
    val errorText: String? = null,
    val width: String? = null,
    val required: Boolean = false,
    val ariaLabel: String? = null
)
