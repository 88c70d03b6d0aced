/*
 * Sends a token-success broadcast whose only extra is event_type "done"; unlike the
 * anonymous-token actions, it copies nothing from the event.
 */
package com.android.mcafee.activation.onboarding.action

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

@Deprecated(message = "Not used after pre-Einstein onboarding flow")
class CSPTokenFetchSuccess(application: Application,
                           event: Event) : AndroidActionASync(application, event) {
    @Suppress("MemberVisibilityCanBePrivate")
    private val actionName = "com.zenrivio.pps.csp.token"
    /**
     * Returns the broadcast action used for the token fetch result
     */
    fun getBROADCAST_ACTION_CSP_TOKEN(): String {
        return actionName
    }

    override fun run() {
        super.run()
        val intent = Intent(actionName)
        intent.putExtra("event_type", "done")
        application.sendBroadcast(intent)
    }
}
