package com.minonia.mobilecomponents.android.common.ux.capabilities.settingsmorecog

import android.app.Activity

/**
 * SettingsItemViewableCapability is a viewable settings item that is placed in the settings group
 * given by its [SettingsGroupIdentifier]
 */
abstract class SettingsItemViewableCapability : SettingsItemCapability {
  /**
   * Called with the hosting activity when the viewable item is tapped.
   */
  abstract fun onClick(activity: Activity)
}
