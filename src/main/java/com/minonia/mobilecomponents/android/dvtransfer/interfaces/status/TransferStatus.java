package com.minonia.mobilecomponents.android.dvtransfer.interfaces.status;

/**
 * The interface gives ability to extract various counters related to
 * transfer operations. 
 */
public interface TransferStatus {
    /**
     * The method returns total number of bytes requested to transfer.
     */
    long getTotalBytes();

    /**
     * The method returns number of bytes which were already transferred.
     */
    long getBytesTransferred();
}
