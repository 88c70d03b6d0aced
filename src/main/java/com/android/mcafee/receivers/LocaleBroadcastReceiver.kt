/*
 * Refreshes notification content after a system locale change, but only when the ledger holds
 * either the user_authenticated or the mms_m1a_bk_on_boarding_completed state. The ledger field is
 * injected inside the background task from the application's FrameworkComponentProvider, so it is
 * usable only once that task runs. The application context must implement
 * FrameworkComponentProvider, or the cast in the task throws ClassCastException.
 */
package com.android.mcafee.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.android.mcafee.dagger.FrameworkComponentProvider
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.notification.NotificationChannel
import com.zenrivio.android.concurrent.BackgroundWorker
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

class LocaleBroadcastReceiver : BroadcastReceiver() {

    companion object {}

    /**
     * Stays uninitialized until the submitted task calls inject(this); reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mLedgerManager : LedgerManager

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context ends handling at once, since the task needs its application context.
        if (context == null)
            return
        // A null intent, a null action or any action other than ACTION_LOCALE_CHANGED is ignored.
        if (intent != null && intent.action != null &&
            Intent.ACTION_LOCALE_CHANGED == intent.action
        ) {
            McLog.d(
                "LocaleReceiver",
                "Locale change is received"
            )
            // Injection and notification refresh run off the main thread
            val r = {
                val frameworkComponent =
                    (context.applicationContext as FrameworkComponentProvider).provideFrameworkComponent()
                frameworkComponent.inject(this)
                if (mLedgerManager.isStatePresent("user_authenticated")
                    || mLedgerManager.isStatePresent("mms_m1a_bk_on_boarding_completed")) {
                    McLog.d(
                        "LocaleReceiver",
                        "Updating notification content"
                    )
                    NotificationChannel.updateNotificationContent(context)
                }
            }
            // onReceive returns right after queuing the task, so the refresh finishes after the
            // broadcast has been handled.
            BackgroundWorker.submit(r)
        }
    }
}
