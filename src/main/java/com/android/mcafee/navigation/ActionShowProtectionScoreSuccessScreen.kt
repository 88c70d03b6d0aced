/*
 * When the event runs, broadcasts a navigation intent for the protection score celebration bottom
 * sheet. The action name taken from the event is used only for logging.
 */
package com.android.mcafee.navigation

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.zenrivio.android.debug.McLog

/**
 * Action to show protection score success bottomsheet
 */
class ActionShowProtectionScoreSuccessScreen(
    application: Application, event: Event
) :
    AndroidActionASync(application, event) {
    companion object {
        const val KEY_ACTION_NAME = "action_name"
    }

    override fun run() {
        super.run()

        // A missing or non-String value becomes empty and affects only the log line.
        val actionName = event.data[KEY_ACTION_NAME] as? String ?: ""

        McLog.d(
            "ActionPScoreSuccessScreen",
            "Action protection score invoked actionName:$actionName"
        )

        val deepLinkURI =
            NavigationUri.URI_PROTECTION_SCORE_CELEBRATION_BOTTOMSHEET.uri

        // Null NavOptions: unlike the other actions, no pop-up rule is set.
        val intent = NavigationHelper.getIntent(application, deepLinkURI, null)

        application.sendBroadcast(intent)
    }
}
