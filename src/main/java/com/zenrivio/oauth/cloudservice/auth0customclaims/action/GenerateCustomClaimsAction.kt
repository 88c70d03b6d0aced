/*
 * Runs the custom-claims generation as an asynchronous event-bus action. When the action runs, it
 * pulls its manager from the application's OAuth Dagger component and asks it to generate the
 * claims.
 */
package com.zenrivio.oauth.cloudservice.auth0customclaims.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import com.zenrivio.oauth.cloudservice.auth0customclaims.Auth0CustomClaimsManager
import com.zenrivio.oauth.dagger.OauthComponentProvider
import javax.inject.Inject

class GenerateCustomClaimsAction(application: Application, aEvent:
Event): AndroidActionASync(application, aEvent) {
    companion object {
        private const val TAG: String = "GenerateCustomClaimsAction"
    }

    @Inject
    lateinit var mCustomClaimsManager: Auth0CustomClaimsManager

    override fun run() {
        super.run()
        (application as OauthComponentProvider).getOauthComponent().inject(this);
        McLog.d(TAG, "Generate Custom Claims Action is invoked")
        mCustomClaimsManager.generateCustomClaims()
    }
}
