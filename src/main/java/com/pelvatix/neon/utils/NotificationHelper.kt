/*
 * Posts, updates and removes the app's notifications for each NotificationCategory. The three get*
 * functions map a category to a channel ID string, a notification ID and a PendingIntent request
 * code, and fall back to "0" or 0 for categories they do not list. handelNotification takes these
 * as defaults and builds one NotificationCompat builder. A NotificationActions value then decides
 * which buttons and progress bar it gets, and whether it is posted or cancelled. Tapping the body,
 * or an Allow or Resolve button, opens NeonMainActivity with category extras. Dismiss and Cancel
 * buttons broadcast to NotificationReceiver with the notification ID, category and request code.
 * Before any action, clearChannelIdNotifications removes a conflicting scan notification, and an
 * optional delay cancels the notification afterwards.
 */
package com.pelvatix.neon.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.pelvatix.neon.R
import com.pelvatix.neon.broadcastrecievers.NotificationReceiver
import com.pelvatix.neon.ui.activities.NeonMainActivity
import timber.log.Timber

/**
 * Extra keys that getOnNotificationClickIntent puts on the NeonMainActivity intent; CATEGORY
 * carries NotificationCategory.value, not the enum itself.
 */
const val CATEGORY = "category"
const val ACTION_ID = "actionType"
const val SERVICE = "service"
const val TYPE = "type"

/**
 * Channel IDs are numeric strings. clearChannelIdNotifications parses the wifi and malware ones
 * into ints, and "1" and "2" equal the matching *_NOTIFICATION_ID values.
 */
const val NONE_CHANNEL_ID = "0"
const val WIFI_SCAN_CHANNEL_ID = "1"
const val MALWARE_SCAN_CHANNEL_ID = "2"
const val ACCESSIBILITY_CHANNEL_ID = "7"
const val OPEN_TEMPLATE_MALWARE_SCAN_CHANNEL_ID = "4"
const val OPEN_TEMPLATE_WIFI_SCAN_CHANNEL_ID = "3"
const val OPEN_TEMPLATE_LOCAL_NOTIFICATION_CHANNEL_ID = "5"
const val FOREGROUND_SERVICE_CHANNEL_ID = "6"

/**
 * Extra keys on the broadcast from getDismissCancelIntent, naming the notification, category and
 * request code that the pressed button belongs to.
 */
const val NOTIFICATION_ID_TAG = "notificationID"
const val REQUEST_CODE_TAG = "requestCode"
const val NOTIFICATION_CATEGORY_TAG = "notificationCategory"
const val NEED_SEND_FEED_EVENT = "needSendFeedEvent"
const val FEED_EVENT_ACTIVE_CAMPAIGN = "activeCampaign"
const val FEED_EVENT_PUSH_SERVICE = "pushService"

/**
 * Every category not named in getNotificationId posts under ID 0, so notifications of such
 * categories replace one another.
 */
const val NONE_NOTIFICATION_ID = 0
const val WIFI_SCAN_NOTIFICATION_ID = 1
const val MALWARE_SCAN_NOTIFICATION_ID = 2
const val ACCESSIBILITY_NOTIFICATION_ID = 3

/**
 * Request codes decide, together with the intent target, which PendingIntent is reused. Categories
 * mapped to 0 therefore share one intent whose extras FLAG_UPDATE_CURRENT overwrites on each call.
 */
const val NONE_REQUEST_CODE = 0
const val WIFI_SCAN_REQUEST_CODE = 1
const val MALWARE_SCAN_REQUEST_CODE = 2
const val OPEN_TEMPLATE_MALWARE_SCAN_REQUEST_CODE = 4
const val OPEN_TEMPLATE_WIFI_SCAN_REQUEST_CODE = 3

/**
 * Maps a category to its channel ID, and any category without a branch lands on channel "0".
 * ACCESSIBILITY_ALLOW gets channel "7" but notification ID 3, so channel IDs and notification IDs
 * do not line up in general.
 */
