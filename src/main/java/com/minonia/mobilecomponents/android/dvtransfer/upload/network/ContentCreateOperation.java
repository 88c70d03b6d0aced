/*
 * Uploads one chunk of content to the DV service as a multipart POST, retrying up to a configured
 * number of attempts. contentCreate gets the body, URL and headers from the shared RequestBuilder
 * and sends them through a DvApi fetched for each attempt. It then maps the HTTP code to a result,
 * a retry or a DvtException. cancel, onPaused and onResumed set two flags that the loop reads
 * between its steps, so a caller can stop the upload between attempts or once the current request
 * returns.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.network;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.model.dv.chunk.ChunkBody;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentCreateRequestOkHttp;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.transport.OkHttp.RequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.util.ResponseConverterUtil;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ComposeUtils;

public class ContentCreateOperation {

    private static final String LOG_TAG = ContentCreateOperation.class.getSimpleName();

    private final Log log;

    private final Context context;

    private final Provider<DvApi> dvApiProvider;

    private final RequestBuilder requestBuilder;

    private final ServiceUnavailableHandler serviceUnavailableHandler;

    private final ResponseConverterUtil responseConverterUtil;

    private final DvtConfigurable dvtConfigurable;

    /**
     * Checked at the start of each attempt and before a 400/2216 retry; once it is set,
     * contentCreate returns null at its next check.
     */
    private boolean paused = false;
    /**
     * Set only by cancel and never cleared; after a response arrives it makes contentCreate return
     * null and stops the progress callback.
     */
    private boolean isTerminated = false;

    /**
     * Creates an instance.
     */
    @Inject
    public ContentCreateOperation(Log log,
                                  Context context,
                                  Provider<DvApi> dvApiProvider,
                                  RequestBuilder requestBuilder,
                                  DvtConfigurable dvtConfigurable,
                                  ServiceUnavailableHandler serviceUnavailableHandler,
                                  ResponseConverterUtil responseConverterUtil) {
        this.log = log;
        this.context = context;
        this.dvApiProvider = dvApiProvider;
        this.requestBuilder = requestBuilder;
        this.serviceUnavailableHandler = serviceUnavailableHandler;
        this.responseConverterUtil = responseConverterUtil;
        this.dvtConfigurable = dvtConfigurable;
    }

    /**
     * Terminates the running operation.
     */
    public void cancel() {
        log.d(LOG_TAG, "cancel[0x%h]", this);
        isTerminated = true;
    }

    /**
     * Returns the body of the last response read. It returns null when paused or cancelled, or
     * when timeOutRetry is zero or negative so no attempt runs. With timeOutRetry 3, a 403 on
     * attempts 0 and 1 is retried, and a 403 on attempt 2 throws.
     */
    public ChunkBody contentCreate(
            ContentCreateRequestOkHttp requestOkHttp,
            TransportCallback callback)
            throws DvtException {

        int timeOutRetry = dvtConfigurable.getTimeOutRetry();
        ChunkBody chunkBody = null;

        for (int i = 0; i < timeOutRetry; i++) {

            if (paused) {
                log.d(LOG_TAG, "create(): retry not necessary, paused already");
                return null;
            }

            int chunkSize = (int) requestOkHttp.getChunkSize();
            log.d(LOG_TAG, "create new entity for chunk size %d", chunkSize);

            log.d(LOG_TAG, "create HttpPost");

            // The body, URL and headers are asked of requestBuilder again on each attempt, and a
            // new call is made each time.
            MultipartBody multipartBody = requestBuilder.getMultipartEntity(requestOkHttp, chunkSize);

            String url = requestBuilder.getUrl();

            Map<String, String> mapHeaders = requestBuilder.getHeadersMap();
            log.d(LOG_TAG, "prepare http");
            Call<ChunkBody> call = dvApiProvider.get().sendChunk(url, mapHeaders, multipartBody);

            Response<ChunkBody> response = null;
            try {
                try {
                    log.d(LOG_TAG, "execute()...");
                    response = call.execute();

                    if (response == null) {
                        log.e(LOG_TAG, "< create(): response == null, throwing ERR_CONN ModelException");
                        throw new DvtException("err_conn");
                    } else {
                        log.d(LOG_TAG, "response is not null and response code is = %d", response.code());
                    }
                    chunkBody = response.body();
                } catch (SocketTimeoutException ste) {
                    log.e(LOG_TAG, "SocketTimeoutException, retry this chunk! %s", ste);
                    return chunkBody;
                }
                // Checked only after the call completes, so a cancel made during the request takes
                // effect once the response is back.
                if (isTerminated) {
                    log.d(LOG_TAG, "< create(): aborted");
                    return null;
                }
            } catch (IOException ioException) {
                log.e(LOG_TAG, "< create(): failed", ioException);
                throw new DvtException("err_io", ioException.getMessage());
            } finally {
                log.i(LOG_TAG, "forced garbage collection");
                System.gc();
            }

            // response cannot be null here: a null result threw above, and every exception path
            // has already left the method.
            int code = response.code();
            log.d(LOG_TAG, "response code %d", code);
            if (code == 200) {
                dvtConfigurable.tagDebugEvent();
                throw new DvtException(code);
            }
            if (code == 201) {
                // The terminated check and the callback run under this object's lock; chunkSize is
                // reported once for each 201.
                synchronized (this) {
                    if (!isTerminated && callback != null) {
                        callback.onPartTransferred(chunkSize);
                    }
                }
            } else if (code == 400) {
                // The DV error code is read from the error body; only 2216 can lead to a retry,
                // and any other 400 throws.
                String errorCode = responseConverterUtil.getDvErrorCodeFromErrorBody(response);
                // DV error 2216 is retried while attempts remain
                if ("2216".equals(errorCode) && !paused && i < timeOutRetry - 1) {
                    log.d(LOG_TAG, ComposeUtils.concatIntString(i, "retrying for Http 400/2216 error code , retry attempt :"));
                    continue;
                }
                throw new DvtException(code);
            } else if (code == 403) {
                if (i == timeOutRetry - 1) {
                    log.e(LOG_TAG, "< create(): no more retries");
                    throw new DvtException(code);
                }
                continue;
            } else if (code == 404) {
                throw new DvtException(code);
            } else if (serviceUnavailableHandler.handle(context, code, response.headers()) == false) {
                log.w(LOG_TAG, "unsupported HTTP code");
            }
            // Reached after a 201 or an unlisted code; only the 400/2216 and 403 paths loop again.
            break;
        }
        return chunkBody;
    }

    /**
     * Affects only the next pause check; a request already in flight still completes.
     */
    public void onPaused() {
        log.d(LOG_TAG, "onPaused[0x%h]", this);
        paused = true;
    }

    /**
     * Clearing the flag does not restart an upload that already returned null; a new contentCreate
     * call is needed to continue.
     */
    public void onResumed() {
        log.d(LOG_TAG, "onResumed[0x%h]", this);
        if (paused) {
            paused = false;
        }
    }
}
