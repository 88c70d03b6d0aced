/*
 * Keeps a service's foreground notification up: it builds notifications from app resources and a
 * stored launch intent, and passes each one with its ID and the ServiceController to
 * ForegroundServiceHelper.startForegroundSafely. A caller may supply its own notification through
 * startForegroundWith, which sets ULSETT_z33 so that showNotification, start, stop and resume
 * return at once until stopForeground clears it. Otherwise showNotification raises pendingCount
 * and stop lowers it, and start and resume use stopPending to choose between posting the default
 * notification and calling callStopForeground(true) once the count is zero.
 */
package com.telteno.ufo.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageItemInfo;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.telteno.ufo.SettingsStore;
import com.telteno.ufo.SettingException;
import com.telteno.ufo.util.ForegroundServiceHelper;

/**
 * Helper class to handle the ongoing notification.
 */
public final class NotificationHelper {

    /**
     * getIdentifier returns 0 for a name with no string resource in the app's package, and an
     * empty string is returned in that case instead of throwing.
     */
    private static String getStringResource(Context context, String resIdName) {
        Resources res = context.getResources();
        int resId = res.getIdentifier(resIdName, "string", context.getPackageName());
        return (resId != 0) ? res.getString(resId) : "";
    }

    private Context context;
    private int iconRes;
    /**
     * Set by start when a start is requested; stop uses it to repost once the count reaches zero,
     * and resume clears it.
     */
    private boolean stopPending;
    /**
     * Counts showNotification calls not yet matched by stop; it never goes below zero because stop
     * only decrements a positive count.
     */
    private int pendingCount;
    private NotificationCompat.Builder builder;
    private final String notificationName;
    private final String channelId;
    private final int colorRes;
    private String title;
    private ServiceController controller;
    private Intent contentIntent;
    /**
     * Caller-supplied notification from startForegroundWith, which updateNotification and
     * postNotification reuse instead of building one.
     */
    private Notification foregroundNotification = null;
    private Integer foregroundId = null;

    private boolean flag = false;

    public NotificationHelper(Context context, ServiceController controller) {
        this.context = context;
        Resources res = context.getResources();

        int iconId = res.getIdentifier("ultralight_notification_scanning_icon", "drawable",
                context.getPackageName());

        // Falls back to the application icon when the drawable is missing, so the notification
        // always gets a small icon.
        iconRes = iconId != 0 ? iconId : context.getApplicationInfo().icon;

        this.controller = controller;
        pendingCount = 0;
        notificationName = getStringResource(context, "ultralight_notification_scanning");
        // Stays 0 when the color resource is absent, which makes buildNotification skip setColor.
        colorRes = res.getIdentifier("ultralight_notification_icon_color", "color",
                context.getPackageName());
        channelId = getStringResource(context, "ultralight_notification_channel_id");
        builder = new NotificationCompat.Builder(context, channelId);

        // Remove notification channels that are no longer in use
        if (!"com.telteno.ufo".equals(channelId)) {
            NotificationManager mNotificationManager = (NotificationManager) this.context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel oldchannel = mNotificationManager.getNotificationChannel("com.telteno.ufo");
            if (oldchannel != null) {
                mNotificationManager.deleteNotificationChannel("com.telteno.ufo");
            }
        }

        // Each fixed channel ID is deleted only if it exists and differs from the channel this
        // helper now uses.
        if (!"com.telteno.ufo.2".equals(channelId)) {
            NotificationManager mNotificationManager = (NotificationManager) this.context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel oldchannel = mNotificationManager.getNotificationChannel("com.telteno.ufo.2");
            if (oldchannel != null) {
                mNotificationManager.deleteNotificationChannel("com.telteno.ufo.2");
            }
        }

        stopPending = false;

        PackageItemInfo pi = context.getApplicationInfo();
        try {
            int labelRes = pi.labelRes;
            // A labelRes of 0 means the label is a literal string; if the resource lookup throws,
            // title keeps its initial null.
            title = labelRes == 0 ? pi.nonLocalizedLabel.toString() : context.getString(labelRes);
        } catch (Resources.NotFoundException e) {
        }
    }

