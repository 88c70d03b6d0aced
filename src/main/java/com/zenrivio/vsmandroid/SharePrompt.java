package com.zenrivio.vsmandroid;

import android.content.Context;

import com.zenrivio.share.ShareStateListener;

/**
 * Offers the user to share the app after the security scan cleared the last threat: the share
 * sheet of the share feature.
 */
public final class SharePrompt {

    private SharePrompt() {
    }

    public static void show(Context context) {
        if (context != null) {
            new ShareStateListener(context).onShareTriggered("vsm_share");
        }
    }
}
