/*
 * Holds display data for one to-do recommendation: nullable ids and text plus the icon and colors
 * used to draw it.
 */
package com.pelvatix.neon.securityrating.presentation.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import com.pelvatix.neon.NeonApplication

data class TodoItem(
    val id: String?,
    val title: String?,
    val categoryName: String?,
    val icon: Painter,
    val iconBackgroundColor: Color,
    val categoryColor: Color,
    val categoryId: String?,
    val actionId: String?
) {
    /**
     * Sends a fixed event name and carries none of this item's fields.
     */
    fun sendRecommendationNextClickEvent() {
        NeonApplication.localytics.trackEvent("EventRecommendationNext")
    }
}
