/*
 * Shared names for the onboarding chains and for the SharedPreferences file that stores onboarding
 * state.
 */
package com.android.mcafee.chains.onboarding

object OnBoardingConstants {

    val ONBOARD_CHAIN_NAME = "onboading_splash"
    val ONBOARD_STATE_STORAGE = "onboard_state_storage"
    val BACKGROUND_ONBOARD_CHAIN_NAME = "background_onboading_upgrade"
    val ONBOARD_POST_EULA_SETUP_CHAIN_NAME = "onboard_post_eula_setup"
}
