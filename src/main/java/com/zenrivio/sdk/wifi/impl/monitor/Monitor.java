package com.zenrivio.sdk.wifi.impl.monitor;

/**
 * A check that runs in the background while the device is on Wi-Fi.
 */
public interface Monitor {

    void start();

    void stop();

    boolean isRunning();
}
