package com.zenrivio.vzwmms.notifications

import android.app.Application
import com.android.mcafee.time.TimeUtil
import com.zenrivio.android.debug.McLog
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.vzwmms.R
import com.zenrivio.vzwmms.notifications.event.ShowEulaAcceptNotificationEvent
import com.zenrivio.vzwmms.notifications.event.ShowEulaRejectNotificationEvent
import com.zenrivio.vzwmms.providers.ExternalConfigProvider
import com.zenrivio.vzwmms.providers.VZExternalDataProvider
import javax.inject.Inject

/**
 * Decides when the EULA reminders are due and shows them: the accept notification once a day after
 * the EULA was accepted from the setup wizard, the reject notification once a day after it was
 * skipped while it is still not accepted. Each is shown at most once. Times are measured on the
 * network clock (TimeUtil), so call the methods off the main thread.
 */
class EulaNotificationManager @Inject constructor(
    private val application: Application,
    private val partnerAppStateManager: PartnerAppStateManager,
    private val vzExternalDataProvider: VZExternalDataProvider,
    private val externalConfigProvider: ExternalConfigProvider,
    private val timeUtil: TimeUtil
) {

    /**
     * Milliseconds until the accept notification is due: 0 when due now, -1 when it is no longer
     * needed (already shown, EULA not accepted or no acceptance time recorded).
     */
    fun getAcceptNotificationDelay(): Long {
        val acceptedTime = partnerAppStateManager.eulaAcceptedTime
        if (partnerAppStateManager.eulaAcceptNotificationShown || !vzExternalDataProvider.isEulaAccepted
            || acceptedTime == 0L) {
            return NOT_NEEDED
        }
        return remaining(acceptedTime)
    }

    /**
     * Milliseconds until the reject notification is due: 0 when due now, -1 when it is no longer
     * needed (already shown, EULA accepted meanwhile or no skip time recorded).
     */
    fun getRejectNotificationDelay(): Long {
        val notAcceptedTime = partnerAppStateManager.eulaNotAcceptedTime
        if (partnerAppStateManager.eulaRejectNotificationShown || vzExternalDataProvider.isEulaAccepted
            || notAcceptedTime == 0L) {
            return NOT_NEEDED
        }
        return remaining(notAcceptedTime)
    }

    fun showAcceptNotification() {
        McLog.d(TAG, "Showing EULA accept notification")
        ShowEulaAcceptNotificationEvent(
            application.resources.getInteger(R.integer.eula_accept_ntf_id),
            application.getString(R.string.eula_accept_notification_title),
            application.getString(R.string.eula_accept_notification_text)
        ).publish()
        partnerAppStateManager.eulaAcceptNotificationShown = true
    }

    fun showRejectNotification() {
        McLog.d(TAG, "Showing EULA reject notification")
        ShowEulaRejectNotificationEvent(
            application.resources.getInteger(R.integer.eula_reject_ntf_id),
            application.getString(R.string.eula_reject_notification_title),
            application.getString(R.string.eula_reject_notification_text)
        ).publish()
        partnerAppStateManager.eulaRejectNotificationShown = true
    }

    private fun remaining(recordedTime: Long): Long {
        val elapsed = timeUtil.getCurrentTimeFromServer() - recordedTime
        return if (elapsed >= NOTIFICATION_DELAY_MS) 0L else NOTIFICATION_DELAY_MS - elapsed.coerceAtLeast(0L)
    }

    companion object {
        private const val TAG = "EulaNotificationManager"
        const val NOT_NEEDED = -1L
        /** One day after the EULA was accepted or skipped. */
        const val NOTIFICATION_DELAY_MS = 24 * 60 * 60 * 1000L
    }
}
