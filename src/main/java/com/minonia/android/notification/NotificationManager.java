package com.minonia.android.notification;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;

import com.minonia.android.common.service.ForegroundInfo;
import com.minonia.android.common.service.ServiceType;
import com.minonia.android.notification.actionservice.NotificationActionService;
import com.minonia.android.notification.actionservice.NotificationActionServices;
import com.minonia.android.notification.buildservice.DefaultNotificationBuildService;
import com.minonia.android.notification.buildservice.NotificationBuildService;
import com.minonia.android.notification.buildservice.NotificationBuildServices;
import com.minonia.android.notification.channel.NotificationChannel;
import com.minonia.android.notification.channel.NotificationChannelManager;
import com.minonia.android.notification.utils.NotificationUtils;
import com.minonia.android.util.Log;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Maps app NotificationIDs onto android channels and ids, and keeps one build service and one
 * action service per channel id.
 */
@Singleton
public class NotificationManager {
    private static final String LOG_TAG = NotificationManager.class.getName();

    /* NotificationID: 0x00 CC xx 00, where CC is the CNCID (Notification Channel Id) and xx is used as the android notification id */
    private static final int NOTIFICATION_MASK = 0xFF;

    private final Log log;
    private final android.app.NotificationManager androidNotificationManager;
    private final NotificationUtils notificationUtils;
    private final NotificationChannelManager notificationChannelManager;
    private final NotificationBuildServices notificationBuildServices;
    private final NotificationActionServices notificationActionServices;
    private final DefaultNotificationBuildService defaultNotificationBuildService;

    /**
     * A NotificationID is an integer split as 0x00 CC xx yy:
     * <ul>
     * <li>CC (bits 16 and above) is the <i>CNCID</i> (Application Notification Channel ID)
     * <li>xx (second lowest byte) is used as the android notification id
     * <li>yy (lowest byte) identifies the sub-type of the notification
     * </ul>
     * e.g: {@link NotificationConstants#CNID_DEFAULT} = 0x00 01 01 00 whereas CNCID = 1, {@link NotificationConstants#CNCID_DEFAULT}
     * @param log
     * @param androidNotificationManager
     * @param notificationUtils
     * @param notificationBuildServices
     * @param notificationActionServices
     * @param defaultNotificationBuildService
     */
    @Inject
    public NotificationManager(Log log,
                               android.app.NotificationManager androidNotificationManager,
                               NotificationUtils notificationUtils,
                               NotificationBuildServices notificationBuildServices,
                               NotificationActionServices notificationActionServices,
                               DefaultNotificationBuildService defaultNotificationBuildService) {
        this.log = log;
        this.androidNotificationManager = androidNotificationManager;
        this.notificationUtils = notificationUtils;
        // Channel lookups, blocking and deletion all go through this manager, which is obtained
        // from the android manager.
        this.notificationChannelManager = notificationUtils.getNotificationChannelManager(androidNotificationManager);
        this.notificationBuildServices = notificationBuildServices;
        this.notificationActionServices = notificationActionServices;
        this.defaultNotificationBuildService = defaultNotificationBuildService;
    }

    /**
     * Shifts by 16 bits, so 0x641720 gives channel 0x64. A negative id keeps its sign bits because
     * the shift is arithmetic.
     */
    public int getAppNotifyChannelId(final int notificationId) {
        return notificationId >> 2 * Byte.SIZE;
    }

    /**
     * Clears the sub-type byte: 0x641724 becomes 0x641700.
     */
    public int getBaseAppNotifyId(final int notificationId) {
        return ((notificationId >> Byte.SIZE) << Byte.SIZE);
    }

    /**
     * 0x641724 gives 0x17. Ids that differ only in the sub-type byte post to the same android
     * slot.
     */
    private int getAndroidNotificationId(final int notificationId) {
        return (notificationId >> Byte.SIZE) & NOTIFICATION_MASK;
    }

    /**
     * Returns null when no channel exists for the CNCID, and buildNotification then refuses to
     * build.
     */
    private String getAndroidNotificationChannelId(final int notificationChannelId) {
        String id = null;
        final NotificationChannel notificationChannel = getNotificationChannel(notificationChannelId);
        if (notificationChannel != null) {
            id = notificationChannel.getId();
        }
        return id;
    }

    private NotificationBuildService getNotificationBuildService(final int notificationChannelId) {
        return notificationBuildServices.getService(notificationChannelId);
    }

