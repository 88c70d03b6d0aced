/*
 * Opens the subscription expiry screen by sending a broadcast intent that NavigationHelper builds
 * from a navigation URI and back-stack options.
 */
package com.android.mcafee.ui.framework.action

import android.app.Application
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.framework.R

class LaunchSubscriptionExpiredAction(application: Application, event: Event): AndroidActionASync(application, event) {

    override fun run() {
        super.run()
        // Inclusive true also pops nav_graph itself, unlike the other launch actions here, which
        // keep it.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.nav_graph, true)
            .build()

        val subscriptionExpiryScreenUri = NavigationUri.SUBSCRIPTION_EXPIRY_SCREEN.getUri()
        application.sendBroadcast(NavigationHelper.getIntent(application, subscriptionExpiryScreenUri, navOptions))
    }
}
