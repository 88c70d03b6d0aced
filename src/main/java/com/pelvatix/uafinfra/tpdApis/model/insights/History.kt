package com.pelvatix.uafinfra.tpdApis.model.insights

/**
 * One call of the call filter history; date is a UTC server timestamp such as
 * "2024-03-05T14:30:00Z".
 */
data class History(
    val phoneNumber: String,
    val categoryType: CategoryType,
    val date: String,
    val isBlocked: Boolean = false
) {
    /** The category the history filter counts by. */
    val category: CategoryType
        get() = categoryType
}
