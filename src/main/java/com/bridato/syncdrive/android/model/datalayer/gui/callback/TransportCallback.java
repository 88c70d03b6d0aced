/*
 * Receives updates pushed from the transport layer: finished parts, progress changes, aborted HTTP
 * requests and chunk steps. ChunkRef is the record handed to onChunkStep. It holds a chunk's
 * index, token and size, all fixed at construction.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;

import java.io.Serializable;

/*
Interface used to pass update information from the transport layer
 */

public interface TransportCallback {

    public class ChunkRef implements Serializable {
        /**
         * A fixed serialVersionUID keeps previously serialized ChunkRef objects readable; changing
         * it breaks their deserialization.
         */
        private static final long serialVersionUID = 7791276788152413628L;
        private final String mToken;
        private final int mIndex;
        private final int mSize;

        public ChunkRef(int index, String token, int size) {
            mIndex = index;
            mToken = token;
            mSize = size;
        }

        public int getIndex() {
            return mIndex;
        }

        public int getSize() {
            return mSize;
        }

        public String getToken() {
            return mToken;
        }
    }

    void onPartTransferred(int part);

    void onProgressChange(TransferStatus modified);

    void onHttpRequestAbort();

    void onChunkStep(ChunkRef chunkRef);
}
