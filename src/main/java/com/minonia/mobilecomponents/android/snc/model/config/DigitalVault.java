package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * The digitalVault section of the SNC configuration; it holds the client sync settings.
 */
public class DigitalVault {

    @SerializedName("sync")
    private DvSync sync = new DvSync();

    /**
     * The sync settings; a configuration without a sync element keeps the defaults of DvSync.
     */
    public DvSync getSync() {
        return sync == null ? new DvSync() : sync;
    }

    public void setSync(DvSync sync) {
        this.sync = sync;
    }
}
