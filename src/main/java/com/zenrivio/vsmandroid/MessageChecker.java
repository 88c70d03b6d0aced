package com.zenrivio.vsmandroid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Telephony;

/**
 * Finds out whether the device can handle text messages (a telephony feature and a default SMS
 * app), so the message scan settings are offered only where they apply. check() looks again; the
 * answer is kept until then.
 */
public final class MessageChecker {

    private static MessageChecker instance = null;

    private final Context appContext;
    private Boolean hasMessages = null;

    private MessageChecker(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized MessageChecker getInstance(Context context) {
        if (instance == null) {
            instance = new MessageChecker(context);
        }
        return instance;
    }

    /** Looks again whether messages can be handled and keeps the answer. */
    public synchronized boolean check() {
        PackageManager pm = appContext.getPackageManager();
        boolean telephony = pm != null && pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        String smsApp = null;
        try {
            smsApp = Telephony.Sms.getDefaultSmsPackage(appContext);
        } catch (RuntimeException e) {
            smsApp = null;
        }
        hasMessages = telephony && smsApp != null;
        return hasMessages;
    }

    public synchronized boolean hasMessageFunctionality() {
        if (hasMessages == null) {
            return check();
        }
        return hasMessages;
    }
}
