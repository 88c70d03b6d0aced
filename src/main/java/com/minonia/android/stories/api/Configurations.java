package com.minonia.android.stories.api;

/**
 * Supplies storage location and size limits for story generation.
 */
public interface Configurations {

    /**
     * Returns Downloads folder for Stories files
     *
     * @return - Downloads folder
     */
    String getDownloadRoot();

    /**
     * Indicates the maximum size of asset in kb to be included for story transcoding.
     *
     * @return - Stories transcode max asset size in kb
     */
    long getMaxTranscodeSizeKb();

}
