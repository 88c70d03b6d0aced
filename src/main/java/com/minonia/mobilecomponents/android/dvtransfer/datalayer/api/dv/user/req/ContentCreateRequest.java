package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req;

import java.nio.channels.FileChannel;

/**
 * Content-create request for one byte range of a file. It only records the range; the request
 * body is built later from the file request item.
 */
public class ContentCreateRequest extends ContentRequest {

    private final FileChannel fileChannel;

    private final long readPosition;

    private final int chunkSize;

    private String fileName;

    /**
     * @param fileChannel the file channel to be transmitted
     * @param readPosition the offset in file
     * @param chunkSize the chunk size to be transmitted
     */
    public ContentCreateRequest(FileChannel fileChannel, long readPosition, int chunkSize) {
        this.fileChannel = fileChannel;
        this.readPosition = readPosition;
        this.chunkSize = chunkSize;
    }

    public FileChannel getFileChannel() {
        return fileChannel;
    }

    public long getReadPosition() {
        return readPosition;
    }

    public long getChunkSize() {
        return chunkSize;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
