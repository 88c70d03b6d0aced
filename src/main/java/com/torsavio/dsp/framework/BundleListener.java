/*
 * Callback told when a bundle has started or stopped, with any error.
 */
package com.torsavio.dsp.framework;

public interface BundleListener {
    public static final int STARTED = 0x00000002;
    public static final int STOPPED = 0x00000004;

    public void bundleEvent(int bundleState, Bundle bundle, Throwable exeption);
}
