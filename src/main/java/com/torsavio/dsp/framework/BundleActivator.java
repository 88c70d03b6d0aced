/*
 * Callbacks a bundle runs when the framework starts or stops it.
 */
package com.torsavio.dsp.framework;

public interface BundleActivator {
    public void start(BundleContext context);

    public void stop(BundleContext context);
}
