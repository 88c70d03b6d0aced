package com.zenrivio.sdk.wifi.impl.monitor;

/**
 * The state of a real-time monitor.
 */
public enum MonitorState {
    Starting,
    Running,
    Idle
}
