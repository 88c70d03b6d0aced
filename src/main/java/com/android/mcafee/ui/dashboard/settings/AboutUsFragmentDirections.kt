/*
 * Builds navigation directions from the About Us screen; its one action carries only a destination
 * action id, with no arguments.
 */
package com.android.mcafee.ui.dashboard.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.android.mcafee.ui.framework.R

class AboutUsFragmentDirections private constructor() {
  companion object {
    fun actionAboutUsFragmentToOpenLicensesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_aboutUsFragment_to_openLicensesFragment)
  }
}
