/*
 * Forwards a card event's data to the report manager. Run calls the base run, injects the manager
 * from the application's analytics component, then reports; injection must come first because the
 * lateinit field is unset until then.
 */
package com.zenrivio.android.analytics.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.analytics.dagger.AnalyticsComponentProvider
import com.zenrivio.android.analytics.report.ReportManager
import javax.inject.Inject

class CardEventAction(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var reportManager: ReportManager

    override fun run() {
        super.run()
        (application as AnalyticsComponentProvider)
            .getAnalyticsComponent()
            .inject(this)
        reportManager.reportCardEvent(event.data)
    }
}
