package com.zenrivio.bp.messaging.internal.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Settings of the messaging platform that the app's manifest gives as meta-data: the notification
 * icons ("messaging.notification.small_icon" / "messaging.notification.large_icon"), else the app's
 * icon.
 */
public class ManifestsConfigUtils {

    static final String META_SMALL_ICON = "messaging.notification.small_icon";
    static final String META_LARGE_ICON = "messaging.notification.large_icon";

    public static int getNotificationSmallIcon(Context context) {
        return getIcon(context, META_SMALL_ICON);
    }

    public static int getNotificationLargeIcon(Context context) {
        return getIcon(context, META_LARGE_ICON);
    }

    private static int getIcon(Context context, String key) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.getInt(key, 0) != 0) {
                return metaData.getInt(key);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // the app's own package is always there
        }
        return appInfo.icon;
    }
}
