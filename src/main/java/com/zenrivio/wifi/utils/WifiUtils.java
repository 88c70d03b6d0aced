package com.zenrivio.wifi.utils;

import android.content.Context;

import com.zenrivio.share.manager.ShareManager;

/**
 * Helpers of the Wi-Fi security component.
 */
public final class WifiUtils {

    private WifiUtils() {
    }

    /** Whether the Wi-Fi share prompt may be offered: its promotion state ("wifi_share") is on. */
    public static boolean isSharingAllowed(Context context) {
        return ShareManager.isPromotionEnabled(ShareManager.getPromotionStatus(context, "wifi_share", 1L));
    }
}
