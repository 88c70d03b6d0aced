package com.telteno.ucf.domain.instantmessage

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.telteno.ucf.instantmessageprotection.data.worker.ScamMessageCleanupWorker
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.usecase.UseCase

/**
 * Run at the SDK start when the build includes instant message protection: while the app may read
 * notifications (the protection's listener is on), the daily cleanup of old scam messages is
 * scheduled.
 */
class InstantMessageStartupUseCase(private val context: Context) : UseCase<Unit, Unit>() {

    override fun execute(input: Unit) {
        val listening = NotificationManagerCompat.getEnabledListenerPackages(context)
            .contains(context.packageName)
        if (listening) {
            ScamMessageCleanupWorker.schedule(context)
        } else {
            Logger.debug(TAG, "Notification access is off; no scam message cleanup scheduled")
        }
    }

    companion object {
        private const val TAG = "InstantMessageStartup"
    }
}
