package com.minonia.mobilecomponents.android.dvtransfer.model;

/**
 * Result of generating the metadata document of a file to finalize: the name the metadata was
 * written under and the checksum of the file's content.
 */
public class MetadataResult {

    private String fileName;

    private String checksum;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }
}
