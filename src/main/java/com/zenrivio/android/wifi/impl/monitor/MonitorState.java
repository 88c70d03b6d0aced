/*
 * Three states, Starting, Running and Idle, with no further behaviour.
 */
package com.zenrivio.android.wifi.impl.monitor;

public enum MonitorState {
    Starting,
    Running,
    Idle
}
