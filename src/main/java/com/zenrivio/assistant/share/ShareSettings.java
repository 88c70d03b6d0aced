package com.zenrivio.assistant.share;

import android.content.Context;

import com.zenrivio.share.manager.ShareConfig;

/**
 * The assistant's view of the share feature: whether sharing is switched on in the share
 * configuration ("share.cfg", key "enabled", on unless configured off, as the share menu reads it).
 */
public final class ShareSettings {

    private ShareSettings() {
    }

    public static boolean isEnabled(Context context) {
        return ShareConfig.getBoolean(context, "enabled", true);
    }
}
