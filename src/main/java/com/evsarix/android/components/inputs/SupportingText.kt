package com.evsarix.android.components.inputs

/**
 * Data class for supporting text configuration
 */
data class SupportingText(
    val text: String,
    val isError: Boolean = false
)
