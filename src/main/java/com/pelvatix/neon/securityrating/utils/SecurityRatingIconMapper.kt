package com.pelvatix.neon.securityrating.utils

import com.pelvatix.neon.R

/**
 * Utility object for mapping recommendation IDs to their corresponding icon resources.
 * Centralizes all recommendation ID to drawable resource mappings.
 */
object SecurityRatingIconMapper {

    /**
     * Maps recommendation ID to corresponding icon resource.
     * Returns null if no specific mapping exists, allowing for fallback handling.
     *
     * @param recommendationId The backend recommendation ID (e.g., "recID_1", "SA_CARD")
     * @return The drawable resource ID, or null if no mapping exists
     */
    fun getIconResource(recommendationId: String): Int? {
        // Matching is exact and case-sensitive, so "recid_1" or an ID with surrounding spaces
        // returns null. Several IDs share a drawable: recID_8 and recID_20 use sc_recid_20,
        // recID_10 and recID_2 use sc_recid_2, recID_16 and recID_17 use sc_recid_16; a new ID
        // needs its own branch here.
        return when (recommendationId) {
            // Standard recommendation IDs
            "recID_1" -> R.drawable.sc_recid_1
            "recID_2" -> R.drawable.sc_recid_2
            "recID_3" -> R.drawable.sc_recid_3
            "recID_4" -> R.drawable.sc_recid_4
            "recID_5" -> R.drawable.sc_recid_5
            "recID_6" -> R.drawable.sc_recid_6
            "recID_7" -> R.drawable.sc_recid_7
            "recID_8" -> R.drawable.sc_recid_20
            "recID_9" -> R.drawable.sc_recid_9
            "recID_10" -> R.drawable.sc_recid_2
            "recID_11" -> R.drawable.sc_recid_11
            "recID_12" -> R.drawable.sc_recid_12
            "recID_13" -> R.drawable.sc_recid_13
            "recID_14" -> R.drawable.sc_recid_14
            "recID_15" -> R.drawable.sc_recid_15
            "recID_16" -> R.drawable.sc_recid_16
            "recID_17" -> R.drawable.sc_recid_16
            "recID_18" -> R.drawable.sc_recid_18
            "recID_19" -> R.drawable.sc_recid_19
            "recID_20" -> R.drawable.sc_recid_20
            "recID_21" -> R.drawable.sc_recid_21

            // Special case for SA_CARD recommendation
            "SA_CARD" -> R.drawable.sa_card

            // Fallback - no specific mapping found
            else -> null
        }
    }
}
