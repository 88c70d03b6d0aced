/*
 * Represents a file-based entry that sets the inherited onEnabled flag to true and keeps a device
 * id, label and timestamp. All three are fixed at construction and read only through getters.
 */
package com.telteno.ufo.scanner;

import java.io.File;

public final class ActivatedDevice extends onDisableRequested
{

    private String deviceId;
    private String label;
    private long timestamp;

    public ActivatedDevice(File file, String deviceId, String label, long timestamp)
    {
        super(file);
        onEnabled = true;
        this.deviceId = deviceId;
        this.label = label;
        this.timestamp = timestamp;
    }

    public final String getDeviceId()
    {
        return deviceId;
    }

    public final String getLabel()
    {
        return label;
    }

    public final long getTimestamp()
    {
        return timestamp;
    }

}
