package com.telteno.ufo.index;

/** One entry of the file index: a file name and the time it was recorded. */
public final class IndexedFile {
    private final String fileName;
    private final long timestamp;

    public IndexedFile(String fileName, long timestamp) {
        this.fileName = fileName;
        this.timestamp = timestamp;
    }

    public String getFileName() {
        return fileName;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