    private boolean isNotificationServiceExists(final int notificationChannelId) {
        return notificationBuildServices.containsKey(notificationChannelId);
    }

    /**
     * builds the foreground service notification for a NotificationID,
     * falling back to the default notification if none can be built
     * @param notificationId
     * @param objects
     * @return Notification or null
     */
    private Notification buildForegroundServiceNotification(int notificationId, Object... objects) {
        // The foreground path must never go without a notification, so it falls back to the
        // default channel.
        Notification notification = buildNotification(notificationId, objects);
        if (notification == null) {
            log.d(LOG_TAG, "Notification is null for %d and providing the default notification", notificationId);
            // Registering is a no-op when the default channel is already registered, so repeating
            // it here costs nothing.
            registerNotificationService(NotificationConstants.CNCID_DEFAULT,
                    defaultNotificationBuildService,
                    null);
            // This can still return null if the default channel could not be created, and
            // ForegroundInfo then receives null.
            notification = buildNotification(NotificationConstants.CNID_DEFAULT, objects);
        }
        return notification;
    }

    /**
     * builds the Notification using NotificationBuilder
     * from the given NotificationID
     * @param notificationId NotificationID whose channel was registered with
     * {@link #registerNotificationService(int, NotificationBuildService, NotificationActionService)}
     * @param objects any object might required inside the notification service
     * @return {@link Notification} or null if the service or channel of the CNCID does not exist
     */
    private Notification buildNotification(int notificationId, Object... objects) {
        Notification notification = null;
        final int notificationChannelId = getAppNotifyChannelId(notificationId);
        final String id = getAndroidNotificationChannelId(notificationChannelId);
        // Both the build service and the android channel must exist. The channel id is set on the
        // builder so the notification lands on that channel.
        if (isNotificationServiceExists(notificationChannelId) && id != null) {
            final NotificationBuildService notificationBuildService = getNotificationBuildService(notificationChannelId);
            notification = notificationBuildService.buildNotification(notificationUtils.getNotificationBuilder(),
                    notificationId,
                    objects)
                    .setChannelId(id)
                    .build();
        } else {
            log.d(LOG_TAG, "NotificationService or NotificationChannel does not exist for %d", notificationId);
        }
        return notification;
    }

    /**
     * android native notifications are enabled or not
     * @return true or false
     */
    public boolean areNativeNotificationsEnabled() {
        // This is the app-wide switch, not a per-channel one.
        return notificationChannelManager.areAppNotificationsEnabled();
    }

    /**
     * builds the foreground service info using NotificationBuilder
     * from the given NotificationID and ServiceType (foreground service types)
     * @param notificationId NotificationID
     * @param serviceType one of the {@link ServiceType}
     * @param object - any object
     * @return {@link ForegroundInfo}
     */
    public ForegroundInfo buildForegroundInfo(int notificationId, ServiceType serviceType, Object... object) {
        // Only the android id byte is passed on, not the full NotificationID.
        return new ForegroundInfo(getAndroidNotificationId(notificationId),
                buildForegroundServiceNotification(notificationId, object),
                serviceType);
    }

    /**
     * builds the NotificationChannel
     * from the given Notification Channel ID
     * @param notificationChannelId Notification Channel ID registered with
     * {@link #registerNotificationService(int, NotificationBuildService, NotificationActionService)}
     * @return {@link NotificationChannel} or null in case no service is registered for the CNCID
     */
    public NotificationChannel buildNotificationChannel(final int notificationChannelId) {
        NotificationChannel notificationChannel = null;
        // Unregistered channel ids give null, and createNotificationChannel then does nothing.
        if (isNotificationServiceExists(notificationChannelId)) {
            final NotificationBuildService notificationBuildService = getNotificationBuildService(notificationChannelId);
            notificationChannel = notificationBuildService.buildNotificationChannel(
                    notificationUtils.getNotificationChannelBuilder(notificationChannelId));
        }
        return notificationChannel;
    }

    /**
     * pass the given CNID to cancel android notifcation.
     * cancels a previously shown notification
     * @param notificationId CNID which was used for notification creation
     */
    public void cancel(int notificationId) {
        // Cancels by android id alone, so every sub-type that shares the same second byte is
        // cancelled.
        androidNotificationManager.cancel(getAndroidNotificationId(notificationId));
    }

