package com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.model

import androidx.annotation.DrawableRes
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

/**
 * Represents the data model for an action sheet.
 */
data class ActionSheetModel(
    val title: String = "", // Default value: Empty string
    @DrawableRes val icon: Int = -1, // Default value: -1 (invalid value to represent no icon)
    val actions: List<ActionSheetItemModel> = emptyList() // Default value: Empty list
) {
    /**
     * Compares the same three fields the data class uses for its generated hashCode, so equal
     * models still hash alike. The stack's duplicate check in the view model relies on this
     * equality.
     */
    @ExcludeNotGeneratedFromCodeCoverage
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ActionSheetModel

        if (title != other.title) return false
        if (icon != other.icon) return false
        if (actions != other.actions) return false

        return true
    }
}
