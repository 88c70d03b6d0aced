/*
 * Fetches CSP tokens when an event arrives and republishes them as a CSPTokensFetchedEvent tagged
 * with that event's id. After injection, it chooses a POST fetch when the event carries a body and
 * a GET fetch otherwise. Both callbacks log the token count and publish the same result event, so
 * listeners match replies by id alone.
 */
package com.zenrivio.csp.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.Tracer
import com.zenrivio.csp.dagger.CSPComponentProvider
import com.zenrivio.csp.event.CSPTokensFetchedEvent
import com.zenrivio.csp.services.CSPTokenManager
import java.util.HashMap
import javax.inject.Inject

class GetCSPTokensAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var cspManager : CSPTokenManager

    val TAG: String = "GetCSPTokensAction"

    /**
     * Overridable implementation to handle an Event asyncronously.
     */
    override fun run() {
        super.run()

        // Inject the dependencies
        val cspComponentProvider = application as CSPComponentProvider
        // Injection has to come first, because cspManager is lateinit and is read in both branches
        // below.
        cspComponentProvider.getCSPComponent().inject (this)

        // Get id
        val id: String = event.data["id"].toString()
        // The safe call keeps a missing body as null, which selects the GET path below.
        val bodyForToken = event.data["body"]?.toString()

        if (bodyForToken != null) {
            cspManager.getTokensForPostAsync(
                bodyForToken,
                object : CSPTokenManager.OnTokensFetchListener {
                    override fun onTokensFetched(tokens: HashMap<String, String>) {
                        if(Tracer.isLoggable(TAG, 3))
                            Tracer.d(TAG, "GetCSPTokensAction Tokens = Success:::: Tokens count = ${tokens.size} and $id")
                        // Published from inside the callback, so the event goes out only after the
                        // POST fetch reports back.
                        CSPTokensFetchedEvent(id, tokens).publish()
                    }
                }
            )
        } else {
            // Get Tokens
            cspManager.getTokensForGETAsync(object : CSPTokenManager.OnTokensFetchListener {
                override fun onTokensFetched(tokens: HashMap<String, String>) {
                    if(Tracer.isLoggable(TAG, 3))
                        Tracer.d(TAG, "GetCSPTokensAction Tokens = Success:::: Tokens count = ${tokens.size} and $id")
                    // Same result event as the POST branch, so listeners cannot tell which request
                    // produced the tokens.
                    CSPTokensFetchedEvent(id, tokens).publish()
                }
            })
        }
    }
}
