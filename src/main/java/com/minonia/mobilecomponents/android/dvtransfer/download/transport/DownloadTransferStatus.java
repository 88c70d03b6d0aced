/*
 * Holds a download's progress as two counters, bytes moved so far and total size, and exposes them
 * through TransferStatus. Both start at zero until they are set.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.transport;

import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;

public class DownloadTransferStatus implements TransferStatus {
    
    private long bytesTransferred;
    private long totalBytes;
    
    @Override
    public long getBytesTransferred() {
        return bytesTransferred;
    }
    
    @Override
    public long getTotalBytes() {
        return totalBytes;
    }
    
    /**
     * Takes a boxed Long that is unboxed on assignment, so passing null throws a
     * NullPointerException.
     */
    public void setBytesTransferred(Long bytesTransferred) {
        this.bytesTransferred = bytesTransferred;
    }
    
    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }
}
