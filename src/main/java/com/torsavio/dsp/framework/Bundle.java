package com.torsavio.dsp.framework;

/**
 * A bundle with an id, a context and a lifecycle. getState returns one of the three flag constants
 * below. Framework implements this as the system bundle, with id 0.
 */
public interface Bundle {
    static final int STARTING = 0x0008; // the bundle is started as described in
    // the Bundle.start method of
    // <code>Bundle</code>, but when the Bundle
    // has to be activated the
    // <code>BundleActivator.start</code>
    // method of the Bundle will be called and
    // it has not exited yet.
    static final int ACTIVE = 0x0010; // the bundle has been activated by
    // calling the
    // <code>BundleActivator.start</code>
    // method of the Bundle
    static final int STOPPING = 0x0020; // the bundle is stopped as described in
    // the Bundle.stop method of
    // <code>Bundle</code>, but when the
    // Bundle has to be deactivated the
    // <code>BundleActivator.stop</code>
    // method of the Bundle
    // will be called and it has not exited
    // yet.

    public int getId();

    public BundleContext getContext();

    public void start();

    public void stop();

    /**
     * Get the state of the bundle
     *
     * @return STARTING if the bundle in starting
     *         ACTIVE if the bundle is active
     *         STOPPING if the bundle in stopping
     */
    public int getState();

}
