package com.ixsarix.dataStorage;

import android.content.Context;

import com.zenrivio.wsstorage.SettingsStorage;

/** The buddies who are told where a lost device is. */
public final class BuddySettings {

    private BuddySettings() {
    }

    /** A managed account's buddy list is kept on the account's web page, not edited on the device. */
    public static boolean isBuddyListManaged(Context context) {
        return SettingsStorage.getInstance(context).isLoginManaged();
    }
}
