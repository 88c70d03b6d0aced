/*
 * Uploads one chunk of a file, picked by its index, on a pool thread that must be an
 * UploadChunkThread, whose file channel, content manager, sizes and callback it reads. It marks
 * the chunk uploading, works out the chunk's byte range, sends it through the content manager and,
 * on a response, stores the returned token in the shared status under the chunk index and reports
 * progress. Whatever happens inside the try, the finally block writes the chunk's final state and
 * wakes every thread waiting on the shared notify object, so they can re-check the chunk states.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.chunk;

import android.util.SparseArray;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.model.dv.chunk.ChunkBody;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.ContentManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentCreateRequestOkHttp;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadTransferStatus;
import com.minonia.mockable.java.lang.ThreadUtils;

import java.net.HttpURLConnection;

public class UploadChunkRunnable implements Runnable {

    public static final String LOG_TAG = UploadChunkRunnable.class.getSimpleName();

    private final UploadTransferStatus mStatus;

    private final int mChunkId;

    private final Object mNotifyObject;

    private final Log log;

    private final ThreadUtils mThreadUtils;

    public UploadChunkRunnable(final Log log,
                               final ThreadUtils threadUtils,
                               final int chunkId,
                               final Object notifyObject,
                               final UploadTransferStatus status) {
        this.log = log;
        this.mThreadUtils = threadUtils;
        mChunkId = chunkId;
        mNotifyObject = notifyObject;
        mStatus = status;
    }

    @Override
    public void run() {
        // The cast sits outside the try, so a non-UploadChunkThread throws before the finally
        // block and no waiter is notified.
        final UploadChunkThread thread = (UploadChunkThread) mThreadUtils.currentThread();
        final TransportCallback transportCallback = thread.getCallback();
        // Stays waiting on every path that neither uploads nor fails by code: null channel,
        // cancellation, null response, out of memory and other exceptions all put the chunk back
        // to waiting rather than leaving it uploading.
        int newChunkStatus = ChunkStatus.CHUNK_STATE_WAITING;
        try {
            if (thread.getFileChannel() == null) {
                log.d(LOG_TAG, "run(): file channel is null for chunk #%d #mtcu", mChunkId);
                mStatus.setFatalException(new DvtException("err_io", "File channel is null for chunk"));
            } else {
                log.d(LOG_TAG, "run(): Setting chunk #%d state to UPLOADING #mtcu", mChunkId, 0);
                // Entering uploading also bumps the chunk's retry counter in setChunkState.
                setChunkState(ChunkStatus.CHUNK_STATE_UPLOADING);
                final long fileSize = thread.getFileSize();
                final long chunkSize = thread.getChunkSize();
                // mChunkId is widened to long before the multiply, so large offsets do not
                // overflow int.
                final long chunkOffsetBuf = mChunkId * chunkSize;
                // Only the last chunk is cut short: with fileSize 10 and chunkSize 4, chunk 1
                // gives offset 4 and 4+4-1=7<10, so size 4, while chunk 2 gives offset 8 and
                // 11>=10, so size 10-8=2.
                final int chunkSizeBuf = (int) (chunkOffsetBuf + chunkSize - 1 >= fileSize ?
                    fileSize - chunkOffsetBuf :
                    chunkSize);
                final ContentManager contentManager = thread.getContentManager();
                final SparseArray<String> tokens = mStatus.getTokens();
                final ContentCreateRequestOkHttp contentRequest = new ContentCreateRequestOkHttp(
                        thread.getFileChannel(),
                        chunkOffsetBuf,
                        chunkSizeBuf);
                contentRequest.setFileName(thread.getFilePath());
                if (transportCallback != null) {
                    transportCallback.onProgressChange(mStatus);
                }
                final ChunkBody contentResponse = contentManager.create(contentRequest);
                // Cancellation is checked only after the request returns; the response is then
                // dropped and the chunk goes back to waiting.
                if (mStatus.isCancelled()) {
                    log.d(LOG_TAG, "run(): cancelled in chunk #%d #mtcu", mChunkId);
                } else {
                    if (contentResponse == null) {
                        log.d(LOG_TAG, "run(): contentResponse is null for chunk #%d #mtcu", mChunkId);
                    } else {
                        log.d(LOG_TAG, "run(): contentResponse not null for chunk #%d, add token to the list #mtcu", mChunkId);
                        log.v(LOG_TAG, "Content token: %s", contentResponse.getContentToken());
                        // The token array is shared by all pool threads and SparseArray is not
                        // thread-safe, so writes lock on the array itself.
                        synchronized (tokens) {
                            tokens.put(mChunkId, contentResponse.getContentToken());
                        }
                        if (transportCallback != null) {
                            transportCallback.onPartTransferred(-chunkSizeBuf);
                            transportCallback.onChunkStep(new TransportCallback.ChunkRef(mChunkId, contentResponse.getContentToken(), chunkSizeBuf));
                        }
                        newChunkStatus = ChunkStatus.CHUNK_STATE_UPLOADED;
                    }
                }
            }
        } catch (OutOfMemoryError oome) {
            log.e(LOG_TAG, "run(): OutOfMemoryError for chunk #%d: %s #mtcu", mChunkId, oome);
            System.gc();
        } catch (Exception e) {
            // Only a DvtException whose code is "404" or "200" marks the chunk failed, but every
            // exception reaching here, these included, also records a fatal err_io exception
            // carrying its message.
            if (e instanceof DvtException) {
                final DvtException dvtException = (DvtException) e;
                if (String.valueOf(HttpURLConnection.HTTP_NOT_FOUND).equals(dvtException.getCode()) ||
                        String.valueOf(HttpURLConnection.HTTP_OK).equals(dvtException.getCode())) {
                    newChunkStatus = ChunkStatus.CHUNK_STATE_FAILED;
                }
            }
            log.e(LOG_TAG, "run(): %s for chunk #%d: %s #mtcu", e.getClass().getSimpleName(), mChunkId, e);
            mStatus.setFatalException(new DvtException("err_io", e.getMessage()));
        } finally {
            log.d(LOG_TAG, "run(): Setting chunk #%d state to %d #mtcu", mChunkId, newChunkStatus);
            setChunkState(newChunkStatus);
            synchronized (mNotifyObject) {
                mNotifyObject.notifyAll();
            }
        }
    }

    /**
     * Works under the lock on the status collection, so a retry-count bump and its state change
     * are seen together by other threads.
     */
    public void setChunkState(final int newChunkState) {
        synchronized (mStatus.getChunksStatuses()) {
            if (ChunkStatus.CHUNK_STATE_UPLOADING == newChunkState) {
                mStatus.getChunksStatuses().get(mChunkId).retryCounter += 1;
            }
            mStatus.getChunksStatuses().get(mChunkId).statusCode = newChunkState;
        }
    }
}
