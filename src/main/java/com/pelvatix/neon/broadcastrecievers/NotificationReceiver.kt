/*
 * Handles broadcasts that carry a notification action and a category. onReceive accepts only
 * NOTIFICATION_ACTION intents and reads the id, request code, category and action from the extras.
 * It logs them and then dispatches on the action. A cancel acts by category: for a Wi-Fi scan it
 * posts a "Wi-Fi Scan Canceled" notification through handelNotification and then cancels the scan
 * on WifiScanObserver, and for a malware scan it asks the secure impl to cancel. A dismiss removes
 * the notification with that id, and any other action or category does nothing.
 */
package com.pelvatix.neon.broadcastrecievers

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pelvatix.neon.observer.WifiScanObserver
import com.pelvatix.neon.utils.NotificationActions
import com.pelvatix.neon.utils.NotificationCategory
import com.pelvatix.neon.utils.handelNotification
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import timber.log.Timber

class NotificationReceiver : BroadcastReceiver() {

    companion object {
        const val TAG = "NotificationReceiver"
        /**
         * The same string serves as the broadcast action and as the extra key that holds the
         * action value.
         */
        val NOTIFICATION_ACTION = "NOTIFICATION_ACTION"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == NOTIFICATION_ACTION) {
            val impl = UnifiedDigitalSecureImpl.getInstance()
            // This is resolved before the action is known, but only the dismiss branch uses it.
            val notificationManager =
                context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // A missing extra gives 0 for both the id and the request code.
            val notificationId =
                intent.getIntExtra("notificationID", 0)
            val requestCode =
                intent.getIntExtra("requestCode", 0)
            // A missing category falls back to NONE's value, which reaches the no-op branch on
            // cancel.
            val notificationCategory = NotificationCategory.Companion.valueOf(
                intent.getIntExtra(
                    "notificationCategory",
                    NotificationCategory.NONE.value
                )
            )
            val notificationAction = NotificationActions.getActionByValue(
                intent.getStringExtra(
                    NOTIFICATION_ACTION
                )
            )
            Timber.tag(TAG).d(
                "*********************\n" +
                        "RECEIVE APP NOTIFICATION\n" +
                        "intent: $intent\n" +
                        "request code: $requestCode\n" +
                        "category: $notificationCategory\n" +
                        "notificationAction: $notificationAction\n" +
                        "notifcationId: $notificationId\n" +
                        "*********************"
            )

            when (notificationAction) {
                NotificationActions.CANCEL_NOTIFICATION -> {
                    when (notificationCategory) {
                        NotificationCategory.WIFI_SCAN -> {
                            // The intent's id and request code are passed on, and the notice is
                            // posted before the scan itself is cancelled.
                            handelNotification(
                                context,
                                notificationAction = NotificationActions.CANCEL_NOTIFICATION,
                                category = notificationCategory,
                                title = "Wi-Fi Scan Canceled",
                                notificationId = notificationId,
                                requestCode = requestCode
                            )
                            WifiScanObserver.cancelWifiScan()
                        }

                        NotificationCategory.MALWARE_SCAN -> {
                            impl.cancelMalwareScan()
                        }

                        else -> {
                            // no-op
                        }
                    }
                }

                NotificationActions.DISMISS_NOTIFICATION -> {
                    // When the id extra was missing, this cancels notification id 0.
                    notificationManager.cancel(notificationId)
                }

                else -> {
                    // no-op
                }
            }
        }
    }
}
