/*
 * Reports one event's data once the analytics SDK is ready. Run injects dependencies, copies the
 * current EULA state into a shared flag, then reports at once if the SDK is already initialized,
 * or tries to initialize it first.
 */
package com.zenrivio.android.analytics.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.analytics.dagger.AnalyticsComponentProvider
import com.zenrivio.android.analytics.providers.ExternalDataProvider
import com.zenrivio.android.analytics.report.ReportManager
import com.zenrivio.android.analytics.utils.AnalyticsUtils
import javax.inject.Inject

class AnalyticsReportEventAction(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var externalDataProvider: ExternalDataProvider
    @Inject
    lateinit var reportManager: ReportManager

    override fun run() {
        super.run()
        (application as AnalyticsComponentProvider)
                .getAnalyticsComponent()
                .inject(this)
        // The EULA flag is refreshed on every report, so the shared state follows the provider's
        // latest value.
        AnalyticsUtils.isEulaAccepted().set(externalDataProvider.isEulaAccepted)
        if (AnalyticsUtils.isAnalyticsSDKInitialized().get()) {
            reportManager.report(event.data)
        } else {
            // When initSDK returns false, nothing is reported for this event.
            if (AnalyticsUtils.initSDK(application)) {
                reportManager.report(event.data)
            }
        }
    }
}
