package com.minonia.android.common.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast
import androidx.annotation.RequiresApi
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Helper class used for providing current status of the service based on
 * which functionalities are executed. It starts and stops the service.
 *
 * @property coroutineContext used to specify contextElement
 *
 * @constructor creates an instance of [ServiceHelper].
 *
 */
@Singleton
class ServiceHelper @Inject constructor(
    private var log: Log,
    private var context: Context,
    contextPool: CoroutineContextProvider = CoroutineContextProvider(),
) : CoroutineScope {

    /**
     * Per-service start bookkeeping. A stop that arrives before the service reports itself started
     * is parked in wantToStop and carried out by serviceStarted.
     */
    class State {
        var started: Boolean = false
        var wantToStop: Intent? = null
    }

    /**
     * Keyed by service class. Every read and write holds the map's own lock, because starts, stops
     * and started callbacks may come from different threads.
     */
    private var states: MutableMap<Class<*>, State> = HashMap()

    override val coroutineContext: CoroutineContext = contextPool.main

    /**
     * A fresh State replaces any previous one for the class, which drops a pending stop from an
     * earlier start.
     */
    private fun startForegroundService(intent: Intent, cls: Class<*>) {
        log.d(LOG_TAG, "startForegroundService, class = %s", cls.name)
        synchronized(states) {
            // Create a new state for provided class
            states[cls] = State()

            // Start service in a coroutine
            launch(coroutineContext) {
                // Errors from the launch are only logged. The State created above stays in place
                // with started false.
                try {
                    log.d(LOG_TAG, "Calling: context.startForegroundService(intent)")
                    // Immediately starts service from context, bail out if unable to start the service
                    context.startForegroundService(intent)
                } catch (ex: Throwable) {
                    log.e(LOG_TAG, "startService", ex)
                }
            }
        }
    }

    /**
     * Callers must check isAndroidQAndAbove first, because the three-argument startForeground only
     * exists from Q.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun getForegroundServiceType(serviceType: ServiceType): Int = when (serviceType) {
        ServiceType.DATA_SYNC -> ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
        ServiceType.MEDIA_PLAYBACK -> ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
        ServiceType.MEDIA_PROJECTION -> ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
    }

    @SuppressLint("ObsoleteSdkInt")
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.O)
    internal fun isAndroidOAndAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.Q)
    internal fun isAndroidQAndAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * Stores states of the service on [states]
     *
     * @param service [Service] instance
     * @param cls Service class
     */
    fun serviceStarted(service: Service, cls: Class<*>) {
        // Below O no state is tracked, since startService and stopService go straight to the
        // context there.
        if (!isAndroidOAndAbove()) {
            return
        }
        log.d(LOG_TAG, "serviceStarted, class = %s", cls.name)

        synchronized(states) {
            // With no entry (never started through startService, or already stopped), nothing is
            // changed and only a log line is written.
            states[cls]?.apply {
                if (wantToStop != null) {
                    log.d(LOG_TAG, "serviceStarted, class = %s, wantToStop this service", cls.name)
                    // The entry is removed before stopSelf, so a later stopService finds no state
                    // and does nothing.
                    states.remove(cls)
                    // Stop service if user requested to
                    service.stopSelf()
                } else {
                    // Mark service as started
                    started = true
                }
            } ?: run {
                // Log when can't found state for service
                log.d(LOG_TAG, "serviceStarted, class = %s, service not found", cls.name)
            }
        }
    }

    /**
     * Starts a forground service. Shows a notification to the end user
     * indicating when the status is quiet.
     *
     * @param service [Service] instance
     * @param foregroundInfo [ForegroundInfo] instance
     */
    fun startForegroundCompatible(service: Service, foregroundInfo: ForegroundInfo) {
        log.d(LOG_TAG, "startForegroundCompatible(%s, %s)", service, foregroundInfo)

        try {
            // From Q the foreground type is passed explicitly, and below Q the two-argument form
            // is used.
            if (isAndroidQAndAbove()) {
                service.startForeground(
                    foregroundInfo.notificationId,
                    foregroundInfo.notification,
                    getForegroundServiceType(foregroundInfo.serviceType),
                )
            } else {
                service.startForeground(
                    foregroundInfo.notificationId,
                    foregroundInfo.notification,
                )
            }
        } catch (ex: Exception) {
            // A failed startForeground is only logged, and the started bookkeeping below still
            // runs.
            log.e(LOG_TAG, "Exception at: ", ex)
        }
        // The state is recorded under ServiceHelper's own class, not the service's class, so it
        // only matches an entry stored under that key.
        serviceStarted(service, ServiceHelper::class.java)
    }

    /**
     * Launch a service.
     *
     * @param cls service class, will be used if is O+.
     * @param intent service intent with action.
     */
    fun startService(cls: Class<*>, intent: Intent) {
        try {
            // From O the start goes through startForegroundService so that a State is tracked for
            // a later stopService.
            if (isAndroidOAndAbove()) {
                log.d(LOG_TAG, "startStoryGenerationService() foreground")
                startForegroundService(intent, cls)
            } else {
                log.d(LOG_TAG, "startStoryGenerationService() background")
                // No need for the coroutine
                context.startService(intent)
            }
        } catch (ex: Throwable) {
            log.e(LOG_TAG, "startService", ex)
        }
    }

    /**
     * Stops the service of the given class
     *
     * @param cls service class
     */
    fun stopService(cls: Class<*>) {
        val intent = Intent(context, cls)
        if (!isAndroidOAndAbove()) {
            context.stopService(intent)
            return
        }
        // For android O+
        log.d(LOG_TAG, "stopService, class = %s", cls.name)

        synchronized(states) {
            states[cls]?.apply {
                // Stopping before serviceStarted arrives is deferred, so the stop is applied once
                // the service reports that it has started.
                if (!started) {
                    // Service is not started yet, try to stop it in serviceStarted
                    log.d(LOG_TAG, "stopService, class = %s, service not started yet", cls.name)
                    wantToStop = intent
                    // Don't remove state, it will be removed in serviceStarted
                } else {
                    // Service is started, stop it on service here
                    log.d(LOG_TAG, "stopService, class = %s, service not started yet", cls.name)
                    // Removing the entry means a second stopService for the same class finds
                    // nothing and does not stop the service again.
                    states.remove(cls)
                    context.stopService(intent)
                }
            } ?: run {
                // Log whene we can't found state for service
                log.d(LOG_TAG, "stopService, class = %s, service not found", cls.name)
            }
        }
    }

    companion object {
        private const val LOG_TAG = "ServiceHelper"
    }
}