fun getChannelId(type: NotificationCategory): String {
    return when (type) {
        NotificationCategory.WIFI_SCAN -> {
            WIFI_SCAN_CHANNEL_ID
        }

        NotificationCategory.OPEN_TEMPLATE_MALWARE_SCAN -> {
            OPEN_TEMPLATE_MALWARE_SCAN_CHANNEL_ID
        }

        NotificationCategory.OPEN_TEMPLATE_WIFI_SCAN -> {
            OPEN_TEMPLATE_WIFI_SCAN_CHANNEL_ID
        }

        NotificationCategory.OPEN_TEMPLATE_LOCAL_NOTIFICATION -> {
            OPEN_TEMPLATE_LOCAL_NOTIFICATION_CHANNEL_ID
        }
        NotificationCategory.MALWARE_SCAN -> {
            MALWARE_SCAN_CHANNEL_ID
        }

        NotificationCategory.ACCESSIBILITY_ALLOW -> {
            ACCESSIBILITY_CHANNEL_ID
        }

        NotificationCategory.FORE_GROUND_SERVICE -> {
            FOREGROUND_SERVICE_CHANNEL_ID
        }

        else -> {
            NONE_CHANNEL_ID
        }
    }
}

/**
 * Only the four scan categories get their own request code; ACCESSIBILITY_ALLOW,
 * FORE_GROUND_SERVICE and every other category share 0.
 */
fun getRequestCode(type: NotificationCategory): Int {
    return when (type) {
        NotificationCategory.WIFI_SCAN -> {
            WIFI_SCAN_REQUEST_CODE
        }

        NotificationCategory.OPEN_TEMPLATE_MALWARE_SCAN -> {
            OPEN_TEMPLATE_MALWARE_SCAN_REQUEST_CODE
        }

        NotificationCategory.OPEN_TEMPLATE_WIFI_SCAN -> {
            OPEN_TEMPLATE_WIFI_SCAN_REQUEST_CODE
        }

        NotificationCategory.MALWARE_SCAN -> {
            MALWARE_SCAN_REQUEST_CODE
        }

        else -> {
            NONE_REQUEST_CODE
        }
    }
}

/**
 * Only WIFI_SCAN, MALWARE_SCAN and ACCESSIBILITY_ALLOW have fixed IDs. The open-template
 * categories fall to 0 and never replace a scan notification by ID; clearChannelIdNotifications
 * removes the matching scan notification instead.
 */
fun getNotificationId(type: NotificationCategory): Int {
    return when (type) {
        NotificationCategory.WIFI_SCAN -> {
            WIFI_SCAN_NOTIFICATION_ID
        }

        NotificationCategory.MALWARE_SCAN -> {
            MALWARE_SCAN_NOTIFICATION_ID
        }

        NotificationCategory.ACCESSIBILITY_ALLOW -> {
            ACCESSIBILITY_NOTIFICATION_ID
        }

        else -> {
            NONE_NOTIFICATION_ID
        }
    }
}

/**
 * Builds the tap target that opens NeonMainActivity; channelId and notificationId only appear in
 * the log line.
 */
fun getOnNotificationClickIntent(
    context: Context,
    channelId: String,
    notificationId: Int,
    requestCode: Int,
    category: NotificationCategory,
    actionId: String?,
    securityCenterPageId: String? = null,
    pushType: String? = null,
    serviceType: String? = null,
): PendingIntent {
    val intent = Intent(context, NeonMainActivity::class.java)
    // When NeonMainActivity is already in the task, SINGLE_TOP with CLEAR_TOP brings that instance
    // to the top and delivers these extras through onNewIntent instead of creating a second
    // instance.
    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

    Timber.tag("NotificationHelper").d("*********************\nCREATE INTENT FOR ON CLICK APP NOTIFICATION\ncategory: $category\nactionId: $actionId\nchannelId: $channelId\nnotificationId: $notificationId\n*********************")

    intent.putExtra(ACTION_ID, actionId)
    intent.putExtra(CATEGORY, category.value)
    // TYPE and SERVICE are added only when non-null, so the receiver sees them as absent, while
    // securityCenterPageId below is always put, possibly as null.
    pushType?.let {
        intent.putExtra(TYPE, it)
    }
    serviceType?.let {
        intent.putExtra(SERVICE, it)
    }
    intent.putExtra(
        "securityCenterPageId",
        securityCenterPageId,
    )
    // Extras do not count when matching an existing PendingIntent, so with FLAG_UPDATE_CURRENT the
    // last call with the same requestCode and target decides the extras delivered.
    val flags =
        PendingIntent.FLAG_IMMUTABLE or
            PendingIntent.FLAG_UPDATE_CURRENT
    val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flags)
    return pendingIntent
}

