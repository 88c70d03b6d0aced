package com.zenrivio.android.debug;

/**
 * A runnable traced as a task event of the given component and name when it runs on a
 * {@link TraceableHandler} or a traced executor.
 */
public abstract class TraceableRunnable extends TaskEvent implements Runnable {

    public TraceableRunnable(String component, String name) {
        super(component, name);
    }
}
