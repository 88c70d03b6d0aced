/*
 * Action whose run only delegates to the base run; it injects nothing and sends no user attributes
 * itself.
 */
package com.zenrivio.android.analytics.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

class UserAttributeAction(application: Application, event: Event) : AndroidActionASync(application, event) {

    override fun run() {
        super.run()
    }
}