    private Notification buildNotification(String name, NotificationCompat.Builder builder) {
        Intent intent = getContentIntent();

        builder.setContentTitle(name)
                .setSmallIcon(iconRes);

        if (colorRes != 0)
            builder.setColor(getColor());

        // Above R (API 31 and later) a PendingIntent needs a mutability flag, so FLAG_IMMUTABLE is
        // added only there; FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for request
        // code 0.
        int flagz = Build.VERSION.SDK_INT > Build.VERSION_CODES.R
                ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_CANCEL_CURRENT;

        builder.setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, flagz));

        return builder.build();
    }

    /**
     * Parses the URI in ULSETT_z16 once and caches the result. A value that fails to parse is
     * erased from the settings so it is not tried again. With no intent, an empty one is returned
     * but not cached, so the setting is read again next time.
     */
    private Intent getContentIntent() {
        if (contentIntent == null) {
            try {
                String intentURI = SettingsStore.getInstance().getString("ULSETT_z16");
                if (!TextUtils.isEmpty(intentURI)) {
                    contentIntent = Intent.parseUri(intentURI, 0);
                }
            } catch (SettingException e) {
            } catch (Exception e) {
                SettingsStore.getInstance().putString("ULSETT_z16", "");
                contentIntent = null;
            }
        }

        return contentIntent != null ? contentIntent : new Intent();
    }

    private int getColor() {
        Resources res = context.getResources();
        int color = 0;
        try {
            // Leaves color at 0, which is transparent, when the resource cannot be resolved.
            color = res.getColor(colorRes, null);
        } catch (Resources.NotFoundException e) {
        }
        return color;
    }

    /**
     * Does nothing while a caller-supplied notification is active; otherwise posts the default
     * notification under ID 342424 and counts one more pending request for stop to balance.
     */
    public final synchronized void showNotification() {
        if (SettingsStore.getInstance().getBoolean("ULSETT_z33"))
            return;

        Notification notification = buildNotification(notificationName, builder);
        int notificationID = 342424;
        ++pendingCount;

        ForegroundServiceHelper.startForegroundSafely(context, controller, notificationID, notification);
    }

    public final void setContentIntent(Intent intent) {
        contentIntent = intent;
    }

    /**
     * Rejects a null notification or ID 0 by returning false. Otherwise it keeps both and sets
     * ULSETT_z33, then records the channel ID in ULSETT_z39 and the ID in ULSETT_z38 for
     * updateNotification and postNotification.
     */
    public final boolean startForegroundWith(Notification n, int id) {
        if (n == null || id == 0)
            return false;

        foregroundNotification = n;
        foregroundId = id;

        SettingsStore.getInstance().putBoolean("ULSETT_z33", true);

        ForegroundServiceHelper.startForegroundSafely(context, controller, id, n);

        String nChannelId = n.getChannelId();
        if (!TextUtils.isEmpty(nChannelId) && id != 0) {
            SettingsStore.getInstance().putString("ULSETT_z39", nChannelId);
            SettingsStore.getInstance().putInt("ULSETT_z38", id);
        }

        return true;
    }

    public final void updateNotification() {
        SettingsStore pref = SettingsStore.getInstance();

        int id = pref.getInt("ULSETT_z38");
        // A stored ID of 0 means nothing was recorded, so the default 342424 used by
        // showNotification is taken.
        if (id == 0)
            id = 342424;
        Notification notification = foregroundNotification;
        if (notification == null) {
            String nChannelId = pref.getString("ULSETT_z39");
            if (TextUtils.isEmpty(nChannelId))
                nChannelId = channelId;
            // A fresh builder leaves the shared builder untouched; the title is the app label, not
            // the scanning name that showNotification uses.
            notification = buildNotification(title, new NotificationCompat.Builder(context, nChannelId));
        }
        ForegroundServiceHelper.startForegroundSafely(context, controller, id, notification);
    }

    /**
     * Same steps as updateNotification; start calls this one when no showNotification is
     * outstanding.
     */
    public final void postNotification() {
        SettingsStore pref = SettingsStore.getInstance();

        int id = pref.getInt("ULSETT_z38");
        if (id == 0)
            id = 342424;
        Notification notification = foregroundNotification;
        if (notification == null) {
            String nChannelId = pref.getString("ULSETT_z39");
            if (TextUtils.isEmpty(nChannelId))
                nChannelId = channelId;
            notification = buildNotification(title, new NotificationCompat.Builder(context, nChannelId));
        }
        ForegroundServiceHelper.startForegroundSafely(context, controller, id, notification);
    }

    /**
     * Clears ULSETT_z33 and stopPending so the counting methods act again, then passes arg0 on to
     * callStopForeground.
     */
    public final void stopForeground(boolean arg0) {
        SettingsStore.getInstance().putBoolean("ULSETT_z33", false);
        stopPending = false;
        controller.callStopForeground(arg0);
    }

    /**
     * Example: after two showNotification calls pendingCount is 2, so start only sets stopPending.
     * When the second stop brings the count to 0, it clears stopPending and calls start again,
     * which sets it once more and posts the notification.
     */
    public final synchronized void start() {
        if (SettingsStore.getInstance().getBoolean("ULSETT_z33"))
            return;
        if (stopPending)
            return;

        stopPending = true;

        if (pendingCount > 0)
            return;

        postNotification();
    }

    public final synchronized void stop() {
        if (SettingsStore.getInstance().getBoolean("ULSETT_z33"))
            return;

        if (pendingCount > 0) {
            // Only the stop that brings the count to zero acts: it reposts through start if a
            // start was requested, else stops the foreground and removes the notification.
            if (--pendingCount == 0) {
                if (stopPending) {
                    stopPending = false;
                    start();
                } else {
                    controller.callStopForeground(true);
                }
            }
        }
    }

    /**
     * Withdraws a pending start. If no showNotification is outstanding, the foreground stops at
     * once and its notification is removed; otherwise the stop that brings the count to zero does
     * this.
     */
    public final synchronized void resume() {
        if (SettingsStore.getInstance().getBoolean("ULSETT_z33"))
            return;

        if (!stopPending)
            return;

        stopPending = false;
        if (pendingCount > 0)
            return;

        controller.callStopForeground(true);
    }

    public final boolean isFlag() {
        return flag;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }
}
