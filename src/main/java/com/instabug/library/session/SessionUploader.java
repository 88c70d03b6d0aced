/*
 * Lazily created singleton that uploads session batches. It converts a SessionsBatchDTO to JSON,
 * builds a Request from that JSON and sends it through its own NetworkManager with
 * doRequestOnSameThread. The caller's callbacks receive the success or failure result unchanged.
 */
package com.instabug.library.session;

import android.content.Context;

import com.instabug.library.internal.data.BaseRemoteDataSource;
import com.instabug.library.model.session.SessionMapper;
import com.instabug.library.model.session.SessionsBatchDTO;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.SessionStorage;

public class SessionUploader extends BaseRemoteDataSource {
    private static SessionUploader instance;
    private final NetworkManager networkManager = new NetworkManager();

    /**
     * Synchronized so that concurrent first calls create only one instance. Only the context
     * passed on the first call is used, and later contexts are ignored.
     */
    public static synchronized SessionUploader getInstance(Context context) {
        if (instance == null) {
            instance = new SessionUploader(context);
        }
        return instance;

    }

    public void uploadBatch(SessionsBatchDTO sessionBatchDTO, final Request.Callbacks callbacks) {
        Request request = SessionMapper.toRequest(SessionMapper.toJson(sessionBatchDTO));
        // The anonymous adapter only forwards both outcomes to the caller's callbacks, which must
        // not be null.
        networkManager.doRequestOnSameThread(1, request, new Request.Callbacks<RequestResponse, Throwable>() {
            @Override
            public void onSucceeded(RequestResponse requestResponse) {
                callbacks.onSucceeded(requestResponse);
            }

            @Override
            public void onFailed(Throwable throwable) {
                callbacks.onFailed(throwable);
            }
        });
    }


    private SessionUploader(Context context) {
        storage = new SessionStorage(context);
    }

    /**
     * Built from the context given to the first getInstance call.
     */
    private final SessionStorage storage;
}
