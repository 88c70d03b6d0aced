package com.minonia.android.settings.security;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

/**
 * The app's own permissions guarding its settings providers and sync notifications; their names
 * start with the package name, e.g. "&lt;package&gt;.permission.READ_WRITE_PROVIDERS".
 */
public final class Permissions {

    private Permissions() {
    }

    public static String getReadWriteProviders(Context context) {
        return context.getPackageName() + ".permission.READ_WRITE_PROVIDERS";
    }

    public static String getReceiveNotifications(Context context) {
        return context.getPackageName() + ".permission.RECEIVE_NOTIFICATIONS";
    }

    /**
     * Throws SecurityException unless the caller (or this app) holds the permission.
     */
    public static void checkPermission(Context context, String permission) {
        context.enforceCallingOrSelfPermission(permission, "requires " + permission);
    }

    /**
     * True for calls from this app itself or from an app holding the permission.
     */
    public static boolean checkSignedAndSelfCall(Context context, String permission) {
        return Binder.getCallingUid() == Process.myUid()
                || context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
