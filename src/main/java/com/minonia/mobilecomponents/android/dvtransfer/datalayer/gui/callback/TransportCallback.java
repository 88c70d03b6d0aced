/*
 * Lists the events a transfer reports: each chunk step with its ChunkRef, each part transferred by
 * index, progress as a TransferStatus, and an aborted HTTP request.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback;

import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;

import java.io.Serializable;

/**
 * callback for transfers
 *
 */
public interface TransportCallback {

    /**
     * An immutable, serializable record of one chunk: its index, a token and its size as an int.
     * The fixed serialVersionUID keeps the serialized form stable while these fields stay the
     * same.
     */
    public static class ChunkRef implements Serializable {

        private static final long serialVersionUID = 7791276788152413628L;

        private final int index;

        private final String token;
        private final int size;

        public ChunkRef(int index, String token, int size) {
            super();
            this.index = index;
            this.token = token;
            this.size = size;
        }

        public int getIndex() {
            return index;
        }

        public int getSize() {
            return size;
        }

        public String getToken() {
            return token;
        }
    }

    void onChunkStep(ChunkRef ref);

    void onHttpRequestAbort();

    void onPartTransferred(int index);

    void onProgressChange(TransferStatus status);
}
