package com.minonia.mobilecomponents.android.common.ux.capabilities.settingsmorecog

import android.app.Activity

/**
 * when a Settings item is clicked and need to performs actions in different ways
 */
abstract class SettingsItemActionCapability : SettingsItemCapability {
  /**
   * Runs the item's behaviour against the given activity when the item is clicked.
   */
  abstract fun action(activity: Activity)
}
