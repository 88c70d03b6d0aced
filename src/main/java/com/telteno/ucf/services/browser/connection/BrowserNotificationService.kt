/*
 * Relays a request to show a banking notification into an in-process event stream, and separately
 * starts the tracking service to log a view event. Callers use showBankingNotification, which
 * starts this service with an action and the bank URL. onStartCommand then pushes that URL onto
 * sNewBankingPageVisible for whatever subscribes. The subject lives in the companion object, so it
 * is shared across service instances within the process.
 */
package com.telteno.ucf.services.browser.connection

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.annotation.VisibleForTesting
import com.telteno.ucf.pedestal.interfaces.events.Event
import io.reactivex.subjects.PublishSubject

class BrowserNotificationService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Only the banking action is handled; a null intent or any other action is ignored. The !! is
     * reached only after the action matched, so the intent is non-null there, while the extra
     * itself may still be null, which the String? event type allows.
     */
    override fun onStartCommand(pIntent: Intent?, pFlags: Int, pStartId: Int): Int {
        val action = pIntent?.action
        when (action) {
            ACTION_SHOW_BANKING_NOTIFICATION -> sNewBankingPageVisible.onNext(Event.Value(pIntent!!.getStringExtra(EXTRA_BANK_URL)))
        }
        // START_NOT_STICKY keeps the system from recreating the service after it is killed, so an
        // intent lost that way is not redelivered.
        return START_NOT_STICKY
    }

    companion object {

        private const val LOG_TAG = "FsmsNotificationService"
        /**
         * A PublishSubject emits only to observers subscribed at the moment of emission, so a URL
         * pushed before anyone subscribes is dropped rather than replayed.
         */
        internal val sNewBankingPageVisible: PublishSubject<Event<String?, Nothing>> = PublishSubject.create()
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        internal const val EXTRA_BANK_URL = "extra_bank_url"
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        internal const val ACTION_SHOW_BANKING_NOTIFICATION = "action_show_banking_notification"
        internal var sSecureBrowsingBankingTestUrl: String? = null

        @JvmStatic
        fun showBankingNotification(pContext: Context, pBankUrl: String) {
            Intent(pContext, BrowserNotificationService::class.java).run {
                putExtra(EXTRA_BANK_URL, pBankUrl)
                action = ACTION_SHOW_BANKING_NOTIFICATION
                pContext.startService(this)
            }

            // When pBankUrl equals sSecureBrowsingBankingTestUrl the notification is still shown
            // but no view event is tracked; while that field is null, every URL is tracked.
            if (pBankUrl != sSecureBrowsingBankingTestUrl) {
                Intent(pContext, SafeBrowserTracker::class.java).run {
                    action = SafeBrowserTracker.ACTION_TRACK_SAFE_BROWSER_USER_INTERACTION_VIEW_EVENT
                    putExtra(SafeBrowserTracker.EXTRA_VIEW_ID, "safe_banking_flyer_activated")
                    pContext.startService(this)
                }
            }
        }
    }
}
