package com.zenrivio.component;

/**
 * A feature component of the older versions: created from the component list, initialized once
 * when the app starts and released when it is shut down.
 */
public interface ComponentLifecycle {

    void initialize();

    void release();
}
