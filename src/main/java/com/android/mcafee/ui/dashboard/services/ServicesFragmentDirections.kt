/*
 * A non-instantiable holder whose companion returns argument-free navigation directions for two
 * action IDs in the graph.
 */
package com.android.mcafee.ui.dashboard.services

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.android.mcafee.ui.framework.R

class ServicesFragmentDirections private constructor() {
    companion object {
        fun actionServicesFragmentToIdentitySettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_servicesFragment_to_identitySettingsFragment)

        fun actionShowSbInfo(): NavDirections =
            ActionOnlyNavDirections(R.id.action_show_sb_info)
    }
}
