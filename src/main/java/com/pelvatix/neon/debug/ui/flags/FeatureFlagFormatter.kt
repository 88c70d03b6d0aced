package com.pelvatix.neon.debug.ui.flags

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Utility class for formatting feature flag values and their display properties.
 */
object FeatureFlagFormatter {
    /**
     * Formats a flag value for display.
     */
    fun formatFlagValue(value: Any?): String =
        when (value) {
            is Boolean -> if (value) "Enabled" else "Disabled"
            is String -> "\"$value\""
            is Number -> value.toString()
            // Null is written as the text "null", so a missing value still shows something in the
            // list.
            null -> "null"
            else -> value.toString()
        }

    /**
     * Gets the appropriate color for a flag value.
     */
    @Composable
    fun getFlagValueColor(value: Any?): Color =
        when (value) {
            is Boolean ->
                if (value) {
                    // An enabled flag uses the primary color and a disabled one the error color,
                    // so the two states look clearly different.
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.error
                }
            is String -> MaterialTheme.colorScheme.secondary
            is Number -> MaterialTheme.colorScheme.tertiary
            // Null shares the error color with a disabled Boolean.
            null -> MaterialTheme.colorScheme.error
            else -> MaterialTheme.colorScheme.onSurface
        }

    /**
     * Parses a flag value to its appropriate type.
     */
    fun parseFlagValue(value: Any?): FlagValue =
        when (value) {
            is Boolean -> FlagValue.BooleanFlag(value)
            is String -> FlagValue.StringFlag(value)
            is Int -> FlagValue.IntFlag(value)
            is Double -> FlagValue.DoubleFlag(value)
            else -> FlagValue.UnknownFlag
        }

    // Constants for UI formatting
    const val FLAG_VALUE_SPACING = 8
    /**
     * Plain numbers, presumably sp for text and dp for spacing at the call site.
     */
    const val FLAG_VALUE_SIZE = 12
    const val FLAG_KEY_SIZE = 14
    const val CARD_VERTICAL_PADDING = 4
    const val CONTENT_PADDING = 16

    /**
     * Sealed class to represent different types of flag values.
     */
    sealed class FlagValue {
        data class BooleanFlag(
            val value: Boolean,
        ) : FlagValue()

        data class StringFlag(
            val value: String,
        ) : FlagValue()

        data class IntFlag(
            val value: Int,
        ) : FlagValue()

        data class DoubleFlag(
            val value: Double,
        ) : FlagValue()

        /**
         * A single object because it carries no value to tell one unknown flag from another.
         */
        object UnknownFlag : FlagValue()
    }
}
