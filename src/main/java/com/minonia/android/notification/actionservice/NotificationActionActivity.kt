/*
 * Handles a notification action intent. It injects its dependencies, reads a notification id from
 * the intent, and on an IO coroutine hands the intent to the service for that notification's
 * channel. onCreate injects before the first action, and onNewIntent reuses the injected fields. A
 * missing injector, a failed injection or a non-positive id finishes the activity at once.
 */
package com.minonia.android.notification.actionservice

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.minonia.android.common.injection.InjectionWrapper
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.notification.NotificationManager
import com.minonia.android.notification.R

import dagger.android.HasAndroidInjector

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NotificationActionActivity : AppCompatActivity() {

    companion object {
        /**
         * The lock lives in the companion, so actions from every instance of this activity run one
         * at a time.
         */
        private val notificationActionLock = Object()
    }

    @Inject
    lateinit var coroutineContextProvider: CoroutineContextProvider
    @Inject
    lateinit var notificationActionServices: NotificationActionServices
    @Inject
    lateinit var notificationManager: NotificationManager

    /**
     * onCreate reaches super.onCreate only through this method, which is why the override
     * suppresses MissingSuperCall.
     */
    @Suppress("FunctionNaming")
    fun superOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @Suppress("FunctionNaming")
    fun superOnNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    fun isInjector(context: Context): Boolean {
        return (context.applicationContext) is HasAndroidInjector
    }

    /**
     * Returns false if the application context is no HasAndroidInjector or if inject throws; the
     * lateinit fields may then be unset.
     */
    fun injectApp(context: Context): Boolean {
        return if (isInjector(context)) {
            try {
                InjectionWrapper.inject(this)
                true
            } catch (e: Exception) {
                false
            }
        } else {
            false
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        superOnCreate(savedInstanceState)
        setContentView(R.layout.notification_transparent_activity)
        // notificationAction reads the lateinit fields, so it only runs after injection succeeds.
        if (!injectApp(this)) {
            finish()
        } else {
            notificationAction(intent)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        superOnNewIntent(intent)
        notificationAction(intent)
    }

    private fun notificationAction(intent: Intent) {
        val notificationId = notificationManager.getAppNotifyActionId(intent)
        // Ids of zero or below count as no action, and no service is called.
        if (notificationId > 0) {
            CoroutineScope(coroutineContextProvider.io).launch {
                // The lock covers the cancel, the service call and finish, so a second action
                // waits until the first service returns.
                synchronized(notificationActionLock) {
                    val cancelNotification =
                        intent.getBooleanExtra(
                            "extra_post_action_notification_cancel",
                            false
                        )
                    // The extra defaults to false, so the notification stays shown unless the
                    // sender set it.
                    if (cancelNotification) {
                        notificationManager.cancel(notificationId)
                    }
                    notificationActionServices.getService(
                        notificationManager.getAppNotifyChannelId(notificationId)
                    ).onNotificationAction(notificationId, intent)
                    finish()
                }
            }
        } else {
            finish()
        }
    }
}
