/*
 * Opens the post-registration screen, passing whether the user came from onboarding as part of the
 * navigation URI.
 */
package com.zenrivio.vzwmms.action

import android.app.Application
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.navigation.NavigationHelper
import com.zenrivio.vzwmms.R
import javax.inject.Inject

class VZLaunchPostRegistrationAction(application: Application, event: Event) : AndroidActionASync(application, event) {


    @Inject
    lateinit var mLedgerManager: LedgerManager

    override fun run() {
        super.run()
        // A missing or null flag falls back to false; a value of another type makes the cast
        // throw.
        val isFromOnboarding = event.data["is_from_onboarding"] as Boolean? ?: false
        // Inclusive pop-up clears the whole root graph, so onboarding screens are not left beneath
        // the post-registration screen.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.vzw_nav_graph, true)
            .build()
        application.sendBroadcast(
            NavigationHelper.getIntent(
                application,
                NavigationUri.VZ_POST_REGISTRATION_SCREEN.getUri(isFromOnboarding),
                navOptions
            )
        )
    }

    companion object {
        const val TAG = "VZLaunchPostRegistrationAction"
    }
}
