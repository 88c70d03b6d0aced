package com.minonia.mobilecomponents.android.privatefolder.ux.settings.data

/**
 * Action types of a settings item
 */

sealed interface SettingsActionType {
    /**
     * Plain tap action; the default type.
     */
    object Clickable : SettingsActionType

    /**
     * On/off action whose current value is held in toggleState.
     */
    object Toggleable : SettingsActionType
}
