/*
 * Second step of the anonymous-token fetch: turns the event's data into string headers and passes
 * them to the service.
 */
package com.zenrivio.oauth.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.oauth.cloudservice.anonymoustoken.AnonymousTokenService
import com.zenrivio.oauth.dagger.OauthComponentProvider
import javax.inject.Inject

/** Fetches the anonymous token with the CSP token headers that the event carries. */
class FetchAnonymousTokenAfterCspAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mAnonymousTokenService: AnonymousTokenService

    override fun run() {
        super.run()
        (application as OauthComponentProvider).getOauthComponent().inject(this)
        // Each value becomes its toString(), so data {"id": 7} gives the header "id" -> "7". A
        // duplicate key cannot occur because the source is already a map.
        val headers = event.data.entries.associate { it.key to it.value.toString() }
        mAnonymousTokenService.getAnonymousTokenAfterCSPInit(headers)
    }
}
