/*
 * Defines the string keys under which ledger states are passed to the LedgerManager, grouped under
 * OnBoarding. It also offers a check that treats onboarding as finished once two of those states
 * are recorded.
 */
package com.android.mcafee.ledger.common

import com.android.mcafee.ledger.LedgerManager

object LedgerStates {

    object OnBoarding {
        /**
         * Callers pass the string values, not the constant names, to the LedgerManager; for
         * example, AUTH0_LOG_IN_SUCCESSFUL passes "auth0_log_in_success".
         */
        const val EULA_ACCEPTED: String = "eula_accepted"
        const val PRE_INITIALIZE_SUCCESSFUL: String = "preinitialize_successful"
        const val STATIC_CONFIGURATIONS_PERSISTED: String = "static_configurations_persisted"
        const val MMS_M1A_BK_ON_BOARDING_COMPLETED: String = "mms_m1a_bk_on_boarding_completed"
        const val REGISTRATION_SUCCEEDED: String = "registration_succeeded"
        /**
         * ResetLedgerAction keeps EULA_ACCEPTED and both AUTH0 states across a ledger reset, so
         * those entries outlive a reset.
         */
        const val AUTH0_FORCE_LOGGED_OUT: String =  "auth0_force_logged_out"
        const val AUTH0_LOG_IN_SUCCESSFUL: String  =  "auth0_log_in_success"
        const val POST_REGISTRATION_SETUP_COMPLETED: String =
            "post_registration_setup_completed"
        const val DATA_MIGRATION_SUCCESSFUL: String = "data_migration_successful"
        const val USER_AUTHENTICATED: String = "user_authenticated"
        const val ON_BOARDING_OF_AV_SUCCESSFUL: String = "on_boarding_of_av_successful"
        const val VZW_SET_UP_WIZARD_COMPLETED: String = "vzw_set_up_wizard_completed"
        const val INITIALIZE_SUCCESSFUL: String = "initialize_successful"
        const val WELCOME_SCREENS_VIEWED: String = "welcome_screens_viewed"
        const val WHATS_NEW_SCREEN_VIEWED: String = "whats_new_screen_viewed"
        const val ONBOARDING_SUBSCRIPTION_INTRO_SCREEN_VIEWED
            : String = "onboarding_subscription_intro_screen_viewed"

        const val PHONE_NUMBER_CREATE_ACCOUNT_PRIMER_SHOWN: String =
            "phone_number_create_account_primer_shown"

        const val PHONE_VERIFICATION_DONE:String = "phone_verification_done"
        /**
         * Helper method to Validate onboarding completion.
         *
         * @param ledgerManager Ledger Manager.
         * @return Boolean.
         */
        fun isOnboarded(ledgerManager: LedgerManager): Boolean {
            // Both states must be present. If USER_AUTHENTICATED is missing, the second lookup is
            // skipped, and an authenticated user whose post-registration setup is not recorded
            // still gets false.
            return ledgerManager.isStatePresent(USER_AUTHENTICATED) && ledgerManager.isStatePresent(
                POST_REGISTRATION_SETUP_COMPLETED
            )
        }
    }
}
