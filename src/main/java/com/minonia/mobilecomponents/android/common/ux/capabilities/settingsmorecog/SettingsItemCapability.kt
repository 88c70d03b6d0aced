package com.minonia.mobilecomponents.android.common.ux.capabilities.settingsmorecog

import com.minonia.mobilecomponents.android.common.ux.capabilities.ViewableCapability

/**
 * Abstract SettingsItemCapability exposes a [groupIdentifier] type [SettingsGroupIdentifier] which
 * indicates for which settings module this item will be added
 */
interface SettingsItemCapability : ViewableCapability {
  /**
   * Chooses which settings group this item is placed in.
   */
  val groupIdentifier: SettingsGroupIdentifier
}
