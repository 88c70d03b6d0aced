/*
 * Provides NavDirections for six navigation actions that start at the settings screen, ready to
 * pass to a NavController's navigate. Each factory wraps one action id and carries no arguments.
 */
package com.android.mcafee.ui.dashboard.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.android.mcafee.ui.framework.R

/**
 * The private constructor leaves the companion functions as the only way in. Each call returns a
 * new ActionOnlyNavDirections holding a fixed action id.
 */
class SettingsFragmentDirections private constructor() {
    companion object {
        fun actionSettingsFragmentToSupportFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_supportFragment)

        fun actionSettingsFragmentToFeedbackFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_feedbackFragment)

        fun actionSettingsFragmentToAboutUsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_aboutUsFragment)

        fun actionSettingsFragmentToTroubleshootFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_troubleshootFragment)

        fun actionSettingsFragmentToMyNotificationsSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_MyNotificationsSettings)

        fun actionSettingsFragmentToExploreNewFeaturesFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_exploreNewFeaturesFragment)
    }
}
