/*
 * Holds the mutable progress record for one file upload: total and transferred byte counts, pause
 * and cancel flags, a fatal exception, per-chunk statuses, and content tokens keyed by int. The
 * chunk size limits, thread count and checksum are fixed by the constructor. Most other state is
 * exposed both as public fields and through setters that write those same fields, so either route
 * changes what the getters report. No method synchronizes access or copies what it receives or
 * returns.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import android.util.SparseArray;

import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.chunk.ChunkStatus;

import java.util.ArrayList;

public class UploadTransferStatus implements TransferStatus {

    private final String fileCheckSum;
    /**
     * Total number of bytes uploaded.
     */
    public long mBytesTransferred;

    /** Exception encountered during upload. */
    public Exception mFatalException;

    /**
     * Indicates whether the upload operation has been paused.
     */
    public boolean paused;

    /**
     * Total number of bytes to upload.
     */
    public long mTotalBytes;

    /**
     * Indicates whether the upload operation has been cancelled.
     */
    public boolean mCancelled = true;

    private final int minChunkSize;
    private final int maxChunkSize;
    private long mQueueMobileUploadCounter;
    /**
     * Stays null until setChunkStatus() supplies a list; getChunksStatuses() returns that same
     * list, so edits made through it change this record.
     */
    public ArrayList<ChunkStatus> chunksStatuses;

    private SparseArray<String> mTokens;
    public int mChunkSize;
    private final int uploadThreadCount;

    public UploadTransferStatus(final int minChunkSize, final int maxChunkSize, final int uploadThreadCount, final String fileCheckSum, final long totalBytes) {
        this.minChunkSize = minChunkSize;
        this.maxChunkSize = maxChunkSize;
        this.uploadThreadCount = uploadThreadCount;
        this.fileCheckSum = fileCheckSum;
        this.mTotalBytes = totalBytes;
        // Starts as an empty SparseArray with initial capacity 20, so getTokens() returns a map
        // even before setContentTokens() runs. setContentTokens() then replaces the whole map with
        // the caller's object instead of merging into it.
        this.mTokens = new SparseArray<>(20);
    }

    public int getMinChunkSize() {
        return minChunkSize;
    }

    public int getMaxChunkSize() {
        return maxChunkSize;
    }

    public ArrayList<ChunkStatus> getChunksStatuses() {
        return chunksStatuses;
    }

    public void setChunkStatus(ArrayList<ChunkStatus> chunkstatus){
        this.chunksStatuses = chunkstatus;
    }

    public void setContentTokens(SparseArray<String> tokens) {
        mTokens = tokens;
    }

    public SparseArray<String> getTokens() {
        return mTokens;
    }

    @Override
    public long getTotalBytes() {
        return mTotalBytes;
    }

    @Override
    public long getBytesTransferred() {
        return mBytesTransferred;
    }

    /**
     * Overwrites the count outright; nothing compares it with mTotalBytes, so a value above the
     * total, or a negative one, is kept as given.
     */
    public void setBytesTransferred(long mByteTransferred) {
        this.mBytesTransferred = mByteTransferred;
    }

    public void setTotalBytes(long mTotalBytes) {
        this.mTotalBytes = mTotalBytes;
    }

    public Exception getFatalException() {
        return mFatalException;
    }

    public void setFatalException(Exception mFatalException) {
        this.mFatalException = mFatalException;
    }

    /**
     * Returns if the upload operation has been paused.
     *
     * @return bool
     */
    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    public void setCancelled(boolean cancelled) {
        mCancelled = cancelled;
    }

    public String getFileCheckSum() {
        return fileCheckSum;
    }

    /**
     * Defaults to 0 and changes only through the setter below; no method in this class reads it
     * for its own logic.
     */
    public long getQueueMobileUploadCounter() {
        return mQueueMobileUploadCounter;
    }

    public void setQueueMobileUploadCounter(long queueMobileUploadCounter) {
        this.mQueueMobileUploadCounter = queueMobileUploadCounter;
    }

    public int getUploadThreadCount() {
        return uploadThreadCount;
    }
}
