/*
 * Draws the settings screen in Compose: it gets a SettingsIndexViewModel from the injected
 * factory, then walks its groups in list order and shows the enabled items of each enabled group.
 * The view model supplies both the group list and the item list for each group.
 */
package com.minonia.mobilecomponents.android.common.ux.capabilities.settingsmorecog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel

import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

import javax.inject.Inject
import javax.inject.Named

class SettingsIndexView @Inject constructor(
  @Named("settings-screen-view-model")
  private val viewModelFactory: ViewModelProvider.Factory
) {
  /**
   * Stays null until ContentView first runs, then is reassigned on each composition.
   */
  var settingsIndexViewModel: SettingsIndexViewModel? = null

  @ExcludeNotGeneratedFromCodeCoverage
  @Composable
  fun ContentView() {
    settingsIndexViewModel = viewModel<SettingsIndexViewModel>(factory = viewModelFactory)

    settingsIndexViewModel?.apply {
      // remember keeps the group list read on first composition, so later changes to
      // settingsGroupCapabilities are not picked up.
      val groups = remember { settingsGroupCapabilities }

      for (group in groups) {
        if (group.isEnabled) {
          // The item list is not remembered and is requested again on each composition.
          val groupItemsCapabilities = getGroupItemCapabilities(group)

          for (itemCapability in groupItemsCapabilities) {
            if (itemCapability.isEnabled) {
              itemCapability.ContentView()
            }
          }
        }
      }
    }
  }
}
