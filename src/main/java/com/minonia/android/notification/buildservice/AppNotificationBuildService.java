package com.minonia.android.notification.buildservice;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.minonia.android.notification.R;
import com.minonia.android.notification.actionservice.NotificationActionActivity;
import com.minonia.android.notification.channel.NotificationChannel;
import com.minonia.mockable.android.app.PendingIntentFactory;
import com.minonia.mockable.android.content.IntentFactory;

/**
 * Base class of notification build services which are invoked when notifications are created.
 */
public abstract class AppNotificationBuildService implements NotificationBuildService {

    protected final Context context;
    protected final IntentFactory intentFactory;
    protected final PendingIntentFactory pendingIntentFactory;

    public AppNotificationBuildService(Context context, IntentFactory intentFactory, PendingIntentFactory pendingIntentFactory) {
        this.context = context;
        this.intentFactory = intentFactory;
        this.pendingIntentFactory = pendingIntentFactory;
    }

    /**
     * Returns the id of the drawable resource which will be used
     * as small icon for the notification associated with the given {@code id}
     *
     * @param id the id of the notification for which to search
     *           the small icon, by default it is
     *           the default {@link R.drawable#ic_android_notification_icon}
     */
    public int getSmallIcon(int id) {
        return R.drawable.ic_android_notification_icon;
    }

    /**
     * Returns the title of the notification associated with the given {@code id}
     *
     * @param notificationId the id of the notification for which to search
     *                       for the expected title.
     */
    public abstract CharSequence getContentTitle(int notificationId);

    /**
     * Returns the ticker of the notification associated with the given {@code id}
     * By default it is the same value as {@code getContentTitle(notificationId)}
     *
     * @param notificationId the id of the notification for which to search
     *                       for the expected ticker.
     */
    public CharSequence getTicker(int notificationId) {
        return getContentTitle(notificationId);
    }

    /**
     * Builds the content text for the notification associated with the notification id.
     *
     * @param notificationId the id of the notification for which to search
     *                       for the expected content text.
     */
    public abstract CharSequence getContentText(int notificationId);

    /**
     * Returns the 'when' of the notification associated with the given {@code id}
     * By default it is the value returned by {@code System.currentTimeMillis()}
     *
     * @param notificationId the id of the notification for which to search
     *                       for the expected when value.
     */
    public Long getWhen(int notificationId) {
        return System.currentTimeMillis();
    }

    /**
     * Simple utility which is used to resolve a pending intent which will be used as
     * the notification action of the notification associated with the given {@code id}
     * By default the method returns {@code null}.
     *
     * @param id the action id which is used to resolve the right action pending intent.
     * @return Will return the notification action {@link PendingIntent} for the notification with the given
     * {@code id}
     */
    public PendingIntent getNotificationAction(int id) {
        return null;
    }

    /**
     * Simple utility which is used to resolve a pending intent which will be used as
     * the main intent of the notification associated with the given {@code id}
     * By default the method returns {@code null}.
     *
     * @param id the id of the notification for which to search
     *           for the expected content intent.
     * @return Will return the content {@link PendingIntent} for the notification with the given
     * {@code id}
     */
    public PendingIntent getContentIntent(int id) {
        return null;
    }

    /**
     * Returns the flags of the notification associated with the given {@code id}
     *
     * @param notificationId the id of the notification for which to search
     *                       for the expected set of default flags.
     * @return The default notification flags of the notification if not
     * overridden by child classes the returned value will be 0 (no flags).
     */
    public int getFlags(int notificationId) {
        return 0;
    }

    /**
     * The extras from the bundle are added after the cancel flag, so a bundle key with the same
     * name overrides the flag.
     */
    private Intent buildBroadcastResultIntent(Bundle bundle, boolean isPostActionNotificationCancel) {
        Intent postInvokeIntent = intentFactory.create(context, NotificationActionActivity.class);
        postInvokeIntent.putExtra("extra_post_action_notification_cancel", isPostActionNotificationCancel);
        if (bundle != null) {
            postInvokeIntent.putExtras(bundle);
        }
        return postInvokeIntent;
    }

    /**
     * Type 0 is a broadcast, 1 an activity and 2 a service; any other value yields null.
     */
    private PendingIntent getPendingIntent(
            int id,
            int type,
            Intent intent,
            int flags) {
        PendingIntent pi = null;
        switch (type) {
            case 0:
                pi = pendingIntentFactory.getBroadcast(context, id, intent, flags);
                break;
            case 1:
                pi = pendingIntentFactory.getActivity(context, id, intent, flags);
                break;
            case 2:
                pi = pendingIntentFactory.getService(context, id, intent, flags);
                break;
        }
        return pi;
    }

