/*
 * Publishes one migration-complete analytics event each time the event bus runs this action. run
 * first injects the state manager through the application's activation component, so the
 * Application must implement ActivationComponentProvider, or the cast fails. The event is then
 * built from the stored migrated account id, the subscription and the user type.
 */
package com.android.mcafee.activation.onboarding.action

import android.app.Application
import com.android.mcafee.activation.analytics.MigrationActionAnalytics
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class SendMigrationCompleteAction(application : Application, event: Event) :
        AndroidActionASync(application, event) {

    @Inject
    lateinit var appStateManager: AppStateManager

    companion object {
        const val TAG = "SendMigrationCompleteAction"
    }

    private fun sendMigrationCompleteAnalytics() {
        val analyticsEvent  = MigrationActionAnalytics(
                hitType = "pps_migrate_complete",
                hitCategory1 = if (appStateManager.migratedAccountId.isEmpty()) "create_account"
                               else "sign_in",
                hitValue = appStateManager.migratedUserSubscription,
                hitLabel2 = appStateManager.userType)
        analyticsEvent.publish()
    }

    override fun run() {
        super.run()
        (application as ActivationComponentProvider).activationComponent.inject(this@SendMigrationCompleteAction)
        McLog.d(SendSignInSignUpAnalyticsAction.TAG, "SendMigrationCompleteAction is called")
        sendMigrationCompleteAnalytics()
    }
}
