package com.zenrivio.cleaner.memory;

import android.app.ActivityManager;
import android.content.Context;

/**
 * A rule of the memory cleaner that tells whether a running process is important.
 */
public abstract class ProcessRule {

    public abstract boolean isImportant(Context context, ActivityManager.RunningAppProcessInfo target);
}