    /**
     * Simple utility which is used to create the notification action {@link android.app.PendingIntent}s.
     * The notification action invokes an activity
     * ({@link com.minonia.android.notification.actionservice.NotificationActionActivity})
     * which receives the given {@code actionId} and data.
     * <p>
     * A custom pre-built {@link Intent} can be turned into a pending intent with the help of the utility method
     * {@link #buildContentIntent(int, int, Intent, int)}.
     *
     * @param actionId                    Arbitrary action ID number defining the action that was invoked,
     *                                    it will be sent for processing and can be used by the action receiver in method
     *                                    {@link com.minonia.android.notification.actionservice.NotificationActionService#onNotificationAction(int, Intent)}.
     * @param data                        Extra data which will be used by the action receiver, can be also {@code null}.
     * @param isPostActionNotificationCancel Whether the notification should be canceled after the action.
     * @return A pending intent which will invoke
     * {@link com.minonia.android.notification.actionservice.NotificationActionActivity}.
     */
    public final PendingIntent buildNotificationAction(int actionId,
                                                       Bundle data,
                                                       boolean isPostActionNotificationCancel) {
        // Type 1 makes an activity pending intent aimed at NotificationActionActivity.
        // UPDATE_CURRENT replaces the extras of an existing intent with the same request code,
        // which is the actionId, and IMMUTABLE stops receivers from changing it.
        Intent postInvokeIntent = buildBroadcastResultIntent(data, isPostActionNotificationCancel);
        return buildContentIntent(actionId, 1, postInvokeIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Creates the default notification action without any data.
     *
     * @param actionId                    Arbitrary action ID number defining the action that was invoked,
     * @param isPostActionNotificationCancel Whether the notification should be canceled after the action.
     * @see #buildNotificationAction(int, Bundle, boolean)
     */
    public final PendingIntent buildNotificationAction(int actionId, boolean isPostActionNotificationCancel) {
        return buildNotificationAction(actionId, null, isPostActionNotificationCancel);
    }

    /**
     * Utility created for receiving a pendingIntent builder
     *
     * @param id     the arbitrary id
     * @param type   defines pendingIntent type
     * @param intent the Intent which is used for pending intent creation
     * @param flags  the pending intent flags
     * @return An instance of {@link PendingIntent} created from the given arguments.
     */
    public final PendingIntent buildContentIntent(
            int id,
            int type,
            Intent intent,
            int flags) {
        // A null intent falls back to the default action, which cancels the notification
        // afterwards; the type and flags passed in are then ignored.
        if (intent == null) {
            return buildNotificationAction(id, true);
        }
        // put the id as the action id
        intent.putExtra("extra_notification_notify_action_id", id);
        return getPendingIntent(id, type, intent, flags);
    }

    /**
     * Invokes the registered {@link AppNotificationBuildService#setCustomAndDynamicFields}
     * method for building UI of the notification corresponding to the notification ID.
     *
     * @param id                   The arbitrary unique id of the notification.
     * @param notificationBuilder  The {@link NotificationBuilder} used to present the notification.
     * @param customNotificationExtras custom extras, index 0 is reserved for the content text
     * @return An {@link NotificationBuilder} instance for presenting the state of the notification associated
     * with the id.
     */
    @Override
    public final synchronized NotificationBuilder buildNotification(
            NotificationBuilder notificationBuilder,
            int id,
            Object... customNotificationExtras) {
        CharSequence contentText = null;
        if (customNotificationExtras != null && customNotificationExtras.length > 0) {
            // Only index 0 is examined here; the whole array, index 0 included, still goes to
            // setCustomAndDynamicFields.
            Object arg0 = customNotificationExtras[0];
            if (arg0 == null || arg0 instanceof CharSequence) {
                contentText = (CharSequence) arg0;
            } else {
                throw new IllegalArgumentException("Index 0 of customParams is reserved for ContentText and should be a String/CharSequence, if not necessary null should be passed or empty");
            }
        }
        // if we don't have a param for the content text, get it from the id
        if (contentText == null || contentText.length() == 0) {
            contentText = getContentText(id);
        }
        setPredefinedFields(notificationBuilder, id, contentText);
        setCustomAndDynamicFields(notificationBuilder, id, contentText, customNotificationExtras);
        return notificationBuilder;
    }

    private void setPredefinedFields(NotificationBuilder notificationBuilder,
                                     int id, CharSequence contentText) {
        notificationBuilder
                .setContentTitle(getContentTitle(id))
                .setSmallIcon(getSmallIcon(id))
                .setContentText(contentText)
                .setTicker(getTicker(id))
                .setShowWhen(true)
                .setWhen(getWhen(id));

        // set flags if there are any
        int flags = getFlags(id);
        // Only positive flags are applied; 0 and negative values, including those with the sign
        // bit set, are skipped.
        if (0 < flags) {
            notificationBuilder.setFlags(flags);
        }

        // The notification action takes precedence over the content intent; when both are null no
        // content intent is set.
        PendingIntent pendingIntent = getNotificationAction(id);
        if (pendingIntent == null) {
            // get main content intent, alternative of the notification action one if it exists
            pendingIntent = getContentIntent(id);
        }
        if (pendingIntent != null) {
            notificationBuilder.setContentIntent(pendingIntent);
        }
    }

    /**
     * Sets any notification fields which must be set explicitly by the implementation,
     * after the predefined fields (title, icon, text, ticker, when, flags and content intent) were set.
     *
     * @param notificationBuilder       The android {@link NotificationBuilder} used to present the notification
     * @param id                        The arbitrary unique id of the notification
     * @param contentText               information which is to be bound to the notification
     * @param customNotificationExtras custom extras
     */
    public abstract void setCustomAndDynamicFields(NotificationBuilder notificationBuilder,
                                                   int id,
                                                   CharSequence contentText,
                                                   Object... customNotificationExtras);
}