/**
 * Builds the broadcast for Dismiss and Cancel buttons; notificationActionsType carries the
 * NotificationActions.value that NotificationReceiver should act on.
 */
fun getDismissCancelIntent(
    context: Context,
    notificationActionsType: String,
    channelId: String,
    type: NotificationCategory,
    notificationID: Int,
    requestCode: Int,
): PendingIntent {
    val intent = Intent(context, NotificationReceiver::class.java)
    // The same constant serves as the intent action and as the extra key holding the pressed
    // button's value.
    intent.setAction(NotificationReceiver.NOTIFICATION_ACTION)
    intent.putExtra(NotificationReceiver.NOTIFICATION_ACTION, notificationActionsType)
    intent.putExtra(NOTIFICATION_ID_TAG, notificationID)
    intent.putExtra(NOTIFICATION_CATEGORY_TAG, type.value)
    intent.putExtra(REQUEST_CODE_TAG, requestCode)

    // A Dismiss and a Cancel broadcast for one category share the same action, target and
    // requestCode, so they resolve to one PendingIntent whose action extra is the latest one
    // built.
    return PendingIntent.getBroadcast(
        context,
        requestCode,
        intent,
        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
    )
}

/**
 * Single entry point for showing or removing a category's notification. The defaults derive from
 * the category: for example, WIFI_SCAN gives channel "1", notification 1 and request code 1.
 * Progress is always drawn as a determinate bar out of 100.
 */
