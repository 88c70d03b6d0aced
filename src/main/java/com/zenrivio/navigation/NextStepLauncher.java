package com.zenrivio.navigation;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.app.IntentFactory;

/**
 * Opens the screen that follows registration: the dashboard (reused when it is already open).
 */
public final class NextStepLauncher {

    private static final String ACTION_DASHBOARD = "mcafee.vzwmms.intent.action.dashboard";

    private static NextStepLauncher sInstance;

    private final Context mContext;

    private NextStepLauncher(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized NextStepLauncher getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NextStepLauncher(context);
        }
        return sInstance;
    }

    public void launch() {
        Intent intent = IntentFactory.createIntent(mContext, ACTION_DASHBOARD);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mContext.startActivity(intent);
    }
}
