package com.minonia.android.compose.feature.privatefolder.multiselect.data

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.ui.text.TextStyle

import com.minonia.android.composables.vz.R
import com.minonia.android.compose.feature.theme.VZPrivateFolderBottomBarTextStyle

/**
 * Data model for Private folder bottom app bar
 *
 * @param title -  title
 * @param icon - drawable icon for app bar item
 * @param selectionColor - color filter for icon
 * @param enabled - enabled state of item
 * @param onItemClick - click function
 * @param unSelectedColorAlpha - alpha applied when the item is not selected
 * @param accessibilityId - Id of item
 * @param iconAccessibilityId - Id of icon
 * @param titleTextStyle - Text style of Title
 */
data class MultiSelectModeAppBarModel (
    val title: String,
    @DrawableRes val icon: Int,
    @ColorRes val selectionColor: Int = R.color.white,
    val enabled: Boolean = false,
    val onItemClick: () -> Unit,
    val unSelectedColorAlpha: Float = 0.4f,
    val accessibilityId: String = " ",
    val iconAccessibilityId: String = " ",
    val titleTextStyle: TextStyle = VZPrivateFolderBottomBarTextStyle
)
