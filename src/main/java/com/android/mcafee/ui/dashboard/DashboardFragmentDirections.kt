/*
 * Offers factory methods for the dashboard's navigation actions. Each wraps a resource id in an
 * ActionOnlyNavDirections, so none carries arguments.
 */
package com.android.mcafee.ui.dashboard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.android.mcafee.ui.framework.R

/**
 * The private constructor leaves the companion methods as the only entry points.
 */
class DashboardFragmentDirections private constructor() {
  companion object {
    fun actionDashboardFragmentToTrialExpiredFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_dashboardFragment_to_trialExpiredFragment)

    fun actionDashboardFragmentToVPNProtectionBottomSheet(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dashboardFragment_to_VPNProtectionBottomSheet)

    fun actionDashboardFragmentToVpnUiNavGraph(): NavDirections = ActionOnlyNavDirections(R.id.action_dashboardFragment_to_vpn_ui_nav_graph)

    fun identityBreach(): NavDirections = ActionOnlyNavDirections(R.id.identityBreach)
  }
}
