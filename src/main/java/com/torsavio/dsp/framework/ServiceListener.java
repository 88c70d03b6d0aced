/*
 * Callback told when a service is registered or about to be unregistered.
 */
package com.torsavio.dsp.framework;

public interface ServiceListener {
    public static final int SERVICE_REGISTERED   = 0x00000001;
    public static final int SERVICE_UNREGISTERING = 0x00000004;

    public void serviceEvent(int serviceState, ServiceReference serviceReference);
}
