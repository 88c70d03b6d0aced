/*
 * Reschedules the EULA accept and EULA reject notification workers after boot, giving each its
 * reboot job id and a true flag.
 */
package com.zenrivio.vzwmms.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenrivio.android.debug.McLog
import com.zenrivio.vzwmms.notifications.EulaAcceptNotificationWorker
import com.zenrivio.vzwmms.notifications.EulaRejectNotificationWorker
import com.zenrivio.vzwmms.utils.QuaveVexJob

/**
 * VZW Boot Receiver
 */
class VZWBootReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        McLog.d(TAG, "onReceive() ")
        // With a null context neither worker is started for that broadcast.
        context?.let {
            EulaAcceptNotificationWorker.start(context, QuaveVexJob.EULA_ACEEPT_NOTIFICATION_REBOOT.jobId,true)
            EulaRejectNotificationWorker.start(context, QuaveVexJob.EULA_REJECT_NOTIFICATION_REBOOT.jobId,true)
        }
    }
    companion object {
        const val TAG = "VZWBootReceiver"
    }
}
