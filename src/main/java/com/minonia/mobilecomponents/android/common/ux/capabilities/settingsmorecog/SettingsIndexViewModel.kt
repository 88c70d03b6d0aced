/*
 * Sets the contract the settings screen reads: a list of groups, and the items of each group.
 */
package com.minonia.mobilecomponents.android.common.ux.capabilities.settingsmorecog

import androidx.lifecycle.ViewModel

abstract class SettingsIndexViewModel : ViewModel() {
  abstract val settingsGroupCapabilities: List<SettingsGroupCapability>

  abstract fun getGroupItemCapabilities(
    groupCapability: SettingsGroupCapability
  ): List<SettingsItemCapability>
}
