/*
 * Holds one chunk's upload state as one of five int codes, starting at waiting, plus a count of
 * how often it entered uploading.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.chunk;

public class ChunkStatus {

    public static final int CHUNK_STATE_WAITING = 0;

    public static final int CHUNK_STATE_QUEUED = 1;

    public static final int CHUNK_STATE_UPLOADING = 2;

    public static final int CHUNK_STATE_UPLOADED = 3;

    public static final int CHUNK_STATE_FAILED = 4;

    public int retryCounter;

    public int statusCode = CHUNK_STATE_WAITING;
}