    /**
     * pass the given CNID and TAG to cancel android notification.
     * Cancel a previously shown notification
     * @param tag tag which was used for notification creation
     * @param notificationId CNID which was used for notification creation
     */
    public void cancel(final String tag, final int notificationId) {
        // The tag and id together must match what notify used.
        androidNotificationManager.cancel(tag, getAndroidNotificationId(notificationId));
    }

    /**
     * Cancel all previously shown notifications
     */
    public void cancelAll() {
        androidNotificationManager.cancelAll();
    }

    /**
     * Gets the notification channel with the given id associated with this application.
     * @param notificationChannelId CNCID
     * @return {@link NotificationChannel}
     */
    public NotificationChannel getNotificationChannel(final int notificationChannelId) {
        return notificationChannelManager.getNotificationChannel(notificationChannelId);
    }

    /**
     * Gets the notification channels associated with this application.
     * @return the list of notification channels
     */
    public List<NotificationChannel> getNotificationChannels() {
        return notificationChannelManager.getNotificationChannels();
    }

    /**
     * Notification Channel is blocked or not
     * @param notificationChannelId CNCID
     * @return  true or false
     */
    public boolean isBlockedNotificationChannel(final int notificationChannelId) {
        return notificationChannelManager.isBlocked(notificationChannelId);
    }

    /**
     * loads and register notification channel to the application
     * from the given {@link NotificationBuildService}, Once it's register then notification can be created.
     * Nothing is done if a service is already registered for the channel id.
     * @param notificationChannelId Unique ID which assigned to the each notification channel/notifications e.g: Module wise
     * @param notificationBuildService Any class that implements NotificationBuildService is responsible for building the notification
     * can also refer {@link DefaultNotificationBuildService} for details
     * @param notificationActionService Any class that implements NotificationActionService is responsible for handling the notification actions
     */
    public void registerNotificationService(final int notificationChannelId,
                                            final NotificationBuildService notificationBuildService,
                                            final NotificationActionService notificationActionService) {
        // The first registration wins; a later call with different services for the same id is
        // ignored.
        if (isNotificationServiceExists(notificationChannelId)) {
            return;
        }

        // The build service must be registered before the channel is created, because the channel
        // is built from this service.
        notificationBuildServices.register(notificationChannelId, notificationBuildService);
        notificationActionServices.register(notificationChannelId, notificationActionService);
        createNotificationChannel(notificationChannelId);
    }

    /**
     * unloads and unregister all notification channel and services from the application
     */
    public void unRegisterAllNotificationServices() {
        // Notifications are cancelled before their channels and services are removed.
        cancelAll();
        notificationChannelManager.deleteAllNotificationChannels();
        notificationBuildServices.unRegisterAll();
        notificationActionServices.unRegisterAll();
    }

    /**
     * unloads and unregister the notification channel and services from the application,
     * Once it's unloaded then notification can not be created.
     * @param notificationChannelId Unique ID which assigned to the each notification channel/notifications e.g Module wise
     */
    public void unRegisterNotificationService(final int notificationChannelId) {
        // Only the build services are checked; the action services are assumed to match them.
        if (!isNotificationServiceExists(notificationChannelId)) {
            return;
        }

        notificationBuildServices.unRegister(notificationChannelId);
        notificationActionServices.unRegister(notificationChannelId);
        deleteNotificationChannel(notificationChannelId);
    }

