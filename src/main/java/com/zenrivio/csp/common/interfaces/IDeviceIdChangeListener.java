/*
 * Callback that receives the new device ID as a string.
 */
package com.zenrivio.csp.common.interfaces;

public interface IDeviceIdChangeListener {
    void onDeviceIdChange(String deviceId);
}
