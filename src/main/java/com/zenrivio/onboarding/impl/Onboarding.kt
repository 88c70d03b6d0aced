package com.zenrivio.onboarding.impl

import android.content.Context

/**
 * Onboarding service, looked up through the framework by [NAME].
 *
 */
interface Onboarding {
    /**
     * userJWT may be null.
     */
    fun onBoardingApi(
        context: Context,
        userJWT: String?,
        callback: OnboardingListener
    )

    fun tokenRefreshApi(
        context: Context,
        credToken: String?,
        callback: TokenRefreshListener
    )


    companion object {
        // Key used to look up the implementation in the framework's service registry.
        const val NAME = "mfe:Onboarding"
    }
}
