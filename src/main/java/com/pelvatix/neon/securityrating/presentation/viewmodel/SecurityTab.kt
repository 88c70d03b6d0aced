/*
 * Lists the security screen's tabs: All has no category id, four fixed tabs hold the ids C1 to C4,
 * and Category wraps any other id.
 */
package com.pelvatix.neon.securityrating.presentation.viewmodel

sealed class SecurityTab(val title: String, val categoryId: String?) {
        object All : SecurityTab("All", null)
        data object Identity : SecurityTab("Identity", "C4")
        data object Network : SecurityTab("Network", "C2")
        data object Device : SecurityTab("Device", "C3")
        data object Online : SecurityTab("Online", "C1")
        data class Category(
            val categoryTitle: String,
            val categoryIdentifier: String
        ) : SecurityTab(categoryTitle, categoryIdentifier)

        companion object {
            /**
             * Matches only the four fixed tabs' ids, so All is never returned; any other id, say
             * "C9", yields Category("C9", "C9"), with the raw id as its title.
             */
            fun fromCategoryId(categoryId: String): SecurityTab = when (categoryId) {
                Identity.categoryId -> Identity
                Online.categoryId -> Online
                Device.categoryId -> Device
                Network.categoryId -> Network
                else -> Category(categoryId, categoryId)
            }
        }
    }
