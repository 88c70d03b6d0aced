/*
 * Maps the fixed category ids C1 to C4 to their display names.
 */
package com.pelvatix.neon.ui.selfassessment

enum class MsiCategoryType(val categoryId: String, val displayName: String) {
    ONLINE("C1", "Online"),
    NETWORK("C2", "Network"),
    DEVICE("C3", "Device"),
    IDENTITY("C4", "Identity");

    companion object {
        /**
         * Matches while ignoring case, so "c2" gives NETWORK, and an unknown id returns null.
         */
        fun fromCategoryId(categoryId: String): MsiCategoryType? {
            return entries.find { it.categoryId.equals(categoryId, ignoreCase = true) }
        }
    }
}
