package com.zenrivio.share.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.logging.Logger;

/**
 * Opens the system share sheet for a share prompt the user accepted, and keeps the referrer of
 * the last share in the share state.
 */
public final class ShareLauncher {

    private static final String TAG = "ShareLauncher";
    static final String KEY_LAST_REFERRER = "share.last_referrer";

    private ShareLauncher() {
    }

    /**
     * @param targetPackage the app to share with, or null for the chooser of all share targets
     * @param link a link added after the share text, or null
     * @param notificationText the title of the share chooser
     * @param toast shown when the share sheet opens, or null
     * @param subject the subject of the shared message
     * @param text the shared message
     * @param referrer where the share started, kept for the reports
     */
    public static void launchShare(Context context, String targetPackage, String link,
                                   String notificationText, String toast, String subject,
                                   String text, String referrer) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, subject);
        send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(link) ? text : text + " " + link);
        Intent intent;
        if (!TextUtils.isEmpty(targetPackage)) {
            send.setPackage(targetPackage);
            intent = send;
        } else {
            intent = Intent.createChooser(send, notificationText);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        new BrandingStore(appContext, ShareManager.STATE_NAME).edit()
                .putString(KEY_LAST_REFERRER, referrer == null ? "" : referrer).commit();
        try {
            appContext.startActivity(intent);
            if (!TextUtils.isEmpty(toast)) {
                Toast.makeText(appContext, toast, Toast.LENGTH_SHORT).show();
            }
        } catch (RuntimeException e) {
            Logger.debug(TAG, "no share target", e);
        }
    }
}
