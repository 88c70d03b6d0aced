/*
 * Navigation directions for leaving the blank fragment: one action to the dashboard that carries a
 * custom destination string, and one action into the activation graph that carries no arguments.
 * The private constructor leaves the companion functions as the only way to build them.
 */
package com.android.mcafee.ui.framework

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class VZPreSplashFragmentDirections private constructor() {
    private data class ActionBlankFragmentToDashboardFragment(val CUSTOMDESTINATION: String) :
            NavDirections {
        override val actionId: Int
            get() = R.id.action_blankFragment_to_dashboardFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("CUSTOM_DESTINATION", this.CUSTOMDESTINATION)
                return result
            }
    }

    companion object {
        fun actionBlankFragmentToDashboardFragment(CUSTOMDESTINATION: String): NavDirections =
                ActionBlankFragmentToDashboardFragment(CUSTOMDESTINATION)

        /**
         * ActionOnlyNavDirections carries only the action id and no arguments.
         */
        fun actionBlankFragmentToActivationNavGraph(): NavDirections =
                ActionOnlyNavDirections(R.id.action_blankFragment_to_activation_nav_graph)
    }
}
