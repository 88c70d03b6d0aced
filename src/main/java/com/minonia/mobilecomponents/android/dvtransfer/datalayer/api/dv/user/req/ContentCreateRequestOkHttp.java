package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req;

import java.nio.channels.FileChannel;

import okhttp3.RequestBody;

/**
 * Upload request for one byte range of a file, whose body streams straight from the channel
 * instead of buffering the chunk in memory.
 */
public class ContentCreateRequestOkHttp extends ContentRequest {

    private StreamingRequestBody contentBody;

    private String fileName;

    private long fileSize;

    /**
     * Set up an upload request for a range of a file.
     *
     * @param fileChannel the file channel to be transmitted
     * @param readPosition the offset in file
     * @param chunkSize the chunk size to be transmitted
     */
    public ContentCreateRequestOkHttp(FileChannel fileChannel, long readPosition, int chunkSize) {
        contentBody = new StreamingRequestBody(fileChannel, readPosition, chunkSize);
    }

    /**
     * Get the chunk size.
     *
     * @return the chunkSize
     */
    public long getChunkSize() {
        // The length comes from the body, so it always matches the number of bytes the body
        // declares to the HTTP layer.
        return contentBody.contentLength();
    }

    public RequestBody getContentBody() {
        return contentBody;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
        // Keeps the body's file name in step with this request; setting the field alone would
        // leave the body without it.
        contentBody.setFileName(fileName);
    }


    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