fun handelNotification(
    context: Context,
    notificationAction: NotificationActions,
    category: NotificationCategory,
    title: String,
    notificationId: Int = getNotificationId(category),
    requestCode: Int = getRequestCode(category),
    actionId: String? = null,
    contentText: String? = null,
    showProgress: Boolean = true,
    progress: Int = 100,
    cancelAfterMillSec: Long = 0L,
    hideActionButton: Boolean = false,
    showIntermediateProgress: Boolean = false,
    securityCenterPageId: String? = null,
    notificationType: String? = null,
    serviceType: String? = null,
) {
    val channelId = getChannelId(category)
    // Runs for every action, including DISMISS_NOTIFICATION and NONE; for example,
    // OPEN_TEMPLATE_WIFI_SCAN cancels notification 1, the plain wifi scan, before anything is
    // posted.
    clearChannelIdNotifications(category, context)
    // Base builder for all actions. setAutoCancel removes the notification on tap, and
    // setOnlyAlertOnce keeps repeated posts under the same ID, such as progress updates, from
    // alerting again.
    val builder =
        NotificationCompat
            .Builder(context, channelId)
            .setSmallIcon(R.mipmap.protect_sheild)
            .setContentTitle(title)
            .setContentText(contentText)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setChannelId(channelId)
            .setContentIntent(
                getOnNotificationClickIntent(
                    context = context,
                    channelId = channelId,
                    notificationId = notificationId,
                    requestCode = requestCode,
                    category = category,
                    actionId = actionId,
                    securityCenterPageId = securityCenterPageId,
                    pushType = notificationType,
                    serviceType = serviceType,
                ),
            ).setOngoing(true)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)

    val importance = NotificationManager.IMPORTANCE_DEFAULT
    // Re-created on each post under the same ID; registering an existing channel ID does not add a
    // second channel.
    val channel = NotificationChannel(channelId, "channel", importance)
    channel.enableVibration(true)
    Timber
        .tag("NotificationHelper")
        .d(
            "*********************\nPOST APP NOTIFICATION\nNotificationAction: $notificationAction\ncategory: $category\nactionId: $actionId\nchannelId: $channelId\nnotificationId: $notificationId\nchannel: $channel\n*********************",
        )

    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    when (notificationAction) {
        NotificationActions.OPEN_TEMPLATE -> {
            notificationManager.createNotificationChannel(channel)
            notificationManager.notify(notificationId, builder.build())
            // build() has already captured the actions, so clearing them afterwards leaves the
            // posted notification unchanged.
            builder.clearActions()
        }

        NotificationActions.ACCESSIBILITY_NOTIFICATION -> {
            builder.clearActions()
            Timber.tag("handelNotification").d("MWMV d ACCESSIBILITY_NOTIFICATION, now here content $contentText  $category")
            when (category) {
                NotificationCategory.ACCESSIBILITY_ALLOW -> {
                    // The Allow button uses the content intent's target and requestCode but passes
                    // no securityCenterPageId. FLAG_UPDATE_CURRENT makes both point at one
                    // PendingIntent carrying this later call's extras.
                    builder.addAction(
                        0,
                        context.resources.getString(R.string.allow_now),
                        getOnNotificationClickIntent(
                            context = context,
                            channelId = channelId,
                            notificationId = notificationId,
                            requestCode = requestCode,
                            category = category,
                            actionId = actionId,
                            pushType = notificationType,
                            serviceType = serviceType,
                        ),
                    )
                }

                else -> {
                }
            }
            notificationManager.createNotificationChannel(channel)
            notificationManager.notify(notificationId, builder.build())
            builder.clearActions()
        }

        NotificationActions.DISMISS_NOTIFICATION -> {
            // Only cancels: the builder and channel prepared above go unused, and notificationId
            // must equal the ID the notification was posted under.
            notificationManager.cancel(notificationId)
        }

        NotificationActions.STOP_SCAN -> {
            builder.clearActions()
            // The button broadcasts DISMISS_NOTIFICATION to NotificationReceiver with this
            // notification's ID.
            builder.addAction(
                0,
                "Dismiss",
                getDismissCancelIntent(
                    context,
                    NotificationActions.DISMISS_NOTIFICATION.value,
                    channelId,
                    category,
                    notificationId,
                    requestCode,
                ),
            )
            if (showProgress) {
                builder.setProgress(100, progress, false)
            }

            // Posts without calling createNotificationChannel, so it relies on an earlier call
            // having created channelId.
            notificationManager.notify(notificationId, builder.build())
        }

        NotificationActions.SCAN_COMPLETED -> {
            builder.clearActions()

            if (showProgress) {
                // With the default progress of 100 the bar shows full; a caller passing 40 gets a
                // bar 40% filled.
                builder.setProgress(100, progress, false)
            }
            Timber.tag("handelNotification").d("MWMV d SCAN_COMPLETED, now here content $title  $category")
            when (category) {
                // Once finished, both wifi and malware scans get Dismiss, while
                // CANCEL_NOTIFICATION and RESOLVE_NOTIFICATION add their buttons only for the
                // malware categories.
                NotificationCategory.MALWARE_SCAN, NotificationCategory.OPEN_TEMPLATE_MALWARE_SCAN, NotificationCategory.WIFI_SCAN, NotificationCategory.OPEN_TEMPLATE_WIFI_SCAN -> {
                    builder.addAction(
                        0,
                        context.resources.getString(R.string.dismiss),
                        getDismissCancelIntent(
                            context,
                            NotificationActions.DISMISS_NOTIFICATION.value,
                            channelId,
                            category,
                            notificationId,
                            requestCode,
                        ),
                    )
                }

                else -> {
                }
            }
            notificationManager.createNotificationChannel(channel)
            notificationManager.notify(notificationId, builder.build())
            builder.clearActions()
        }

        NotificationActions.CANCEL_NOTIFICATION -> {
            builder.clearActions()
            if (showProgress) {
                // Progress is reset to 0 whatever progress value was passed.
                builder.setProgress(100, 0, false)
            }
            Timber.tag("handelNotification").d("MWMV d CANCEL_NOTIFICATION, now here content $title  $category")
            when (category) {
                NotificationCategory.MALWARE_SCAN, NotificationCategory.OPEN_TEMPLATE_MALWARE_SCAN -> {
                    builder.addAction(
                        0,
                        context.resources.getString(R.string.dismiss),
                        getDismissCancelIntent(
                            context,
                            NotificationActions.DISMISS_NOTIFICATION.value,
                            channelId,
                            category,
                            notificationId,
                            requestCode,
                        ),
                    )
                }

                else -> {
                }
            }
            notificationManager.createNotificationChannel(channel)
            notificationManager.notify(notificationId, builder.build())
            builder.clearActions()
        }

        NotificationActions.RESOLVE_NOTIFICATION -> {
            builder.clearActions()

            Timber.tag("handelNotification").d("MWMV d RESOLVE_NOTIFICATION, now here content $contentText  $category")
            when (category) {
                NotificationCategory.MALWARE_SCAN, NotificationCategory.OPEN_TEMPLATE_MALWARE_SCAN -> {
                    builder.addAction(
                        0,
                        context.resources.getString(R.string.resolve),
                        getOnNotificationClickIntent(
                            context = context,
                            channelId = channelId,
                            notificationId = notificationId,
                            requestCode = requestCode,
                            category = category,
                            actionId = actionId,
                            pushType = notificationType,
                            serviceType = serviceType,
                        ),
                    )
                }

                else -> {
                }
            }

            notificationManager.createNotificationChannel(channel)
            notificationManager.notify(notificationId, builder.build())
            builder.clearActions()
        }

        NotificationActions.START_SCAN -> {
            // showIntermediateProgress takes precedence over showProgress and draws a full
            // determinate bar, 100 of 100, ignoring progress.
            if (showIntermediateProgress) {
                builder.setProgress(100, 100, false)
            } else if (showProgress) {
                builder.setProgress(100, progress, false)
            }

            // Unless hidden, the Cancel button broadcasts CANCEL_NOTIFICATION. START_SCAN adds it
            // for every category, whereas SCAN_IN_PROGRESS adds it only for malware categories.
            if (!hideActionButton) {
                builder.addAction(
                    0,
                    context.resources.getString(R.string.cancel),
                    getDismissCancelIntent(
                        context,
                        NotificationActions.CANCEL_NOTIFICATION.value,
                        channelId,
                        category,
                        notificationId,
                        requestCode,
                    ),
                )
            }

            notificationManager.createNotificationChannel(channel)
            notificationManager.notify(notificationId, builder.build())
            builder.clearActions()
        }

        NotificationActions.SCAN_IN_PROGRESS -> {
            builder.clearActions()
            // Turns off auto-cancel, so tapping a running scan opens the app but leaves the
            // notification in place.
            builder.setAutoCancel(false)

            if (showProgress) {
                builder.setProgress(100, progress, false)
            }

            when (category) {
                NotificationCategory.MALWARE_SCAN, NotificationCategory.OPEN_TEMPLATE_MALWARE_SCAN -> {
                    builder.addAction(
                        0,
                        context.resources.getString(R.string.cancel),
                        getDismissCancelIntent(
                            context,
                            NotificationActions.CANCEL_NOTIFICATION.value,
                            channelId,
                            category,
                            notificationId,
                            requestCode,
                        ),
                    )
                }

                else -> {
                }
            }

            notificationManager.createNotificationChannel(channel)
            notificationManager.notify(notificationId, builder.build())
            builder.clearActions()
        }

        NotificationActions.NONE -> {
            // Nothing is posted for NONE.
        }
    }
    // Schedules removal on the main thread, for example 3000 removes it after 3 s. It also runs
    // after DISMISS_NOTIFICATION or NONE, and cancels whatever is posted under notificationId at
    // that moment, including a newer update.
    if (cancelAfterMillSec > 0L) {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                notificationManager.cancel(notificationId)
            },
            cancelAfterMillSec,
        )
    }
}

