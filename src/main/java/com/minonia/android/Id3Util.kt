/*
 * Builds REST addresses by appending fixed paths and queries to a caller's base URL, and keeps the
 * Retrofit base URL in shared companion state.
 */
package com.minonia.android

/**
 * Utility class to maintain various REST api URLs.
 */
class Id3Util {

    companion object {

        /**
         * Reading it before setRetroFitBaseUri runs throws UninitializedPropertyAccessException.
         */
        private lateinit var retrofitBaseUri: String

        fun getRetrofitBaseUri() = retrofitBaseUri

        fun setRetroFitBaseUri(baseUrl: String) {
            // Retrofit requires base URLs to end in /, so base becomes base/.
            retrofitBaseUri = "$baseUrl/"
        }

        fun getAuthenticationEndPoint(baseUrl: String) = "$baseUrl/auth?prompt=login"

        fun getTokenEndPoint(baseUrl: String) = "$baseUrl/token?"

        fun getIsUserRegisteredEndPoint(baseUrl: String) = "$baseUrl/auth?prompt=login"

        fun getRegistrationEndPoint(baseUrl: String, userEmail: String?="") =
            when {
                // A null, empty or blank email yields the bare registrations? form.
                !userEmail.isNullOrBlank() -> "$baseUrl/registrations?email=$userEmail"
                else -> "$baseUrl/registrations?"
            }

        /**
         * For example, base gives base/auth?prompt=login&kc_action=RESET_PIN_SQA, and the other
         * kc_action builders follow the same pattern.
         */
        fun getResetPinEndPoint(baseUrl: String) =
            "${getAuthenticationEndPoint(baseUrl)}&kc_action=RESET_PIN_SQA"

        fun getResetPinActionEndPoint(baseUrl: String) =
            "${getAuthenticationEndPoint(baseUrl)}&kc_action=RESET_PIN"

        fun getChangeEmailEndPoint(baseUrl: String) =
            "${getAuthenticationEndPoint(baseUrl)}&kc_action=CHANGE_EMAIL"

        fun getChangeSecurityQuestionsEndPoint(baseUrl: String) =
            "${getAuthenticationEndPoint(baseUrl)}&kc_action=RESET_SECURITY_QUESTIONS"
    }
}
