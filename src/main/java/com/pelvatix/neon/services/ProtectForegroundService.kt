/*
 * A bound and started Android service that moves itself to the foreground with the protect
 * notification each time it receives a start command. After that call returns, it clears
 * ForegroundUtils.requestingToStartForegroundService. Bound clients reach the instance through
 * LocalBinder, and the companion builds the intent that targets this service.
 */
package com.pelvatix.neon.services

import android.app.Application
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.ServiceCompat
import com.pelvatix.neon.utils.ForegroundUtils
import com.pelvatix.neon.utils.NotificationCategory
import com.pelvatix.neon.utils.getChannelId
import timber.log.Timber

class ProtectForegroundService : Service() {
    private val binder = LocalBinder()

    override fun onBind(intent: Intent?): IBinder {
        Timber.tag(TAG).d("onBind")
        return binder
    }

    override fun onTimeout(startId: Int) {
        super.onTimeout(startId)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.tag(TAG).d("onStartCommand $intent $flags $startId")

        // The notification ID is the foreground-service channel ID parsed as an integer, so that
        // ID must be numeric or parseInt throws NumberFormatException. On API 34 and above a
        // service type is passed, and older levels get 0.
        ServiceCompat.startForeground(
            this,
            Integer.parseInt(
                getChannelId(
                    NotificationCategory.FORE_GROUND_SERVICE
                )
            ),
            ForegroundUtils.buildNotification(applicationContext),
            if (Build.VERSION.SDK_INT >= 34) ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE else 0
        )

        Timber.tag(TAG).d("$TAG is successfully started in the foreground.")
        ForegroundUtils.requestingToStartForegroundService = false

        // START_STICKY asks the system to recreate the service after it is killed, redelivering a
        // null intent.
        return START_STICKY
    }

    override fun stopService(name: Intent?): Boolean {
        stopForeground(STOP_FOREGROUND_REMOVE)
        return super.stopService(name)
    }

    inner class LocalBinder : Binder() {

        val service: ProtectForegroundService
            get() = this@ProtectForegroundService
    }

    companion object {
        private const val TAG = "ProtectForegroundService"
        fun getProtectForegroundServiceIntent(application: Application) =
            Intent(application, ProtectForegroundService::class.java)
    }
}
