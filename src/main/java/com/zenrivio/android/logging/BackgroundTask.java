package com.zenrivio.android.logging;

import com.zenrivio.android.debug.TraceableRunnable;

/**
 * A background task, traced as a task event of its component and name.
 */
public abstract class BackgroundTask extends TraceableRunnable {

    public BackgroundTask(String component, String name) {
        super(component, name);
    }
}
