/*
 * Event-bus action that takes its service from the application's OAuth component and then calls
 * it.
 */
package com.zenrivio.oauth.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.oauth.cloudservice.anonymoustoken.AnonymousTokenService
import com.zenrivio.oauth.dagger.OauthComponentProvider
import javax.inject.Inject

/** Starts the anonymous-token fetch (first step: the CSP token headers). */
class FetchAnonymousTokenAction(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var mAnonymousTokenService: AnonymousTokenService

    /**
     * Injection happens inside run rather than in the constructor, so the field is unset until run
     * starts. The application must implement OauthComponentProvider, or the cast throws
     * ClassCastException.
     */
    override fun run() {
        super.run()
        (application as OauthComponentProvider).getOauthComponent().inject(this)
        mAnonymousTokenService.getAnonymousToken()
    }
}
