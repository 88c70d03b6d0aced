/*
 * Pairs each security rating category with a display name and a color resource, and parses names
 * case-insensitively so that unmatched text becomes UNKNOWN.
 */
package com.pelvatix.neon.securityrating.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

import com.pelvatix.neon.R

/** Security rating categories */
enum class SecurityCategory(val categoryName: String, val colorId: Int) {
    IDENTITY("Identity", R.color.category_blue),
    ONLINE("Online", R.color.category_green),
    DEVICE("Device", R.color.category_purple),
    NETWORK("Network", R.color.category_orange),
    UNKNOWN("Unknown", android.R.color.darker_gray);

    /**
     * colorResource reads the current composition's resources, so this can only be called from
     * composable code.
     */
    @Composable
    fun categoryColor(): Color = colorResource(colorId)

    companion object {
        /** Convert category name string to SecurityCategory, falling back to UNKNOWN */
        fun fromString(categoryName: String): SecurityCategory {
            // Matching ignores case, so "network" and "NETWORK" both give NETWORK.
            return SecurityCategory.entries.firstOrNull {
                it.categoryName.equals(categoryName, ignoreCase = true)
            } ?: UNKNOWN
        }
    }
}
