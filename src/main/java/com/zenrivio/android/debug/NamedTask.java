package com.zenrivio.android.debug;

/**
 * A named background task, traced as a task event of its component and name.
 */
public abstract class NamedTask extends TraceableRunnable {

    public NamedTask(String component, String name) {
        super(component, name);
    }
}
