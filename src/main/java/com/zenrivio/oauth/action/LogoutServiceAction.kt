/*
 * Event-bus action that injects LogoutManagerImpl from the OAuth component and passes it the
 * event's data.
 */
package com.zenrivio.oauth.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.oauth.cloudservice.logoutservice.LogoutManagerImpl
import com.zenrivio.oauth.dagger.OauthComponentProvider
import javax.inject.Inject

/** Handles LogoutServiceEvent: logs out on the server; the local logout follows its answer. */
class LogoutServiceAction(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var logoutManagerImpl: LogoutManagerImpl

    override fun run() {
        super.run()
        (application as OauthComponentProvider).getOauthComponent().inject(this)
        // HashMap(event.data) gives the manager a separate map with the same entries, so later
        // changes to either map do not reach the other.
        logoutManagerImpl.logoutAPI(HashMap(event.data))
    }
}
