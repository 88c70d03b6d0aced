/*
 * Forwards Onboarding calls to the service the framework registered under Onboarding.NAME, which
 * is looked up once at construction. If nothing is registered, or it is not an Onboarding, both
 * methods silently do nothing and the listener is never called.
 */
package com.zenrivio.onboarding.impl

import android.content.Context
import com.zenrivio.stp.framework.Delegable
import com.zenrivio.stp.framework.Framework

class OnboardingDelegate(private val context: Context) : Onboarding {

    private var mImpl: Onboarding? = null

    init {
        val delegable: Delegable? = Framework.getInstance(context).getService(Onboarding.NAME)
        if (delegable is Onboarding) {
            mImpl = delegable
        }
    }

    override fun onBoardingApi(
        context: Context,
        userJWT: String?,
        callback: OnboardingListener
    ) {
        mImpl?.onBoardingApi(context, userJWT, callback)
    }

    override fun tokenRefreshApi(
        context: Context,
        credToken: String?,
        callback: TokenRefreshListener
    ) {
        mImpl?.tokenRefreshApi(context, credToken, callback)
    }

}
