package com.ixsarix.managers;

import android.content.Context;

/**
 * Uninstall protection is on while this app is an active device admin (the state the entry tile
 * shows).
 */
public final class UninstallProtectionManager {

    private static UninstallProtectionManager instance;

    private final Context context;

    private UninstallProtectionManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UninstallProtectionManager getInstance(Context context) {
        if (instance == null) {
            instance = new UninstallProtectionManager(context);
        }
        return instance;
    }

    public boolean isEnabled() {
        return DeviceAdminManager.getInstance(context).isAdminActive();
    }
}
