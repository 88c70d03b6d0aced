/*
 * Action whose run calls the base run and then injects a ReportManager from the application's
 * analytics component; the Application must implement AnalyticsComponentProvider, or the cast
 * throws.
 */
package com.zenrivio.android.analytics.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.analytics.dagger.AnalyticsComponentProvider
import com.zenrivio.android.analytics.report.ReportManager
import javax.inject.Inject

class CachedEventAction(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var reportManager: ReportManager

    override fun run() {
        super.run()
        (application as AnalyticsComponentProvider)
                .getAnalyticsComponent()
                .inject(this)
    }
}