    /**
     * creates a new notification channel with the given CNCID
     * from the registered {@link NotificationBuildService}
     * @param notificationChannelId Unique ID which assigned to the each notification channel/notifications e.g Module wise
     */
    public void createNotificationChannel(int notificationChannelId) {
        final NotificationChannel notificationChannel = buildNotificationChannel(notificationChannelId);
        if (notificationChannel != null) {
            notificationChannelManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * delete an existing notification channel with the given CNCID
     * @param notificationChannelId Unique ID which assigned to the each notification channel/notifications e.g Module wise
     */
    public void deleteNotificationChannel(int notificationChannelId) {
        notificationChannelManager.deleteNotificationChannel(notificationChannelId);
    }

    /**
     * pass the given notification channelId to enable the android notification channel
     * enables notification channel
     * @param notificationChannelId notification Channel which was used for notifications
     */
    public void enableNotificationChannel(int notificationChannelId) {
        notificationChannelManager.enableNotificationChannel(notificationChannelId);
    }

    /**
     * pass the given notification channelId to disable the android notification channel
     * disables notification channel
     * @param notificationChannelId notification Channel which was used for notifications
     */
    public void disableNotificationChannel(int notificationChannelId) {
        notificationChannelManager.disableNotificationChannel(notificationChannelId);
    }

    /**
     * posts a notification to be shown in the status bar.
     * If a notification with the same id has already been posted by your application and has not yet been canceled, it will be replaced by the updated
     * information.
     * @param notificationId CNID which was used for notification creation
     * @param objects any multiple objects
     * @return {@link NotifyStatus} - SUCCESS, CHANNEL_BLOCKED or BUILD_ERROR
     */
    public NotifyStatus notify(final int notificationId, Object... objects) {
        // A failed build reaches notify(int, Notification) as null and is reported as BUILD_ERROR.
        final Notification notification = buildNotification(notificationId, objects);
        return notify(notificationId,
                notification);
    }

    /**
     * posts a notification to be shown in the status bar.
     * If a notification with the same id has already been posted by your application and has not yet been canceled, it will be replaced by the updated
     * information.
     * @param notificationId CNID which was used for notification creation
     * @param notification notification prepared specific to each
     * @return {@link NotifyStatus} - SUCCESS, CHANNEL_BLOCKED or BUILD_ERROR
     */
    public NotifyStatus notify(final int notificationId, final Notification notification) {
        // The null check comes first, so a missing build is never reported as a blocked channel.
        if (notification == null) {
            log.e(LOG_TAG, "Notification is not defined");
            return NotifyStatus.BUILD_ERROR;
        } else if (isBlockedNotificationChannel(getAppNotifyChannelId(notificationId))) {
            log.e(LOG_TAG, "NotificationChannel is blocked for %d", notificationId);
            return NotifyStatus.CHANNEL_BLOCKED;
        }
        // Posting again with the same android id replaces the notification already shown.
        androidNotificationManager.notify(getAndroidNotificationId(notificationId), notification);
        return NotifyStatus.SUCCESS;
    }

    /**
     * posts a notification to be shown in the status bar.
     * If a notification with the same id has already been posted by your application and has not yet been canceled, it will be replaced by the updated
     * information.
     * @param tag tag for the notification
     * @param notificationId CNID which was used for notification creation
     * @param objects any multiple objects
     * @return {@link NotifyStatus} - SUCCESS, CHANNEL_BLOCKED or BUILD_ERROR
     */
    public NotifyStatus notify(String tag, final int notificationId, Object... objects) {
        final Notification notification = buildNotification(notificationId, objects);
        return notify(tag,
                notificationId,
                notification);
    }

    /**
     * posts a notification to be shown in the status bar.
     * If a notification with the same id has already been posted by your application and has not yet been canceled, it will be replaced by the updated
     * information.
     * @param tag tag for the notification
     * @param notificationId CNID which was used for notification creation
     * @param notification notification prepared specific to each
     * @return {@link NotifyStatus} - SUCCESS, CHANNEL_BLOCKED or BUILD_ERROR
     */
    public NotifyStatus notify(String tag, final int notificationId, final Notification notification) {
        if (notification == null) {
            log.d(LOG_TAG, "Notification is not defined");
            return NotifyStatus.BUILD_ERROR;
        } else if (isBlockedNotificationChannel(getAppNotifyChannelId(notificationId))) {
            log.d(LOG_TAG, "NotificationChannel is blocked for %d", notificationId);
            return NotifyStatus.CHANNEL_BLOCKED;
        }
        androidNotificationManager.notify(tag, getAndroidNotificationId(notificationId), notification);
        return NotifyStatus.SUCCESS;
    }

    public int getAppNotifyActionId(Intent data) {
        // Returns 0 when there is no intent, no extras, or no action id.
        return data != null ? getAppNotifyActionId(data.getExtras()) : 0;
    }

    public int getAppNotifyActionId(Bundle extras) {
        int actionId = 0;
        if (extras != null) {
            // Defaults to 0 when the extra is absent.
            actionId = extras.getInt(NotificationConstants.EXTRA_NOTIFICATION_ACTION_ID, 0);
        }
        return actionId;
    }

    /**
     * Result of notify; only SUCCESS means something was posted.
     */
    public enum NotifyStatus {
        SUCCESS, CHANNEL_BLOCKED, BUILD_ERROR
    }
}
