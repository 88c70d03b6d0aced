/*
 * Kinds of event passed to ICore.onReceive together with an Intent.
 */
package com.zenrivio.csp.core;

public enum EventType {
    INITIALIZE,
    DEVICE_REBOOT,
    NETWORK_AVAILABLE,
    LOCALE_CHANGE
}
