package com.zenrivio.assistant.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.logging.Logger;

/**
 * Starts a screen from the floating windows, which run outside any activity: a new task is asked
 * for when the context is no activity, and a screen nobody handles is only logged.
 */
public class ActivityStarter {

    public boolean start(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.warn("ActivityStarter", "no screen for " + intent.getAction());
            return false;
        }
    }
}
