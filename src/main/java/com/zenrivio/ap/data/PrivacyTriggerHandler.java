package com.zenrivio.ap.data;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zenrivio.ap.managers.ApManager;
import com.zenrivio.share.manager.ShareCounter;

import java.util.HashSet;
import java.util.Set;

/**
 * Counts the risky apps the user removed for the share prompt: each app the user chose to remove
 * (ApManager's clicked apps) that is no longer installed adds one to the "ap_share" count, whose
 * threshold triggers the share prompt. Counted apps are forgotten.
 */
public class PrivacyTriggerHandler {

    static final String SHARE_KEY = "ap_share";

    private final Context context;

    public PrivacyTriggerHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public void handleTrigger() {
        ApManager manager = ApManager.getInstance(context);
        PackageManager pm = context.getPackageManager();
        Set<String> removed = new HashSet<String>();
        for (String pkg : manager.getUserClickedApps()) {
            try {
                pm.getPackageInfo(pkg, 0);
            } catch (PackageManager.NameNotFoundException e) {
                removed.add(pkg);
            }
        }
        if (!removed.isEmpty()) {
            manager.removeUserClickedApps(removed);
            ShareCounter.increment(context, SHARE_KEY, removed.size());
        }
    }
}
