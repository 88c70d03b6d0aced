package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * The digitalVault section of the SNC configuration; it holds the client sync settings.
 */
public class DigitalVault {

    @SerializedName("sync")
    private DvSync sync = new DvSync();

    @SerializedName("upload")
    private DvUpload upload = new DvUpload();

    @SerializedName("url")
    private String url = "";

    @SerializedName("extensionUrl")
    private String extensionUrl = "";

    // The date that stands for "taken at an unknown time" in the timeline.
    @SerializedName("timelineDateUnknown")
    private long timelineDateUnknown = 0L;

    @SerializedName("defaultRepositoryName")
    private String defaultRepositoryName = "";

    @SerializedName("defaultTabletRepositoryName")
    private String defaultTabletRepositoryName = "";

    @SerializedName("backgroundInitialSync")
    private boolean backgroundInitialSync;

    @SerializedName("copyBatchSize")
    private int copyBatchSize = 100;

    @SerializedName("maxSystemAttrBatchSize")
    private long maxSystemAttrBatchSize = 100L;

    /**
     * The sync settings; a configuration without a sync element keeps the defaults of DvSync.
     */
    public DvSync getSync() {
        return sync == null ? new DvSync() : sync;
    }

    public void setSync(DvSync sync) {
        this.sync = sync;
    }

    /**
     * Like getSync, never null: a config without "upload" gives the defaults.
     */
    public DvUpload getUpload() {
        return upload == null ? new DvUpload() : upload;
    }

    public String getUrl() {
        return url;
    }

    public String getExtensionUrl() {
        return extensionUrl;
    }

    public long getTimelineDateUnknown() {
        return timelineDateUnknown;
    }

    public String getDefaultRepositoryName() {
        return defaultRepositoryName;
    }

    public String getDefaultTabletRepositoryName() {
        return defaultTabletRepositoryName;
    }

    public boolean isBackgroundInitialSync() {
        return backgroundInitialSync;
    }

    public int getCopyBatchSize() {
        return copyBatchSize;
    }

    public long getMaxSystemAttrBatchSize() {
        return maxSystemAttrBatchSize;
    }
}
