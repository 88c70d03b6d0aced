package com.pelvatix.neon.ui.quiz

/**
 * A badge of the knowledge hub and how far the user is from earning it. statusText, percentage and
 * showProgress are filled on the device from the status.
 */
data class Badge(
    val badgeId: String,
    val title: String? = null,
    val status: String? = null,
    val numItemsCompleted: Int = 0,
    val numItemsTotal: Int = 0,
    var image: String? = null,
    var statusText: String? = null,
    var percentage: Int = 0,
    var showProgress: Boolean = false
)
