package com.pelvatix.neon.securityrating.presentation.viewmodel

import java.util.HashMap

/**
 * Enum representing protection categories with unique IDs and colors
 *
 * Category ID mappings:
 * - C1: ONLINE
 * - C2: NETWORK
 * - C3: DEVICE
 * - C4: IDENTITY
 */
enum class CategoryType(
    val displayName: String
) {
    // C4
    IDENTITY("Identity"),

    // C1
    ONLINE("Online"),

    // C3
    DEVICE("Device"),

    // C2
    NETWORK("Network");

    /**
     * Get progress bar color based on category type from the string constants map
     * Falls back to default colors if the color cannot be parsed
     */
    fun getProgressColor(
        stringConstantsMap: HashMap<String, HashMap<String, Any?>?>?
    ): androidx.compose.ui.graphics.Color {
        // Replace null inner values with empty strings
        val mapOfStringToMapOfStringToString = stringConstantsMap?.mapValues { entry ->
            entry.value?.mapValues { it.value ?: "" } ?: emptyMap()
        }

        // Both a null map and a category whose inner map was null reach this call, as null and as
        // an empty map.
        val colorString = SecurityRatingColorUtils.getColorForCategoryType(
            mapOfStringToMapOfStringToString,
            this
        )

        // Parse hex color string to Compose Color
        return try {
            // parseColor throws IllegalArgumentException on a malformed or empty string, which the
            // catch turns into the per-type fallback below; a null colorString would also end up
            // here.
            androidx.compose.ui.graphics.Color(android.graphics.Color.parseColor(colorString))
        } catch (e: Exception) {
            // Fallback to default colors if parsing fails
            when (this) {
                // The fallback values are ARGB with full alpha (0xFF), so each one is an opaque
                // color.
                IDENTITY -> androidx.compose.ui.graphics.Color(0xFF0073C6)
                ONLINE -> androidx.compose.ui.graphics.Color(0xFF008331)
                DEVICE -> androidx.compose.ui.graphics.Color(0xFF84279E)
                NETWORK -> androidx.compose.ui.graphics.Color(0xFFEA9D0D)
            }
        }
    }

    /**
     * The declaration order (IDENTITY, ONLINE, DEVICE, NETWORK) sets ordinal and values() order,
     * not the C1–C4 numbering.
     */
    companion object {
        /**
         * Convert category ID to CategoryType
         *
         * @param categoryId The category ID (C1, C2, C3, C4)
         * @return CategoryType enum value
         */
        fun fromCategoryId(categoryId: String): CategoryType {
            // Matching ignores case, so "c2" gives NETWORK; any unknown or empty ID falls back to
            // IDENTITY instead of failing.
            return when (categoryId.uppercase()) {
                "C4" -> IDENTITY
                "C1" -> ONLINE
                "C3" -> DEVICE
                "C2" -> NETWORK
                else -> IDENTITY   // Default fallback
            }
        }

        /**
         * Convert string category name to CategoryType enum
         *
         * @deprecated Use fromCategoryId instead for better internationalization support
         */
        @Deprecated("Use fromCategoryId instead for better internationalization support")
        fun fromString(value: String): CategoryType {
            // Unknown names also map to IDENTITY, so an unrecognised value can't be told apart
            // from a real "identity" one.
            return when (value.lowercase()) {
                "network" -> NETWORK
                "online" -> ONLINE
                "device" -> DEVICE
                "identity" -> IDENTITY
                else -> IDENTITY
            }
        }
    }
}
