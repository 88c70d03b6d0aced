package com.pelvatix.neon.securityrating.utils

import com.pelvatix.neon.securityrating.presentation.viewmodel.CategoryType
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityTab

/**
 * Utility object for mapping between domain models and UI models.
 */
object SecurityTabMapper {

    // Private helper function to get category ID from CategoryType
    private fun getCategoryId(categoryType: CategoryType): String {
        // The when has no else branch, so adding a CategoryType value fails compilation until it
        // gets an ID here. The IDs do not follow enum order: IDENTITY is "C4", not "C1".
        return when (categoryType) {
            CategoryType.IDENTITY -> "C4"
            CategoryType.ONLINE -> "C1"
            CategoryType.DEVICE -> "C3"
            CategoryType.NETWORK -> "C2"
        }
    }

    // Extension function to convert CategoryType to SecurityTab.Category
    fun CategoryType.toSecurityTab(): SecurityTab {
        // The tab keeps the enum's displayName as its label and the category ID from getCategoryId
        // as its key.
        return SecurityTab.Category(displayName, getCategoryId(this))
    }
}
