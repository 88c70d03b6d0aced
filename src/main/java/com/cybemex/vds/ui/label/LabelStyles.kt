/*
 * Holds a text style resource with optional line height and letter spacing.
 */
package com.cybemex.vds.ui.label

data class LabelStyles(
    val style: Int,
    val lineHeight: Int = 0,
    val letterSpacing: Float = 1.0f
)
