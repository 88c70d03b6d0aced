package com.pelvatix.neon.utils

import android.accessibilityservice.AccessibilityService
import android.app.ActivityManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.zenrivio.monitor.MMSAccessibilityService
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.R
import com.pelvatix.neon.services.ProtectForegroundService
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import timber.log.Timber

object ForegroundUtils {
    private val TAG = "ForegroundUtils"

    /**
     * Guards against overlapping start requests; set true on entry to
     * startProtectForegroundService and reset only on its early-return paths, so after a
     * successful startForegroundService call it stays true until something outside this object
     * clears it.
     */
    var requestingToStartForegroundService = false

    /**
     * Build a notification for foreground service.
     *
     * @param context The context.
     * @return The notification that represents that the foreground service is running in the background.
     */
    fun buildNotification(context:Context):Notification{
        val category = NotificationCategory.FORE_GROUND_SERVICE
        // The channel is created before the builder uses its id, so the notification is not posted
        // to a channel that does not exist.
        createNeonNotificationChannel(
            context,
            category,
            "protect_foreground_channel",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        val title = context.getString(R.string.protect_foreground_service_notification_title)
        val msg = context.getString(R.string.protect_foreground_service_notification_text)

        val intent = getOnNotificationClickIntent(
            context = context,
            getChannelId(category),
            getNotificationId(category),
            getRequestCode(category),
            category,
            null
        )

        return NotificationCompat.Builder(context, getChannelId(category))
            .setContentTitle(title)
            .setContentText(msg)
            .setContentIntent(intent)
            .setSmallIcon(R.mipmap.protect_sheild)
            .build()
    }

    /**
     * Check if the accessibility service is enabled on the user's device.
     */
    fun isAccessibilityServiceAvailable(service:Class<out AccessibilityService> = MMSAccessibilityService::class.java):Boolean{
        // Compared against each entry of the system setting, which lists enabled services as
        // flattened component names separated by ':'.
        val cn: ComponentName = ComponentName(NeonApplication.appContext, service)

        // A missing setting, as when no service has ever been enabled, is treated as not enabled.
        val flat = Settings.Secure.getString(
            NeonApplication.appContext.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        ) ?: return false

        val colonSplitter = TextUtils.SimpleStringSplitter(':')
        colonSplitter.setString(flat)

        while (colonSplitter.hasNext()) {
            val componentNameString = colonSplitter.next()
            // Entries that fail to parse give null and are skipped rather than ending the scan.
            val enabledService = ComponentName.unflattenFromString(componentNameString)

            if (enabledService != null && enabledService == cn) return true
        }

        return false
    }

    /**
     * Check if either the protect foreground service is running in the foreground
     * or the accessibility service is enabled.
     */
    fun isForegroundAvailableForProtectFeature():Boolean{
        // Either path is enough; the accessibility service is only checked when the foreground
        // service is not running.
        return isProtectForegroundServiceRunning() || (isAccessibilityServiceAvailable())
    }

    fun isProtectForegroundServiceRunning():Boolean{
        return NeonApplication.appContext.isServiceRunningInForeground(ProtectForegroundService::class.java)
    }

    /**
     * Determine if a given [Service] is running or not.
     */
    fun <T> Context.isServiceRunning(service: Class<T>) =
        (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            .getRunningServices(Integer.MAX_VALUE)
            .any { it.service.className == service.name }


    /**
     * Determine if a given [Service] is running in the foreground or not.
     *
     * @return true if running in the foreground, else false.
     */
    fun <T> Context.isServiceRunningInForeground(service: Class<T>) =
        (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            .getRunningServices(Integer.MAX_VALUE)
            .firstOrNull { it.service.className == service.name }
            ?.foreground
            ?: false



    /**
     * Place the foreground notification if the service is already running,
     * or start the service.
     *
     * @param application The [Application].
     */
    fun placeForegroundServiceNotification(application: Application){
        // When the service is already in the foreground, only the notification is re-posted;
        // otherwise the service is started only once the McAfee component reports it is
        // initialized.
        application.applicationContext.let {
            if (it.isServiceRunningInForeground(ProtectForegroundService::class.java)) {
                Timber.tag(TAG).v("ProtectForegroundService is already running in the foreground.")

                val nm = it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                nm.let { mgr ->
                    val activeNotifications = mgr.activeNotifications
                    for (activeNtf in activeNotifications) {
                        // Matches on the notification id only, so any active notification of this
                        // app using the FORE_GROUND_SERVICE value counts as already posted.
                        if(activeNtf.id == NotificationCategory.FORE_GROUND_SERVICE.value){
                            Timber.tag(TAG).v("ProtectForegroundService notification is already posted.")
                            return
                        }
                    }
                    /* Notification is not posted - post now. */
                    Timber.tag(TAG).v("ProtectForegroundService notification is not posted. Posting now.")
                    val ntf = buildNotification(it)
                    // Posts under the same id as the foreground category, so a later post replaces
                    // this one rather than adding a second notification.
                    mgr.notify(NotificationCategory.FORE_GROUND_SERVICE.value, ntf)
                }
            }
            else{
                if(UnifiedDigitalSecureImpl.getInstance().isInitializedMcafee(it))
                    startProtectForegroundService(application)
            }
        }
    }

    /**
     * Start the protect foreground service.
     */
    @Deprecated(
        message = "Should not be used in Android 15 without the correct permissions. Will throw exception if running for more than 6 hours in a 24-hour time period.",
        replaceWith = ReplaceWith("isForegroundAvailableForProtectFeature()"),
        level = DeprecationLevel.WARNING
    )
    /**
     * Order matters: a service running in the foreground is left alone, one running in the
     * background is stopped first, and only then is a fresh foreground start issued.
     */
    fun startProtectForegroundService(application: Application){
        if(!requestingToStartForegroundService) {
            requestingToStartForegroundService = true
            application.applicationContext.let {
                // Step 1) Check if service is running in the foreground.
                if (it.isServiceRunningInForeground(ProtectForegroundService::class.java)) {
                    Timber.tag(TAG).d("ProtectForegroundService is already running in the foreground.")
                    requestingToStartForegroundService = false
                    return
                }

                // Step 2) Check if service is running but not in the foreground.
                if (it.isServiceRunning(ProtectForegroundService::class.java)) {
                    Timber.tag(TAG).d("ProtectForegroundService is already running but not in the foreground.")
                    // If the background instance cannot be stopped, no new start is attempted and
                    // the in-progress flag is cleared so a later call can retry.
                    if (!stopProtectForegroundService(application)) {
                        Timber.tag(TAG).e("Unable to start ProtectForegroundService.")
                        requestingToStartForegroundService = false
                        return
                    }
                }

                // Step 3) Start service from application context.
                Timber.tag(TAG).d("Attempting to start ProtectForegroundService in the foreground.")
                // The flag is not reset here, so later calls log "already in progress" and do
                // nothing until the flag is cleared elsewhere.
                application.startForegroundService(ProtectForegroundService.getProtectForegroundServiceIntent(application))
            }
        }
        else{
            Timber.tag(TAG).d("Request to start ProtectForegroundService is already in progress.")
        }
    }

    /**
     * Stops the protect foreground service.
     *
     * @param application The [Application].
     *
     * @return true if the service is stopping, else false.
     */
    fun stopProtectForegroundService(application: Application):Boolean{
        return application.stopService(ProtectForegroundService.getProtectForegroundServiceIntent(application))
    }


    /**
     * Tells whether safe browsing (SiteAdvisor) keeps running in the background: it is enabled
     * and the protect foreground service or the accessibility service keeps it alive.
     */
    fun isSiteAdvisorRunningBackground(context: Context): Boolean {
        val enabled = try {
            UnifiedDigitalSecureImpl.getInstance().isSiteAdvisorEnabled() == true
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Unable to read the SiteAdvisor state")
            false
        }
        return enabled && isForegroundAvailableForProtectFeature()
    }
}
