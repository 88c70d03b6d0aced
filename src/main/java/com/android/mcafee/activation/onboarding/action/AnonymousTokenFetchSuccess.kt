/*
 * Turns an anonymous-token success event into an app-wide broadcast that carries the event's
 * success code and message and sets event_type to "done". run calls the base run before it builds
 * and sends the intent.
 */
package com.android.mcafee.activation.onboarding.action

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

class AnonymousTokenFetchSuccess(application: Application,
                                 event: Event) : AndroidActionASync(application, event) {
    @Suppress("MemberVisibilityCanBePrivate")
    private val actionName = "com.zenrivio.pps.anonymous.token"
    /**
     * Returns the broadcast action used for the token fetch result
     */
    fun getBROADCAST_ACTION_ANONYMOUS_TOKEN(): String {
        return actionName
    }

    override fun run() {
        super.run()
        val intent = Intent(actionName)
        intent.putExtra("success_code", event.data["success_code"].toString())
        intent.putExtra("success_msg", event.data["success_msg"].toString())
        intent.putExtra("event_type", "done")
        application.sendBroadcast(intent)
    }
}