/**
 * Registers the category's channel with a caller-chosen name and importance, under the same ID
 * that handelNotification later posts to.
 */
fun createNeonNotificationChannel(
    context: Context,
    notificationCategory: NotificationCategory,
    channelName: String,
    importance: Int,
) {
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val channelStoreProduct =
        NotificationChannel(
            getChannelId(notificationCategory),
            channelName,
            importance,
        )

    notificationManager.createNotificationChannel(channelStoreProduct)
}

/**
 * Removes the plain scan notification when its open-template counterpart is about to be shown,
 * since "1" and "2" parse to WIFI_SCAN_NOTIFICATION_ID and MALWARE_SCAN_NOTIFICATION_ID; other
 * categories do nothing.
 */
fun clearChannelIdNotifications(
    type: NotificationCategory,
    context: Context,
) {
    when (type) {
        NotificationCategory.OPEN_TEMPLATE_WIFI_SCAN -> {
            val notificationManager =
                context.getSystemService(
                    Context.NOTIFICATION_SERVICE,
                ) as NotificationManager
            notificationManager.cancel(WIFI_SCAN_CHANNEL_ID.toInt())
        }

        NotificationCategory.OPEN_TEMPLATE_MALWARE_SCAN -> {
            val notificationManager =
                context.getSystemService(
                    Context.NOTIFICATION_SERVICE,
                ) as NotificationManager
            notificationManager.cancel(MALWARE_SCAN_CHANNEL_ID.toInt())
        }

        else -> {
        }
    }
}
