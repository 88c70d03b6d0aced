package com.pelvatix.neon.securityrating.presentation.viewmodel

/**
 * Utility object for managing security rating colors
 */
object SecurityRatingColorUtils {
    /**
     * Maps CategoryType to their API category IDs (short form)
     */
    private fun getCategoryIdForType(categoryType: CategoryType): String {
        // These IDs must match the keys used in the "security_rating_color_from_id" constants map,
        // e.g. IDENTITY is looked up under "C4".
        return when (categoryType) {
            CategoryType.IDENTITY -> "C4"
            CategoryType.ONLINE -> "C1"
            CategoryType.DEVICE -> "C3"
            CategoryType.NETWORK -> "C2"
        }
    }
    
    /**
     * Maps CategoryType to fallback colors
     */
    private fun getDefaultColorForCategoryType(categoryType: CategoryType): String {
        return when (categoryType) {
            CategoryType.IDENTITY -> "#0073C6"
            CategoryType.ONLINE -> "#008331"
            CategoryType.DEVICE -> "#84279E"
            CategoryType.NETWORK -> "#EA9D0D"
        }
    }

    /**
     * Gets the category color for a given category type from string constants
     */
    fun getColorForCategoryType(
        stringConstantsMap: Map<String, Map<String, Any>>?,
        categoryType: CategoryType
    ): String {
        // Convert CategoryType to API category ID (e.g., "IDENTITY" -> "C4")
        val categoryId = getCategoryIdForType(categoryType)
        
        val colorKey = "security_rating_color_from_id"
        val colorMap = stringConstantsMap?.get(colorKey)
        // A non-String value, a missing key or a null map all fall through to the built-in default
        // color.
        val colorValue = colorMap?.get(categoryId) as? String
        
        // if color not found, use default color for this category type
        return colorValue ?: getDefaultColorForCategoryType(categoryType)
    }
}
