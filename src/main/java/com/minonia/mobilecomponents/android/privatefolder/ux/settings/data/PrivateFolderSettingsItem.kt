package com.minonia.mobilecomponents.android.privatefolder.ux.settings.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle

import com.minonia.mobilecomponents.android.privatefolder.ux.R
import com.minonia.mobilecomponents.android.privatefolder.ux.theme.SettingsItemDescriptionStyle
import com.minonia.mobilecomponents.android.privatefolder.ux.theme.SettingsItemTitleStyle

/**
 * Data class for Settings item
 *
 * @param titleResId title text res id
 * @param titleStyle title style
 * @param titleTestTagResId title test tag res id
 * @param descriptionResId description text res id
 * @param descriptionStyle description style
 * @param descriptionTestTagResId description test tag res id
 * @param actionIconResId action icon drawable res id
 * @param actionTestTagResId action test tag res id
 * @param defaultActionState default action state
 * @param actionType action type [SettingsActionType]
 * @param onAction action callback when an action is clicked or changes state. Callback has 2 params: action state and clicked setting item
 */
data class PrivateFolderSettingsItem(
    val titleResId: Int = 0,
    var titleStyle: TextStyle = SettingsItemTitleStyle,
    val titleTestTagResId: Int = 0,
    val descriptionResId: Int = 0,
    var descriptionStyle: TextStyle = SettingsItemDescriptionStyle,
    val descriptionTestTagResId: Int = 0,
    val actionIconResId: Int = R.drawable.asset_settings_right_arrow,
    val actionTestTagResId: Int = 0,
    val defaultActionState: Boolean = false,
    val actionType: SettingsActionType = SettingsActionType.Clickable,
    val onAction: (isActive: Boolean, item: PrivateFolderSettingsItem) -> Unit
) {
    /**
     * Declared in the class body, not the constructor, so it stays out of equals, hashCode, copy
     * and toString. Compose state means changing it recomposes readers. It starts from
     * defaultActionState once per instance; later changes to it are not written back to
     * defaultActionState, and copy() resets it to defaultActionState.
     */
    internal var toggleState by mutableStateOf(defaultActionState)
}
